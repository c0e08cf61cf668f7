/*
 * Three buttons, each bound in onCreate to start one network's data bundle screen through an
 * explicit intent. No extras are passed and no state is kept.
 */
package com.alsatix.synex_glob.products.items.mobileBundle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alsatix.synex_glob.OptionMenu;
import com.alsatix.synex_glob.R;

/**
 * Menu screen with one button per network. Each button opens that network's data bundle screen on
 * top of this one, so Back returns here.
 */
public class MobileBundle extends OptionMenu {
    /**
     * Filled in onCreate. The ids must exist in activity_mobile_bundle, and they reuse the names
     * the airtime menu's layout uses.
     */
    public Button gloButton;
    public Button airtelButton;
    public Button nineMobileButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_bundle);
        // Needs a theme with an action bar, since the result is used directly.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        gloButton = (Button) findViewById(R.id.btnGlo);
        airtelButton = (Button) findViewById(R.id.btnAirtel);
        nineMobileButton = (Button) findViewById(R.id.btn9Mobile);

        gloButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MobileBundle.this gives the Context, because inside the listener plain this
                // would be the listener.
                startActivity(new Intent(MobileBundle.this, DataBundleGlo.class));
            }
        });
        airtelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MobileBundle.this, DataBundleAirtel.class));
            }
        });
        nineMobileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MobileBundle.this, DataBundle9Mobile.class));
            }
        });
    }
}
