/*
 * Screen that shows the stored tracking id, product info and special instruction, read from
 * SessionHelper, in three text views, with an Up arrow enabled in the action bar.
 */
package com.alsatix.synex_glob;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.data.SessionHelper;

public class Idtrack extends AppCompatActivity {

    public TextView secondInfoView;
    public TextView firstInfoView;
    public TextView thirdInfoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        getSupportActionBar().setDisplayHomeAsUpEnabled( true );
        setContentView( R.layout.activity_idtrack );

        // The views are looked up after setContentView, since lookups before it would return null.
        firstInfoView = findViewById( R.id.textView3 );
        secondInfoView = findViewById( R.id.textView5 );
        thirdInfoView = findViewById( R.id.textView7 );

        // set the views properties
        firstInfoView.setText( SessionHelper.getTrackId( this ) );
        secondInfoView.setText( SessionHelper.getProductInfo( this ) );
        thirdInfoView.setText( SessionHelper.getSpecialInstruction( this ) );
    }
}
