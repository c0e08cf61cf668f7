/*
 * Menu screen for exam pins: four buttons from the layout each open one exam's purchase screen,
 * WAEC, NECO, JAMB or NABTEB, with an explicit intent that carries no extras. The target screens
 * fetch their own price and session data.
 */
package com.alsatix.synex_glob.products.items.examPin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alsatix.synex_glob.OptionMenu;
import com.alsatix.synex_glob.R;

public class ExamPin extends OptionMenu {
    public Button waecButton;
    public Button necoButton;
    public Button jambButton;
    public Button nabtebButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_pin);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Lookups come after setContentView; an id missing from the layout would leave the field
        // null, and the listener setup below would throw.
        waecButton = (Button) findViewById(R.id.btnwaec);
        necoButton = (Button) findViewById(R.id.btnneco);
        jambButton = (Button) findViewById(R.id.btnjamb);
        nabtebButton = (Button) findViewById(R.id.btnnabteb);

        waecButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each listener starts a new activity on top of this one, and the menu stays on
                // the back stack.
                Intent intent = new Intent(ExamPin.this, WaecExam.class);
                startActivity(intent);
            }
        });


        necoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ExamPin.this, NecoExam.class);
                startActivity(intent);
            }
        });

        jambButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ExamPin.this, JambExam.class);
                startActivity(intent);
            }
        });


        nabtebButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ExamPin.this, NabtebExam.class);
                startActivity(intent);
            }
        });
    }
}
