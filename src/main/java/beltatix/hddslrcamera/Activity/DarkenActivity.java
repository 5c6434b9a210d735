/*
 * Edits the picture held in the static Glob.picture on a DarkenView painted with R.color.darken,
 * and on Next stores a snapshot of the editing frame back into Glob.picture. onCreate takes the
 * picture and Bind wires every view: the touch-enabled DarkenView, a compare image that stays
 * visible only while its button is pressed, and Brush and Erase tabs that recolor themselves and
 * call a() or b() on the DarkenView. Back finishes and leaves the shared picture as it was.
 */
package beltatix.hddslrcamera.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import beltatix.hddslrcamera.R;
import beltatix.hddslrcamera.Subfile.Glob;
import beltatix.hddslrcamera.View.DarkenView;

public class DarkenActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView darken_Back;
    private ImageView darken_Next;
    private FrameLayout darken_fl_Main;
    private DarkenView darken_Imageview;
    private ImageView darken_iv_CompareImage;
    private ImageView darken_iv_Compare;
    private LinearLayout darken_ll_Brush;
    private ImageView darken_iv_Brush;
    private TextView darken_tv_Brush;
    private LinearLayout darken_ll_Erase;
    private ImageView darken_iv_Erase;
    private TextView darken_tv_Erase;

    /**
     * Same bitmap reference as Glob.picture at creation; the compare image reads Glob.picture
     * directly, which still points to this object until Next is pressed.
     */
    private Bitmap DarkenBit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_darken);
        DarkenBit = Glob.picture;
        Bind();
    }

    private void Bind() {
        darken_Back = findViewById(R.id.darken_Back);
        darken_Back.setOnClickListener(this);

        darken_Next = findViewById(R.id.darken_Next);
        darken_Next.setOnClickListener(this);


        darken_fl_Main = findViewById(R.id.darken_fl_Main);

        darken_Imageview = findViewById(R.id.darken_Imageview);
        darken_Imageview.setImageBitmap(DarkenBit);
        darken_Imageview.setIsTouchAllow(true);
        // Touch is allowed, c() is called once during setup, and the paint color is taken from
        // R.color.darken.
        darken_Imageview.c();
        darken_Imageview.setPaintColor(getResources().getColor(R.color.darken));
        darken_iv_CompareImage = findViewById(R.id.darken_iv_CompareImage);
        // Keeps showing the unedited picture, because Glob.picture is replaced only when Next is
        // pressed.
        darken_iv_CompareImage.setImageBitmap(Glob.picture);

        darken_iv_Compare = findViewById(R.id.darken_iv_Compare);

        // Shows the original picture while the compare button is held down
        darken_iv_Compare.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only DOWN and UP are consumed; MOVE, CANCEL and the other actions return false
                // and leave the compare image as it is.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        darken_iv_CompareImage.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                        darken_iv_CompareImage.setVisibility(View.GONE);
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });


        darken_ll_Brush = findViewById(R.id.darken_ll_Brush);
        darken_ll_Brush.setOnClickListener(this);
        darken_ll_Erase = findViewById(R.id.darken_ll_Erase);
        darken_ll_Erase.setOnClickListener(this);

        darken_iv_Brush = findViewById(R.id.darken_iv_Brush);
        darken_iv_Erase = findViewById(R.id.darken_iv_Erase);
        darken_tv_Brush = findViewById(R.id.darken_tv_Brush);


        darken_tv_Erase = findViewById(R.id.darken_tv_Erase);
        // The initial colors show Brush as the active tab.
        darken_iv_Brush.setColorFilter(getResources().getColor(R.color.custom_main));
        darken_iv_Erase.setColorFilter(getResources().getColor(R.color.white));


        darken_tv_Brush.setTextColor(getResources().getColor(R.color.custom_main));
        darken_tv_Erase.setTextColor(getResources().getColor(R.color.white));


    }

    private Bitmap getbitmap(View v) {
        // The snapshot has the frame's laid-out size, and a frame that is not yet laid out has
        // zero width, which makes createBitmap throw. At 720×960 the ARGB_8888 buffer takes
        // 720*960*4 = 2,764,800 bytes.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.darken_Back:
                finish();
                break;
            case R.id.darken_Next:
                // Overwrites the shared picture with the frame snapshot before finishing, while
                // Back leaves it untouched.
                Glob.picture = getbitmap(darken_fl_Main);
                finish();
                break;


            case R.id.darken_ll_Brush:
                darken_iv_Brush.setColorFilter(getResources().getColor(R.color.custom_main));
                darken_iv_Erase.setColorFilter(getResources().getColor(R.color.white));
                darken_tv_Brush.setTextColor(getResources().getColor(R.color.custom_main));
                darken_tv_Erase.setTextColor(getResources().getColor(R.color.white));
                darken_Imageview.a();
                break;
            case R.id.darken_ll_Erase:
                // Erase highlights its own tab and dims Brush, then calls b() on the view; the
                // Brush branch does the reverse and calls a().
                darken_iv_Erase.setColorFilter(getResources().getColor(R.color.custom_main));
                darken_iv_Brush.setColorFilter(getResources().getColor(R.color.white));
                darken_tv_Erase.setTextColor(getResources().getColor(R.color.custom_main));
                darken_tv_Brush.setTextColor(getResources().getColor(R.color.white));
                darken_Imageview.b();
                break;
        }
    }

}
