package app.valvavio.tabs;

import androidx.fragment.app.Fragment;

import com.alsatix.synex_glob.services.higherpurchase.ValvaVio;
import com.alsatix.synex_glob.services.logistics.FragmentLogistics;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager with two fixed tabs: logistics first, then hire purchase.
 */
public class HirePagerAdapter extends FragmentPagerAdapter {
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    public HirePagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    /**
     * A new fragment is made on each call. Any position other than 0 or 1 yields null.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new FragmentLogistics();
            case 1:
                return new ValvaVio();
        }
        return null;
    }

    /**
     * The count comes from the fragments list, not from the switch in getItem. Only positions 0 and 1
     * produce a fragment.
     */
    @Override
    public int getCount() {
        return fragments.size();

    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Appends to both lists together, so fragments and titles stay index-aligned for getPageTitle.
     */
    public void addFragment(Fragment fragment, String title)
    {
        fragments.add(fragment);
        titles.add(title);
    }
}
