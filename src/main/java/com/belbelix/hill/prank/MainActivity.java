/*
 * Starts SecondActivity when Next is tapped, handing it the typed email as the string extra
 * com.clashroyale.email.
 */
package com.belbelix.hill.prank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * The first screen: takes the player's email and opens SecondActivity with it.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final EditText et_email = (EditText) findViewById(R.id.et_email);
        findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), SecondActivity.class);
                // The field is read at tap time, so the latest text goes; an empty field sends an
                // empty string, and AppTest reads the value back under this exact key.
                i.putExtra("com.clashroyale.email", et_email.getText().toString());
                startActivity(i);
            }
        });
    }
}
