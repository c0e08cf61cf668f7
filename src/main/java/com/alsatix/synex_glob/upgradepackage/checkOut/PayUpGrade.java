/*
 * Shows the pay-upgrade screen; onCreate only inflates its layout, with no data, listeners or
 * network calls attached.
 */
package com.alsatix.synex_glob.upgradepackage.checkOut;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alsatix.synex_glob.R;

public class PayUpGrade extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_up_grade);
    }
}
