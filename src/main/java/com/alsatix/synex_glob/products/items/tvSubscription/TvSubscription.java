/*
 * Shows a menu of three buttons, each of which opens one of the provider screens: GoTv, StarTime
 * or Dstv.
 */
package com.alsatix.synex_glob.products.items.tvSubscription;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alsatix.synex_glob.OptionMenu;
import com.alsatix.synex_glob.R;

/**
 * Holds no state beyond the three bound buttons; each tap starts a new activity from this one.
 */
public class TvSubscription extends OptionMenu {

  public Button gtvButton;
  public Button starTimeButton;
  public Button dstvButton;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tv_subscription);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // The buttons must be bound before listeners are attached below, or setOnClickListener would
    // fail on null.
    gtvButton = (Button)findViewById(R.id.btnGtv);
    starTimeButton = (Button)findViewById(R.id.btnStarTime);
    dstvButton = (Button)findViewById(R.id.btnDstv);

    this.gtvButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // An explicit Intent names the target class, so each button opens a fixed screen.
        Intent gotv =  new Intent(TvSubscription.this,GoTv.class);
        startActivity(gotv);
      }
    });
    this.starTimeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent star = new Intent(TvSubscription.this,StarTime.class);
        startActivity(star);

      }
    });
    this.dstvButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent dstv = new Intent(TvSubscription.this,Dstv.class);
        startActivity(dstv);
      }
    });

  }
}
