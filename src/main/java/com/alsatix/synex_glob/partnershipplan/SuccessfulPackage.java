/*
 * Confirmation screen whose only button opens PackageActivity and then finishes this screen.
 */
package com.alsatix.synex_glob.partnershipplan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.alsatix.synex_glob.R;
import com.alsatix.synex_glob.upgradepackage.PackageActivity;

public class SuccessfulPackage extends AppCompatActivity {
    public Button done;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_successful_package);
        done =  findViewById(R.id.btn);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SuccessfulPackage.this, PackageActivity.class);
                startActivity(intent);
                // Calling finish after startActivity removes this screen from the back stack, so
                // pressing back from the package screen does not return to this confirmation.
                finish();
            }
        });
    }
}
