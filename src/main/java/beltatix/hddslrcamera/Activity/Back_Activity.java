/*
 * Holds a full-screen page with a banner ad and turns the Back key into a non-cancelable exit
 * dialog with three choices: go to MainActivity, open Glob.app_link, or end the process. Each
 * banner, on the page and in the dialog, is loaded only when isOnline reports a network at that
 * moment and is set GONE otherwise, so it takes no layout space. isOnline is queried afresh at
 * each use and never cached.
 */
package beltatix.hddslrcamera.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import beltatix.hddslrcamera.R;
import beltatix.hddslrcamera.Subfile.Glob;

public class Back_Activity extends AppCompatActivity {

    private Dialog dialog;
    private LinearLayout adView;
    LinearLayout adViewLayout;
    private LinearLayout nativeAdContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_);
        // Hides the status bar for this activity's window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AdView mAdView2 = findViewById(R.id.adView2);

        if (isOnline()) {
            mAdView2.setVisibility(View.VISIBLE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mAdView2.loadAd(adRequest1);
        } else {
            mAdView2.setVisibility(View.GONE);
        }

    }

    /**
     * super.onBackPressed is never called, so Back only opens this dialog, and the activity ends
     * only through one of its buttons.
     */
    @Override
    public void onBackPressed() {

        // A fresh Dialog is built on each Back press and kept in the field so the button listeners
        // can dismiss it.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog);
        // Back and outside touches cannot close it, so one of the three buttons must be pressed.
        dialog.setCancelable(false);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        AdView mAdView = dialog.findViewById(R.id.adView);

        if (isOnline()) {
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }

        Button btn_no = dialog.findViewById(R.id.btn_no);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Back_Activity.this, MainActivity.class));
                // Finishing drops this activity from the back stack, so the new MainActivity takes
                // its place.
                finish();
                dialog.dismiss();
            }
        });

        Button btn_rate = dialog.findViewById(R.id.btn_rate);
        btn_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked again at click time; when offline a toast replaces the
                // ACTION_VIEW intent, and the dialog closes in both cases.
                if (isOnline()) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Glob.app_link)));
                } else {
                    Toast.makeText(Back_Activity.this, "No Internet Access...", Toast.LENGTH_LONG).show();
                }
                dialog.dismiss();
            }
        });

        Button btn_yes = dialog.findViewById(R.id.btn_yes);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Ends the whole process with status 0 right after finish is requested.
                System.exit(0);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A null result from getActiveNetworkInfo means there is no active network and counts as
        // offline, while a network that is still connecting counts as online.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
}
