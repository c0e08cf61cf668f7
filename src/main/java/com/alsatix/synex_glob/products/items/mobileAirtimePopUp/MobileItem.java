/*
 * Five buttons, each bound in onCreate to start one network's airtime screen with an explicit
 * intent from this activity. No extras are passed, and the screen keeps no state between taps.
 */
package com.alsatix.synex_glob.products.items.mobileAirtimePopUp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alsatix.synex_glob.OptionMenu;
import com.alsatix.synex_glob.R;

/**
 * Menu screen with one button per network. Each button opens that network's airtime screen on top
 * of this one, so Back returns here.
 */
public class MobileItem extends OptionMenu {
    /**
     * Filled in onCreate and null before it. Each id must exist in activity_mobile_item, or
     * setting its listener throws.
     */
    public Button mtnButton;
    public Button gloButton;
    public Button airtelButton;
    public Button nineMobileButton;
    public Button smileButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_item);
        // Needs a theme with an action bar, since the result is used directly to show the Up
        // arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mtnButton = (Button) findViewById(R.id.btnMtn);
        gloButton = (Button) findViewById(R.id.btnGlo);
        airtelButton = (Button) findViewById(R.id.btnAirtel);
        nineMobileButton = (Button) findViewById(R.id.btn9Mobile);
        smileButton = (Button) findViewById(R.id.btnSmile);

        mtnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MobileItem.this supplies the Context, because inside the anonymous listener
                // plain this is the listener itself.
                startActivity(new Intent(MobileItem.this, MobilAirtimePopUpPageMtn.class));
            }
        });
        gloButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MobileItem.this, MobileAirtimePopUpPageGlo.class));
            }
        });
        airtelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MobileItem.this, MobileAirtimePopUpPageAirtel.class));
            }
        });
        nineMobileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MobileItem.this, MobileAirtimePopUpPage9Mobile.class));
            }
        });
        smileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MobileItem.this, MobilAirtimePopUpPageSmile.class));
            }
        });
    }
}
