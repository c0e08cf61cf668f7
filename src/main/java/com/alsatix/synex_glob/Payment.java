/*
 * Screen that shows the activity_payment layout with a single button that opens HomeActivity. It
 * is not finished when the button is pressed, so Back from the home screen returns here.
 */
package com.alsatix.synex_glob;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class Payment extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_payment );

        final Button start = (Button) findViewById( R.id.btnr_click );
        start.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goToHome = new Intent( getApplicationContext(), HomeActivity.class );
                startActivity( goToHome );
            }
        } );
    }
}
