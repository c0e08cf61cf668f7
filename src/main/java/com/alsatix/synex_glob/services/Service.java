/*
 * Builds the services screen as two tabs over a swipeable pager: a logistics form and a
 * hire-purchase product grid. The pager adapter holds both fragments, and the tab strip is tied to
 * the pager so that tabs and pages stay in step.
 */
package com.alsatix.synex_glob.services;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.alsatix.synex_glob.OptionMenu;
import com.alsatix.synex_glob.R;
import com.alsatix.synex_glob.services.higherpurchase.ValvaVio;
import com.alsatix.synex_glob.services.logistics.FragmentLogistics;
import com.google.android.material.tabs.TabLayout;

import app.valvavio.tabs.HirePagerAdapter;

public class Service extends OptionMenu {
    public TabLayout tabLayout;
    public ViewPager viewPager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        // Fragments are added in order, so the logistics page sits at index 0 and the
        // hire-purchase page at index 1.
        HirePagerAdapter hirePagerAdapter = new HirePagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        hirePagerAdapter.addFragment(new FragmentLogistics(), "Logistics");
        hirePagerAdapter.addFragment(new ValvaVio(), "Hire Purchase");

        viewPager.setAdapter(hirePagerAdapter);

        tabLayout.setupWithViewPager(viewPager);

    }




}
