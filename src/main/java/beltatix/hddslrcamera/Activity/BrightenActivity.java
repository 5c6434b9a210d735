/*
 * Lets the user paint over the picture held in the static Glob.picture and, on Next, writes the
 * composed result back to that same field. onCreate reads Glob.picture, and Bind then wires the
 * views: the DarkenView shows the picture with touch enabled and paint color R.color.lighten, and
 * a compare ImageView shows the unedited picture while a button is held. The Brush and Erase tabs
 * highlight the active tab and call a() or b() on the DarkenView. Back finishes without changing
 * Glob.picture.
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

public class BrightenActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Same bitmap reference as Glob.picture at creation, handed to the DarkenView for editing.
     */
    private Bitmap BrightenBit;

    private ImageView brighten_Back;
    private ImageView brighten_Next;
    private FrameLayout brighten_fl_Main;
    private DarkenView brighten_Imageview;
    private ImageView brighten_iv_CompareImage;
    private ImageView brighten_iv_Compare;
    private LinearLayout brighten_ll_Brush;
    private ImageView brighten_iv_Brush;
    private TextView brighten_tv_Brush;
    private LinearLayout brighten_ll_Erase;
    private ImageView brighten_iv_Erase;
    private TextView brighten_tv_Erase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brighten);
        BrightenBit = Glob.picture;
        Bind();

    }


    private void Bind() {
        brighten_Back = findViewById(R.id.brighten_Back);
        brighten_Back.setOnClickListener(this);

        brighten_Next = findViewById(R.id.brighten_Next);
        brighten_Next.setOnClickListener(this);


        brighten_fl_Main = findViewById(R.id.brighten_fl_Main);

        brighten_Imageview = findViewById(R.id.brighten_Imageview);
        brighten_Imageview.setImageBitmap(BrightenBit);
        // Touch is enabled and the paint color is set to R.color.lighten; DarkenActivity sets up
        // the same view class the same way apart from the color.
        brighten_Imageview.setIsTouchAllow(true);
        brighten_Imageview.c();
        brighten_Imageview.setPaintColor(getResources().getColor(R.color.lighten));


        brighten_iv_CompareImage = findViewById(R.id.brighten_iv_CompareImage);
        // Loaded before any painting, so holding the compare button shows the picture as it was on
        // entry.
        brighten_iv_CompareImage.setImageBitmap(Glob.picture);

        brighten_iv_Compare = findViewById(R.id.brighten_iv_Compare);
        // Shows the original picture while the compare button is held down
        brighten_iv_Compare.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN shows the image and ACTION_UP hides it; returning true for DOWN
                // keeps the rest of the gesture coming to this listener, while MOVE, CANCEL and
                // other actions return false and leave visibility unchanged.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        brighten_iv_CompareImage.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                        brighten_iv_CompareImage.setVisibility(View.GONE);
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });


        brighten_ll_Brush = findViewById(R.id.brighten_ll_Brush);
        brighten_ll_Brush.setOnClickListener(this);
        brighten_ll_Erase = findViewById(R.id.brighten_ll_Erase);
        brighten_ll_Erase.setOnClickListener(this);

        brighten_iv_Brush = findViewById(R.id.brighten_iv_Brush);
        brighten_iv_Erase = findViewById(R.id.brighten_iv_Erase);
        brighten_tv_Brush = findViewById(R.id.brighten_tv_Brush);


        brighten_tv_Erase = findViewById(R.id.brighten_tv_Erase);
        // The starting highlight marks Brush as active, using the same colors that the Brush
        // branch of onClick applies.
        brighten_iv_Brush.setColorFilter(getResources().getColor(R.color.custom_main));
        brighten_iv_Erase.setColorFilter(getResources().getColor(R.color.white));


        brighten_tv_Brush.setTextColor(getResources().getColor(R.color.custom_main));
        brighten_tv_Erase.setTextColor(getResources().getColor(R.color.white));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.brighten_Back:
                finish();
                break;

            case R.id.brighten_Next:
                // Replaces the shared picture with a snapshot of the whole frame, so whatever was
                // painted on the DarkenView is baked into Glob.picture before finishing.
                Glob.picture = getbitmap(brighten_fl_Main);
                finish();
                break;


            case R.id.brighten_ll_Brush:
                brighten_iv_Brush.setColorFilter(getResources().getColor(R.color.custom_main));
                brighten_iv_Erase.setColorFilter(getResources().getColor(R.color.white));
                brighten_tv_Brush.setTextColor(getResources().getColor(R.color.custom_main));
                brighten_tv_Erase.setTextColor(getResources().getColor(R.color.white));
                // Each tab click recolors both tabs so only one stays highlighted, then calls a()
                // for Brush or b() for Erase.
                brighten_Imageview.a();
                break;
            case R.id.brighten_ll_Erase:
                brighten_iv_Brush.setColorFilter(getResources().getColor(R.color.white));
                brighten_iv_Erase.setColorFilter(getResources().getColor(R.color.custom_main));
                brighten_tv_Brush.setTextColor(getResources().getColor(R.color.white));
                brighten_tv_Erase.setTextColor(getResources().getColor(R.color.custom_main));
                brighten_Imageview.b();
                break;
        }

    }

    /**
     * Renders v into a new ARGB_8888 bitmap of v's current size. v must already be laid out,
     * because createBitmap throws IllegalArgumentException for a zero width or height. A 1080×1440
     * frame gives 1080*1440*4 = 6,220,800 bytes.
     */
    private Bitmap getbitmap(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }
}
