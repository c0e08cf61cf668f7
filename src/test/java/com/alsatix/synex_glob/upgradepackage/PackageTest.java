/*
 * Drives the package screen reached after signIn. It covers the plan list, a plan's details and
 * checkout, the options menu that leads to other screens, and the web pages opened with the
 * session token. Each test starts from cleared backend records, so any package record asserted
 * here comes from a checkout in that same test. details opens the row at a position and waits for
 * the pin code. checkout clicks the checkout area and checks the toast, and it leaves assertions
 * on the next screen or the stored record to the caller.
 */
package com.alsatix.synex_glob.upgradepackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.alsatix.synex_glob.AppTestBase;
import com.alsatix.synex_glob.HomeActivity;
import com.alsatix.synex_glob.Payment;
import com.alsatix.synex_glob.R;
import com.alsatix.synex_glob.ShowPackages;
import com.alsatix.synex_glob.WebViewupgrade;
import com.alsatix.synex_glob.WebviewActivity;
import com.alsatix.synex_glob.WebviewPatnership;
import com.alsatix.synex_glob.allPackages.AllPackDetails;
import com.alsatix.synex_glob.allPackages.pay.PayDetails;
import com.alsatix.synex_glob.partnershipplan.PartnershipPlan;
import com.alsatix.synex_glob.partnershipplan.partnershiplist.PartnershipList;
import com.alsatix.synex_glob.upgradepackage.checkOut.PayUpGrade;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.data.SessionHelper;

/** The package screen, a package's details and checkout, the web pages. */
public class PackageTest extends AppTestBase {

    @Before
    public void noPlans() {
        // Clears stored records so that a pending package from another test cannot block a
        // checkout here.
        backend.records.clear();
    }

    /**
     * Reads a TextView's text under view by id; UpgradeTest imports and reuses it.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Waiting for a non-empty pin code ensures the details have been shown before the caller reads
     * or clicks anything.
     */
    static AllPackDetails details(PackageActivity packages, int position) {
        row(packages.findViewById(R.id.recycle_package), position).performClick();
        AllPackDetails details = opened(packages, AllPackDetails.class);
        await(() -> details.pincodeView.getText().length() > 0);
        return details;
    }

    static void checkout(AllPackDetails details, String toast) {
        // Reset first, so the wait stops only on the toast from this click.
        ShadowToast.reset();
        details.checkoutLayout.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // The checkout area is expected to be visible after every outcome, including refusals and
        // a network error.
        assertEquals(View.VISIBLE, details.checkoutLayout.getVisibility());
    }

    @Test
    public void aPackageRowOpensItsDetailsAndChecksOut() {
        PackageActivity packages = signIn(PackageActivity.class);
        // Row 1 is Silver; the list holds three rows, as checked below.
        View silver = row(packages.findViewById(R.id.recycle_package), 1);
        assertEquals("Silver", text(silver, R.id.txt_partnership_plan));
        assertEquals("45,000", text(silver, R.id.txt_money));
        assertEquals("15%", text(silver, R.id.txt_profit));
        assertEquals(3, ((RecyclerView) packages.findViewById(R.id.recycle_package)).getAdapter().getItemCount());

        silver.performClick();
        AllPackDetails details = opened(packages, AllPackDetails.class);
        // The row passes its package id "102" to the details screen as the packageid extra.
        assertEquals("102", details.getIntent().getStringExtra("packageid"));
        await(() -> details.pincodeView.getText().length() > 0);
        assertEquals("SLV-102", details.pincodeView.getText().toString());
        assertEquals("In stock", details.availabilityView.getText().toString());
        assertEquals("Silver", details.partnershipView.getText().toString());
        assertEquals("300,000", details.maxMoneyView.getText().toString());
        assertEquals("15%", details.profitView.getText().toString());

        // A successful checkout toasts the amount to pay and opens PayDetails; the saved record
        // holds the plan name and price as strings.
        checkout(details, "Silver package booked: pay 45,000 to activate it");
        opened(details, PayDetails.class);
        assertEquals("Silver", backend.records("1", "packages").get(0).get("name"));
        assertEquals("45,000", backend.records("1", "packages").get(0).get("price"));
    }

    @Test
    public void checkoutRefusalsAndFailures() {
        // past the wallet (50,000): code 0 and the server's message
        PackageActivity packages = signIn(PackageActivity.class);
        // Row 2 is refused and leaves no package record.
        AllPackDetails gold = details(packages, 2);
        checkout(gold, "Insufficient fund in your wallet");
        assertTrue(backend.records("1", "packages").isEmpty());
        // a second checkout while one is pending: refused
        AllPackDetails starter = details(packages, 0);
        checkout(starter, "Starter package booked: pay 20,000 to activate it");
        // Consuming the PayDetails start confirms the first checkout went through before the
        // second one is tried.
        opened(starter, PayDetails.class);
        // Checking out again while the first package is pending is refused, and the record count
        // stays at one.
        checkout(starter, "You have pending package upgrade");
        assertEquals(1, backend.records("1", "packages").size());
        // no server: the network error, and the checkout area back
        String url = System.getProperty("synex.api.url");
        // Pointing the API at this address makes the request fail, which yields the network-error
        // toast.
        System.setProperty("synex.api.url", "http://127.0.0.1:1");
        try {
            checkout(starter, "Error in network connection");
        } finally {
            System.setProperty("synex.api.url", url);
        }
        // Neither the refusal nor the network failure started another screen.
        assertNull(shadowOf(starter).getNextStartedActivity());
    }

    @Test
    public void theMenuLeadsToTheOtherScreens() {
        PackageActivity packages = signIn(PackageActivity.class);
        // A fresh MenuBuilder is filled through onCreateOptionsMenu to check that the logout item
        // is inflated.
        MenuBuilder menu = new MenuBuilder(packages);
        packages.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.user_logout));
        // items and screens are index-aligned: each menu item's click must start the screen at the
        // same index.
        int[] items = {R.id.menu_home, R.id.menu_upgrade, R.id.menu_partnership_plans, R.id.menu_partnership_list};
        Class<?>[] screens = {HomeActivity.class, UpgradePackage.class, PartnershipPlan.class, PartnershipList.class};
        for (int i = 0; i < items.length; i++) {
            assertTrue(shadowOf(packages).clickMenuItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(packages).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theWebPagesCarryTheSessionTokenAndBackReturnsToPackages() {
        PackageActivity packages = signIn(PackageActivity.class);
        // The session token must map to user "1" in the backend's token map.
        String token = SessionHelper.getToken(packages);
        assertEquals("1", backend.tokens.get(token));
        // items, screens, pages and views are index-aligned, with one entry per web page.
        int[] items = {R.id.menu_add_funds, R.id.menu_upgrade_page, R.id.menu_partnership_page};
        List<Class<? extends Activity>> screens = List.of(WebviewActivity.class, WebViewupgrade.class, WebviewPatnership.class);
        String[] pages = {"add_funds", "upgrade", "partnership"};
        int[] views = {R.id.webview, R.id.webviewupg, R.id.webviewpat};
        for (int i = 0; i < items.length; i++) {
            shadowOf(packages).clickMenuItem(items[i]);
            Activity page = opened(packages, screens.get(i));
            WebView web = page.findViewById(views[i]);
            // Each page loads its portal path with the session token appended as mobile_token.
            assertEquals("https://portal.example/dashboard/user/" + pages[i] + ".php?mobile_token=" + token,
                    shadowOf(web).getLastLoadedUrl());
            // the portal isn't here: its history of two pages stands in for following a link
            shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
            shadowOf(web).pushEntryToHistory("https://portal.example/dashboard/user/next.php");
            // With two history entries, the first back press goes back inside the WebView and
            // keeps the page open; the second finishes the page and starts PackageActivity.
            page.onBackPressed();
            assertEquals(1, shadowOf(web).getGoBackInvocations());
            assertFalse(page.isFinishing());
            page.onBackPressed();
            assertTrue(page.isFinishing());
            assertEquals(PackageActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theSmallScreens() {
        PackageActivity packages = signIn(PackageActivity.class);
        // Each menu item opens its screen; only Payment's button is exercised, and it leads to
        // HomeActivity.
        shadowOf(packages).clickMenuItem(R.id.menu_show_packages);
        opened(packages, ShowPackages.class);
        shadowOf(packages).clickMenuItem(R.id.menu_pay_upgrade);
        opened(packages, PayUpGrade.class);
        shadowOf(packages).clickMenuItem(R.id.menu_payment);
        Payment payment = opened(packages, Payment.class);
        payment.findViewById(R.id.btnr_click).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
    }
}
