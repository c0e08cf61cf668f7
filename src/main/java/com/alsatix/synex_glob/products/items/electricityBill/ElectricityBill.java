/*
 * Menu screen for electricity bills: it binds two buttons from its layout, and each one opens its
 * provider's payment screen, Ibedc or Nepa, with an explicit intent. No extras are passed; each
 * target screen reads the session itself.
 */
package com.alsatix.synex_glob.products.items.electricityBill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alsatix.synex_glob.OptionMenu;
import com.alsatix.synex_glob.R;

public class ElectricityBill extends OptionMenu {
    public Button ibedcButton;
    public Button nepaButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricity_bill);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Views must be looked up after setContentView, or findViewById returns null.
        ibedcButton = (Button) findViewById(R.id.btnIbedc);
        nepaButton = (Button) findViewById(R.id.btnNepa);


        ibedcButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ElectricityBill.this, Ibedc.class);
                startActivity(intent);
            }
        });

        nepaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ElectricityBill.this, Nepa.class);
                startActivity(intent);
            }
        });
    }
}
