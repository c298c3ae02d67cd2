package com.belbelix.hill.prank;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

/**
 * Plays a scripted console sequence, one line every 800 ms, then shows a failure result and an
 * interstitial ad. Expects a user email extra from SecondActivity under SecondActivity.USER_EMAIL.
 */
public class LoadingActivity extends Activity {

    /**
     * Indexed directly by progressStatus, which runs 1..39 here, so entry 0 is never shown. The
     * array must keep at least 40 entries or showConsoleText goes out of bounds.
     */
    private String txt[] = {
            "", ">Loading Modules", ">import socket", ">import os", ">import sys , webbrowser ",
            ">Sending request to servers", ">Servers are up !", ">Establishing connection.", ">Establishing connection..",
            ">Establishing connection...", ">Establishing connection....", ">Establishing connection.....",
            ">Connection established with server -5 on port -8795", ">Uploading user info.", ">Uploading user info..", ">Uploading user info...",
            ">Uploading user info....", ">Uploading user info.....", ">Receiving response from server.....20%",
            ">Receiving response from server.....50%", ">Receiving response from server.....70%", ">Receiving response from server.....100%",
            ">Resources_Crakcer......Launched", ">Checking MD5 values.......40%", ">Checking MD5 values.......80%",
            ">Checking MD5 values.......100%", ">MD5 : 45af546zad8za6z4dast13th6az", ">Editing values......12%", ">Editing values......20%",
            ">Editing values......30%", ">Editing values......40%",
            ">Editing values......60%", ">Editing values......80%", ">Editing values......100%",
            ">Sending edited values ......", ">Trying to validate PlayerID...", ">Validating....", ">Validation Protocol Failed..... (Exiting Session)",
            ">Unable to verify user ID",
            ""
    };

    private ProgressBar progressBar;
    private LinearLayout linearProgress;
    private LinearLayout linearResult;
    private LinearLayout linearHumanResult;

    /**
     * Written and read by the worker thread only. Each posted UI runnable carries the step it was
     * posted for, so a late runnable still shows its own step.
     */
    private int progressStatus = 0;
    private int progressHumanStatus = 0;
    private Handler handler = new Handler();

    private String u_gems;
    private String u_gold;
    private String u_email;

    private Button btn_verification;

    private TextView tv_console;
    private TextView tv_progress;
    private TextView tv_progress2;
    private TextView tv_coins;
    private ScrollView scrollv1;

    private String console = "";

    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    private int p=0;

    /** Set at destroy, so the worker thread stops and the steps it already posted do nothing. */
    private volatile boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_layout);

        prepareAds();

        tv_console = (TextView) findViewById(R.id.tv_console);
        scrollv1 = (ScrollView) findViewById(R.id.scrollv1);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        tv_progress = (TextView) findViewById(R.id.tv_progress);
        linearResult = (LinearLayout) findViewById(R.id.linearResult);
        tv_coins = (TextView) findViewById(R.id.tv_coins);
        btn_verification=(Button)findViewById(R.id.btnVerification);

        // May be null if the caller did not set the extra; the text at step 15 would then show
        // "null".
        u_email = getIntent().getStringExtra(SecondActivity.USER_EMAIL);

        // Returning true consumes every touch, so the user cannot scroll the console by hand. Only
        // fullScroll in showConsoleText moves it.
        scrollv1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Start lengthy operation in a background thread
        new Thread(new Runnable() {
            public void run() {
                // 39 iterations at 800 ms each makes the run last about 31 seconds. The bound must
                // match the final branch in showProgressText and the size of txt.
                while (progressStatus < 39 && !destroyed) {
                    progressStatus += 1;
                    final int step = progressStatus;
                    // Update the progress bar and display the
                    //current value in the text view
                    handler.post(new Runnable() {
                        public void run() {
                            if (destroyed) return;
                            progressBar.setVisibility(View.VISIBLE);
                            showProgressText(step);
                            showConsoleText(step);
                        }
                    });
                    // An interrupt only cuts one sleep short. The loop stops once the activity
                    // is destroyed.
                    try {
                        // Sleep for 800 milliseconds.
                        //Just to display the progress slowly
                        Thread.sleep(800);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

        btn_verification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showResult();
            }
        });

    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    /**
     * Each step number has its own branch. Step 39 ends the run by hiding the bar, showing the
     * result panel and trying the interstitial. The parameter is the step the runnable was posted
     * for, not the field, which the worker may already have moved on.
     */
    private void showProgressText(int progressStatus) {

        if (progressStatus == 5) tv_progress.setText("LAUNCHING PROGRAM....");
        else if (progressStatus == 10) tv_progress.setText("PROGRAM IS LOADING..");
        else if (progressStatus == 15) tv_progress.setText("CONNECTED TO SERVERS.." + u_email + "...");
        else if (progressStatus == 20) tv_progress.setText("Calculating CRC values... 100%");
        else if (progressStatus == 23) tv_progress.setText("CHECKING SESSION SOCKET...");
        else if (progressStatus == 26) tv_progress.setText("EDITING DATA....");
        else if (progressStatus == 31) tv_progress.setText("VERIFICATION PROTOCOL.");
        else if (progressStatus == 32) tv_progress.setText("VERIFICATION PROTOCOL..");
        else if (progressStatus == 33) tv_progress.setText("VERIFICATION PROTOCOL...");
        else if (progressStatus == 36) tv_progress.setText("VERIFICATION PROTOCOL....");
        else if (progressStatus == 39) {
            tv_progress.setText("VERIFICATION PROTOCOL FAILED");
            tv_progress.setTextColor(Color.RED);
            progressBar.setVisibility(View.GONE);
            tv_coins.setText("UNABLE TO VERIFY USER ID");
            linearResult.setVisibility(View.VISIBLE);
            showInterstitial();
        }
    }

    /**
     * Appends the line for the given step to the existing text, so the console grows with every
     * step. Scrolls to the bottom so the newest line stays visible.
     */
    private void showConsoleText(int progressStatus) {

        console = tv_console.getText().toString();
        tv_console.setText(console + " " + txt[progressStatus] + " \n \n");
        scrollv1.fullScroll(View.FOCUS_DOWN);

    }

    /**
     * The banner here is a local, not the mAdView field, which stays null. The interstitial starts
     * loading now, and a fresh one is requested after each close so showInterstitial can succeed
     * later.
     */
    private void prepareAds() {
        // Admob our_banner
        NativeExpressAdView mAdView = (NativeExpressAdView) findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder()
                .addTestDevice("YOUR_DEVICE_ID")
                .build();
        mAdView.loadAd(request);

        // Admob Interstitial
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        requestNewInterstitial();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
    }

    private void showResult() {
        showInterstitial();
        Intent i=new Intent(getApplicationContext(),ResultAcitivity.class);
        showInterstitial();
        startActivity(i);

    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)       // All emulators
                .build();

        mInterstitialAd.loadAd(adRequest);
    }


    /**
     * Does nothing while no ad has finished loading, so callers go on without waiting for an ad.
     */
    public void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

}
