/*
 * Shows a static screen: onCreate only inflates the about layout and sets up no state or
 * callbacks.
 */
package com.alsatix.synex_glob;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class About extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_about );
    }
}
