/*
 * Lets the user pick a picture, shows it, and opens the two editors and the exit screen. All four
 * buttons share one click handler that switches on the view id. A pick goes out through
 * startActivityForResult; its result is decoded in onActivityResult into the shared Glob.picture.
 * Returning from the picker or from an editor then runs onResume, which redraws the view from
 * Glob.picture, so the view is only refreshed there.
 */
package beltatix.hddslrcamera.Activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import beltatix.hddslrcamera.R;
import beltatix.hddslrcamera.Subfile.Glob;

/**
 * The launcher: picks a picture into Glob.picture, shows it, and opens the editors and the exit
 * screen.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code that ties the result in onActivityResult to the pick started in onClick; any
     * value works as long as both places use this constant.
     */
    private static final int PICK_IMAGE = 1;

    private ImageView main_iv_Picture;
    private Button main_Pick;
    private Button main_Darken;
    private Button main_Brighten;
    private Button main_Back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Bind();
    }

    /**
     * onResume runs after onActivityResult when coming back from the picker, so a new pick is
     * already in Glob.picture here; a null picture clears the view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Shows a picked picture, and an edit that an editor kept with Next.
        main_iv_Picture.setImageBitmap(Glob.picture);
    }

    /**
     * Must run after setContentView, or every findViewById here gives null.
     */
    private void Bind() {
        main_iv_Picture = findViewById(R.id.main_iv_Picture);

        main_Pick = findViewById(R.id.main_Pick);
        main_Pick.setOnClickListener(this);
        main_Darken = findViewById(R.id.main_Darken);
        main_Darken.setOnClickListener(this);
        main_Brighten = findViewById(R.id.main_Brighten);
        main_Brighten.setOnClickListener(this);
        main_Back = findViewById(R.id.main_Back);
        main_Back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_Pick:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
                break;
            case R.id.main_Darken:
                startActivity(new Intent(this, DarkenActivity.class));
                break;
            case R.id.main_Brighten:
                startActivity(new Intent(this, BrightenActivity.class));
                break;
            case R.id.main_Back:
                startActivity(new Intent(this, Back_Activity.class));
                // Finishing takes the launcher off the back stack, so it is not left under the
                // exit screen.
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data leaves Glob.picture as it was.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            // openInputStream throws FileNotFoundException, an IOException, for a missing Uri, so
            // it lands in the catch below; try-with-resources closes the stream.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                // BitmapFactory gives null for bytes it cannot decode, which replaces the current
                // picture with null.
                Glob.picture = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                Toast.makeText(this, "Can't open the picture", Toast.LENGTH_LONG).show();
            }
        }
    }
}
