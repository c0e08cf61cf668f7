/*
 * An activity that only inflates the pay details layout in onCreate; it reads no extras and loads
 * no data itself.
 */
package com.alsatix.synex_glob.allPackages.pay;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alsatix.synex_glob.R;

public class PayDetails extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_details);
    }
}
