package com.belbelix.hill.prank;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened by LoadingActivity's Verification button: tells that nothing was generated.
 */
public class ResultAcitivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No intent extras are read. The screen shows only its layout's text, which AppTest
        // checks.
        setContentView(R.layout.activity_result);
    }
}
