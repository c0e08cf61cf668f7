/*
 * Buys data bundles, TV subscriptions and e-commerce orders through the app's screens, checking
 * each purchase's toast and the wallet the backend keeps. Screens fill their spinners from a
 * request after opening, so rows() waits for the expected count before reading rows. select()
 * idles the main looper so the spinner's selection listener has run before a purchase is tapped.
 * tap() clears the toasts and waits for one other than the screen's amount toast, returning the
 * text the reply produced. Tests swap backend routes, the wallet value or the synex.api.url
 * property to cause refusals and failures, and restore each in finally.
 */
package com.alsatix.synex_glob.products.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;


import com.alsatix.synex_glob.AppTestBase;
import com.alsatix.synex_glob.HomeActivity;
import com.alsatix.synex_glob.R;
import com.alsatix.synex_glob.products.Products;
import com.alsatix.synex_glob.products.items.eCommerce.Ecommerce;
import com.alsatix.synex_glob.products.items.mobileBundle.DataBundle9Mobile;
import com.alsatix.synex_glob.products.items.mobileBundle.DataBundleAirtel;
import com.alsatix.synex_glob.products.items.mobileBundle.DataBundleGlo;
import com.alsatix.synex_glob.products.items.mobileBundle.MobileBundle;
import com.alsatix.synex_glob.products.items.tvSubscription.Dstv;
import com.alsatix.synex_glob.products.items.tvSubscription.GoTv;
import com.alsatix.synex_glob.products.items.tvSubscription.StarTime;
import com.alsatix.synex_glob.products.items.tvSubscription.TvSubscription;
import com.alsatix.synex_glob.upgradepackage.PackageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import synex.backend.Backend;

/** Data bundles, TV subscriptions and e-commerce orders, from the app's start against the backend stand-in. */
public class SubscriptionTest extends AppTestBase {

    /** Signs in, goes home from the package screen's menu and taps the Products tile at the position. */
    static <T extends Activity> T tile(int position, Class<T> type) {
        PackageActivity packages = signIn(PackageActivity.class);
        shadowOf(packages).clickMenuItem(R.id.menu_home);
        HomeActivity home = opened(packages, HomeActivity.class);
        home.imgProduct.performClick();
        Products products = opened(home, Products.class);
        row(products.recyclerView, position).performClick();
        return opened(products, type);
    }

    /** The spinner's rows once the list has come, each row's texts joined. */
    static List<String> rows(Spinner spinner, int count) {
        // The list arrives after a request, so the wait ends only once the adapter holds exactly
        // count rows; with count 0 it still waits for an adapter to be set.
        await(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == count);
        if (count > 0) {
            // Selecting the row already shown makes the default choice take effect before any tap;
            // an empty list has no row to select, so this is skipped.
            select(spinner, spinner.getSelectedItemPosition());
        }
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View row = spinner.getAdapter().getView(i, null, spinner);
            // Some screens use plain TextView rows and others a layout with separate name and
            // price views, which are joined with a space.
            rows.add(row instanceof TextView ? ((TextView) row).getText().toString()
                    : ((TextView) row.findViewById(R.id.Package_name)).getText() + " " + ((TextView) row.findViewById(R.id.Package_price)).getText());
        }
        return rows;
    }

    /** Selects the row and lets the spinner lay out, so that its listener has run before a tap. */
    static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps the button and returns the toast the answer brings (not StarTime's own toast of the amount). */
    static String tap(View button) {
        // Resetting first means the wait ignores toasts from before this tap.
        ShadowToast.reset();
        button.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().startsWith("HelloSam"));
        return ShadowToast.getTextOfLatestToast();
    }

    static String buyData(DataBundleGlo glo, String phone, int plan) {
        glo.phoneInput.setText(phone);
        select(glo.dataSpinner, plan);
        return tap(glo.submitButton);
    }

    static String buyTv(GoTv goTv, String number, int plan) {
        select(goTv.spPlans, plan);
        goTv.edtNumber.setText(number);
        return tap(goTv.btnClick);
    }

    static String order(Ecommerce shop, int pack, String amount) {
        // All the other fields get the same values on every call, so only the package and the
        // amount vary between orders.
        select(shop.packageSpinner, pack);
        shop.firstnameInput.setText("Ada");
        shop.lastnameInput.setText("Obi");
        shop.link1Input.setText("https://shop.example/shoes");
        shop.phoneInput.setText("08031234567");
        shop.productInput.setText("Shoes");
        shop.amountInput.setText(amount);
        shop.addressInput.setText("1 Broad St, Lagos");
        return tap(shop.submitButton);
    }

    @Test
    public void dataBundleIsBoughtFromTheWallet() {
        MobileBundle networks = tile(1, MobileBundle.class);
        networks.gloButton.performClick();
        DataBundleGlo glo = opened(networks, DataBundleGlo.class);
        assertEquals(List.of("1GB 30 days", "2.5GB 30 days"), rows(glo.dataSpinner, 2));
        long before = backend.wallet("1");
        // Plan 1 is the second row, "2.5GB 30 days", which costs 1000, and exactly 1000 leaves the
        // wallet.
        String shown = buyData(glo, "08051234567", 1);
        assertEquals(before - 1000, backend.wallet("1"));
        assertTrue(shown, shown.matches("Glo 2.5GB 30 days data sent to 08051234567 \\(ref DATA\\d+\\)\\. Paid 1000, wallet balance " + (before - 1000)));
    }

    @Test
    public void tvSubscriptionIsBoughtFromTheWallet() {
        TvSubscription cables = tile(2, TvSubscription.class);
        cables.gtvButton.performClick();
        GoTv goTv = opened(cables, GoTv.class);
        assertEquals(List.of("GOtv Smallie 900", "GOtv Jolli 2460", "GOtv Max 3600"), rows(goTv.spPlans, 3));
        long before = backend.wallet("1");
        // Plan 2 is the third row, whose text gives its price as 3600, and 3600 leaves the wallet.
        String shown = buyTv(goTv, "7023456789", 2);
        assertEquals(before - 3600, backend.wallet("1"));
        assertTrue(shown, shown.matches("GOTV GOtv Max subscribed for 7023456789 \\(ref TV\\d+\\)\\. Paid 3600, wallet balance " + (before - 3600)));
    }

    @Test
    public void ecommerceOrderIsPaidFromTheWallet() {
        Ecommerce shop = tile(5, Ecommerce.class);
        assertEquals(List.of("Basic delivery - 1500", "Express delivery - 3000"), rows(shop.packageSpinner, 2));
        long before = backend.wallet("1");
        // Package 1 costs 3000; with the typed amount of 2000 that makes 5000, and all of it is
        // taken.
        String shown = order(shop, 1, "2000");
        assertEquals(before - 5000, backend.wallet("1"));
        assertTrue(shown, shown.matches("Order ECOMMERCE\\d+: Shoes for Ada Obi to 1 Broad St, Lagos by Express delivery\\. Paid 5000, wallet balance " + (before - 5000)));
        // The product link typed into the form is stored in the order record under link_1.
        assertEquals("https://shop.example/shoes", backend.records("1", "ecommerce").get(0).get("link_1"));
    }

    /** Each network and cable screen lists and buys under its own name. */
    @Test
    public void eachNetworkAndCableUsesItsOwnList() {
        signIn(PackageActivity.class);
        MobileBundle networks = screen(MobileBundle.class);
        networks.airtelButton.performClick();
        DataBundleAirtel airtel = opened(networks, DataBundleAirtel.class);
        assertEquals(List.of("1.5GB 30 days", "3GB 30 days"), rows(airtel.dataSpinner, 2));
        airtel.phoneInput.setText("0802");
        // No row is selected explicitly, so the first row, set by rows(), is bought.
        assertTrue(tap(airtel.submitButton).startsWith("Airtel 1.5GB 30 days data sent to 0802"));
        // the button comes back after a reply and after a failed request
        assertEquals(View.VISIBLE, airtel.submitButton.getVisibility());
        System.setProperty("synex.api.url", "http://127.0.0.1:1");
        try {
            // A failed request still ends in a toast, and the button is checked as visible again
            // right after.
            assertEquals("ERROR IN NETWORK CONNECTION", tap(airtel.submitButton));
        } finally {
            System.setProperty("synex.api.url", "http://127.0.0.1:" + backend.port());
        }
        assertEquals(View.VISIBLE, airtel.submitButton.getVisibility());
        networks.nineMobileButton.performClick();
        DataBundle9Mobile nineMobile = opened(networks, DataBundle9Mobile.class);
        assertEquals(List.of("1GB 30 days", "2.5GB 30 days"), rows(nineMobile.dataSpinner, 2));
        nineMobile.phoneInput.setText("0809");
        select(nineMobile.dataSpinner, 1);
        assertTrue(tap(nineMobile.submitButton).startsWith("Etisalat 2.5GB 30 days data sent to 0809 (ref DATA"));
        // The progress bar is hidden again once the answer has come.
        assertEquals(View.INVISIBLE, nineMobile.progressBar.getVisibility());
        TvSubscription cables = screen(TvSubscription.class);
        cables.dstvButton.performClick();
        Dstv dstv = opened(cables, Dstv.class);
        assertEquals(List.of("DStv Padi 2150", "DStv Compact 9000"), rows(dstv.spPlans, 2));
        dstv.edtNumber.setText("1234");
        // Without an explicit selection the first listed plan is bought.
        assertTrue(tap(dstv.btnClick).startsWith("DSTV DStv Padi subscribed for 1234"));
        cables.starTimeButton.performClick();
        StarTime star = opened(cables, StarTime.class);
        assertEquals(List.of("Nova 900", "Basic 1700"), rows(star.spPlans, 2));
        star.edtNumber.setText("5678");
        assertTrue(tap(star.btnClick).startsWith("Startimes Nova subscribed for 5678"));
    }

    /** A purchase reply may carry its message without a plan list. */
    @Test
    @SuppressWarnings("unchecked")
    public void aPurchaseReplyWithoutPlansShowsItsMessage() {
        signIn(PackageActivity.class);
        Backend.Route buy = backend.routes.get("data-bundle-topup-final.php");
        // Wraps the purchase route and removes "plans" from the reply's data, so the screens must
        // show the message without a plan list.
        backend.routes.put("data-bundle-topup-final.php", req -> {
            Map<String, Object> reply = (Map<String, Object>) buy.handle(req);
            ((Map<String, Object>) reply.get("data")).remove("plans");
            return reply;
        });
        try {
            DataBundleGlo glo = screen(DataBundleGlo.class);
            // rows() waits for the list and sets the default selection before anything is bought.
            rows(glo.dataSpinner, 2);
            assertTrue(buyData(glo, "0805", 0).startsWith("Glo 1GB 30 days data sent to 0805"));
            DataBundle9Mobile nineMobile = screen(DataBundle9Mobile.class);
            rows(nineMobile.dataSpinner, 2);
            nineMobile.phoneInput.setText("0809");
            assertTrue(tap(nineMobile.submitButton).startsWith("Etisalat 1GB 30 days data sent to 0809"));
        } finally {
            backend.routes.put("data-bundle-topup-final.php", buy);
        }
    }

    @Test
    public void purchasesPastTheWalletAreRefusedAndShown() {
        signIn(PackageActivity.class);
        DataBundleGlo glo = screen(DataBundleGlo.class);
        GoTv goTv = screen(GoTv.class);
        Ecommerce shop = screen(Ecommerce.class);
        rows(glo.dataSpinner, 2);
        rows(goTv.spPlans, 3);
        rows(shop.packageSpinner, 2);
        long before = backend.wallet("1");
        // The typed amount equals the whole balance and the package fee comes on top of it, so the
        // order costs more than the wallet holds.
        assertEquals("Insufficient fund in your wallet", order(shop, 0, String.valueOf(before)));
        // With the wallet at 950, the 1000 bundle is refused and the 500 one succeeds, leaving
        // 450.
        backend.users.get("1").put("wallet", "950");
        try {
            assertEquals("Insufficient fund in your wallet", buyData(glo, "0805", 1));
            // The TV plan at row 1 costs 2460, more than 950, and the reply is the
            // package-unavailable message.
            assertEquals("Subscription package  not availabe", buyTv(goTv, "7023", 1));
            assertEquals(950, backend.wallet("1"));
            assertTrue(buyData(glo, "0805", 0).endsWith("Paid 500, wallet balance 450"));
        } finally {
            // Puts the original balance back even if an assertion fails.
            backend.users.get("1").put("wallet", String.valueOf(before));
        }
        // An empty phone number is refused with its own message.
        assertEquals("Enter the phone number", buyData(glo, "", 0));
        // "x" as the amount is refused with the message that asks for the product, the amount and
        // the address.
        assertEquals("Enter the product, its amount and the delivery address", order(shop, 0, "x"));
    }

    @Test
    public void failedRequestsAndEmptyListsAreShown() {
        signIn(PackageActivity.class);
        // With requests failing, each screen toasts the no-connection message when its list load
        // fails on opening.
        System.setProperty("synex.api.url", "http://127.0.0.1:1");
        try {
            ShadowToast.reset();
            GoTv goTv = screen(GoTv.class);
            await(() -> "NO INTERNET CONNECTION".equals(ShadowToast.getTextOfLatestToast()));
            // The TV purchase is still attempted and fails on the network, while the data screen,
            // which has no plans, refuses with "No Data bundle".
            assertEquals("ERROR IN NETWORK CONNECTION", tap(goTv.btnClick));
            ShadowToast.reset();
            DataBundleGlo glo = screen(DataBundleGlo.class);
            await(() -> "NO INTERNET CONNECTION".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("No Data bundle", tap(glo.submitButton));
        } finally {
            System.setProperty("synex.api.url", "http://127.0.0.1:" + backend.port());
        }
        // TV packages the backend fails on are reported
        Backend.Route tv = backend.routes.get("tv-cable-sub.php");
        backend.routes.put("tv-cable-sub.php", req -> {
            throw new Backend.Refused(500, "Server error");
        });
        try {
            // Every TV screen loads its packages from this one route, so each opening toasts the
            // generic error.
            for (Class<? extends Activity> cable : List.of(GoTv.class, Dstv.class, StarTime.class)) {
                ShadowToast.reset();
                screen(cable);
                await(() -> "Something went wrong, please try again later".equals(ShadowToast.getTextOfLatestToast()));
            }
        } finally {
            backend.routes.put("tv-cable-sub.php", tv);
        }
        Backend.Route plans = backend.routes.get("data-bundle-topup.php");
        Backend.Route packages = backend.routes.get("ecommerce.php");
        // Both list routes now answer with empty lists instead of failing.
        backend.routes.put("data-bundle-topup.php", req -> Backend.map("data", Backend.map("plans", List.of())));
        backend.routes.put("ecommerce.php", req -> Backend.map("data", Backend.map("packages", List.of())));
        try {
            DataBundleAirtel airtel = screen(DataBundleAirtel.class);
            // A count of 0 waits only for an adapter to be set; with no rows the purchase is
            // refused as having no bundle.
            rows(airtel.dataSpinner, 0);
            assertEquals("No Data bundle", tap(airtel.submitButton));
            ShadowToast.reset();
            Ecommerce shop = screen(Ecommerce.class);
            await(() -> "No Package Available".equals(ShadowToast.getTextOfLatestToast()));
            // With no packages, the order is refused with the same text shown when the list came
            // back empty.
            assertEquals("No Package Available", tap(shop.submitButton));
        } finally {
            backend.routes.put("data-bundle-topup.php", plans);
            backend.routes.put("ecommerce.php", packages);
        }
    }
}
