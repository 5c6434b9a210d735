/*
 * A finger-drawn overlay on an ImageView. onSizeChanged makes a transparent layer the size of the
 * view, onTouchEvent draws line segments into it with the shared Paint, and onDraw paints it over
 * the picture. c() must be called to get a round, wide brush, and setIsTouchAllow(true) is needed
 * before any touch reaches the layer.
 */
package beltatix.hddslrcamera.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Draws the picture, then a layer of finger strokes over it. Brush (a()) paints the paint color
 * into the layer; Erase (b()) clears the layer so the picture shows through again.
 */
public class DarkenView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until the view first has a non-zero size; touches are passed to ImageView until then.
     */
    private Bitmap layer;
    private Canvas layerCanvas;
    /**
     * False by default, so the view ignores strokes until it is enabled.
     */
    private boolean isTouchAllow;
    /**
     * Last touch point, used as the start of the next segment.
     */
    private float lastX;
    private float lastY;

    public DarkenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsTouchAllow(boolean isTouchAllow) {
        this.isTouchAllow = isTouchAllow;
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
    }

    // Brush: SRC keeps a stroke's own alpha where it crosses itself.
    public void a() {
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    // Erase
    public void b() {
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    // Sets up a round brush and starts in Brush.
    public void c() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // 40 dp in pixels; at density 2 this is 80 px.
        paint.setStrokeWidth(40 * getResources().getDisplayMetrics().density);
        a();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap throws for a zero width or height. A new size makes a new layer, so
        // earlier strokes are dropped.
        if (w > 0 && h > 0) {
            layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            layerCanvas = new Canvas(layer);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (layer != null) {
            // Drawn after the picture, at view coordinates, so strokes sit where the finger went,
            // whatever scaling the ImageView applies.
            canvas.drawBitmap(layer, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchAllow || layer == null) {
            return super.onTouchEvent(event);
        }
        // DOWN only records the start; each later event draws from the previous point to the new
        // one.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            layerCanvas.drawLine(lastX, lastY, event.getX(), event.getY(), paint);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        // Returning true keeps MOVE and UP events coming to this view.
        return true;
    }
}
