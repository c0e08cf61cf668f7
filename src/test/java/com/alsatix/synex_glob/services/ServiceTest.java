/*
 * Drives the services screen opened from the home screen through its Logistics and Hire Purchase
 * tabs and the track screen. It checks the toasts, the views, the saved session values and the
 * records the backend holds for user "1". Each test starts with freshState, which empties
 * backend.records and sets that user's password, so the record counts asserted are made only by
 * that test. The book helper fills the fifteen form fields from a value array and waits for the
 * toast. FIELDS names the record keys for the same positions, so FORM, FIELDS and ORDER must stay
 * index-aligned.
 */
package com.alsatix.synex_glob.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsatix.synex_glob.AppTestBase;
import com.alsatix.synex_glob.HomeActivity;
import com.alsatix.synex_glob.HomeTest;
import com.alsatix.synex_glob.Idtrack;
import com.alsatix.synex_glob.R;
import com.alsatix.synex_glob.TrackActivity;
import com.alsatix.synex_glob.services.higherpurchase.SecondValvaVioActivity;
import com.alsatix.synex_glob.services.logistics.FragmentLogistics;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.data.SessionHelper;
import synex.backend.Backend;

public class ServiceTest extends AppTestBase {

    /**
     * View ids of the Logistics form, in the order book fills them; index i pairs with FIELDS[i]
     * and ORDER[i], and all three arrays hold fifteen entries.
     */
    static final int[] FORM = {R.id.edt_pick_up_address, R.id.edit_pick_up_zip, R.id.pickupCity, R.id.edit_pick_up_state,
            R.id.pickup_tel, R.id.dest_address, R.id.edit_destination_zip, R.id.edit_destination_city,
            R.id.edit_destination_state, R.id.dest_tel, R.id.dest_email, R.id.edt_package_information, R.id.qtty,
            R.id.edt_weight, R.id.edt_special_instruction};
    /**
     * Keys of the saved logistics record, compared one by one against ORDER after a booking.
     */
    static final String[] FIELDS = {"pickup_address", "pickup_zip", "pickup_city", "pickup_state", "pickup_tel",
            "dest_address", "dest_zip", "dest_city", "dest_state", "dest_tel", "dest_email",
            "package_info", "qtty", "weight", "special_instrtn"};
    /**
     * A complete order; index 11 is the package info that appears in the success toast, and index
     * 12 is the quantity, which the duplicate test changes to make an order that differs only
     * there.
     */
    static final String[] ORDER = {"12 Allen Avenue", "100271", "Ikeja", "Lagos", "08031234567",
            "5 Aminu Kano Crescent", "900288", "Wuse", "Abuja", "08097654321", "ada@example.com",
            "Books", "2", "7", "Handle with care"};

    @Before
    public void freshState() {
        // Clears stored records so the record counts asserted below start from zero.
        backend.records.clear();
        // Restores user "1"'s password to PASSWORD, since one test changes it to force a failed
        // sign-in.
        backend.user("1").put("password", PASSWORD);
    }

    /**
     * Clicks the home screen's service image and returns the Service screen that click opens.
     */
    static Service service(HomeActivity home) {
        home.imgService.performClick();
        return opened(home, Service.class);
    }

    /** Types the order into the Logistics tab and submits it; returns the toast it shows. */
    static String book(Service service, String... order) {
        // order must hold at least FORM.length values; each value goes into the view at the same
        // index, so a shorter array throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < FORM.length; i++) {
            ((EditText) service.findViewById(FORM[i])).setText(order[i]);
        }
        // Resetting first makes the wait below stop only on the toast this submit shows, not on
        // one left over from an earlier booking.
        ShadowToast.reset();
        service.findViewById(R.id.btn_submit).performClick();
        // The toast can arrive after the click returns, so this polls until one exists before
        // reading it.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The id must name a TextView in that activity, or the cast fails.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aBookingIssuesATrackingIdThatIsShownAndSaved() {
        Service service = service(HomeTest.home());
        assertEquals("Logistics", service.tabLayout.getTabAt(0).getText());
        // The success toast names the package info, ORDER[11].
        assertEquals("Logistics booked: Books", book(service, ORDER));
        // The booking is stored as the single "logistics" record of user "1", with every form
        // value under its FIELDS key.
        List<Map<String, String>> held = backend.records("1", "logistics");
        assertEquals(1, held.size());
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals(ORDER[i], held.get(0).get(FIELDS[i]));
        }
        // The tracking id is not typed in the form, so it is read from the stored record; the same
        // value must then appear on screen and in the session.
        String id = held.get(0).get("tracking_id");
        assertEquals(id, text(service, R.id.trackId));
        assertEquals(id, SessionHelper.getTrackId(service));
        assertEquals("Books", SessionHelper.getProductInfo(service));
        assertEquals("Handle with care", SessionHelper.getSpecialInstruction(service));
    }

    @Test
    public void theSameOrderTwiceIsRefusedAndAFailedRequestSaysSo() {
        Service service = service(HomeTest.home());
        book(service, ORDER);
        // Resubmitting identical values is refused, and no second record is added.
        assertEquals("Order already exist", book(service, ORDER));
        assertEquals(1, backend.records("1", "logistics").size());
        // Cloning leaves ORDER unchanged for the other tests; changing only the quantity from "2"
        // to "3" is enough for the order to be accepted as new.
        String[] other = ORDER.clone();
        other[12] = "3";
        assertEquals("Logistics booked: Books", book(service, other));
        assertEquals(2, backend.records("1", "logistics").size());

        // the token goes stale and signing in again is refused: the booking answers 401
        backend.tokens.clear();
        backend.user("1").put("password", "changed");
        // A fresh quantity keeps this from being a duplicate, so the failure toast can only come
        // from the refused request, and the count stays at two.
        other[12] = "4";
        assertEquals("Something went wrong, please try again later", book(service, other));
        assertEquals(2, backend.records("1", "logistics").size());
    }

    @Test
    public void aBookedIdTracksAndAnUnknownOneDoesNot() {
        HomeActivity home = HomeTest.home();
        book(service(home), ORDER);
        Map<String, String> held = backend.records("1", "logistics").get(0);
        String id = held.get("tracking_id");
        home.imgTracker.performClick();
        TrackActivity track = opened(home, TrackActivity.class);

        // The padded id still tracks, so the spaces around it do not break the lookup.
        track.trackIdView.setText(" " + id + " ");
        ShadowToast.reset();
        track.trackButton.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The expected text is built from the stored record: quantity 2, package Books, its booked
        // value, pickup city Ikeja and destination city Wuse.
        assertEquals(id + ": 2 x Books booked " + held.get("booked") + ", awaiting pickup in Ikeja for Wuse",
                ShadowToast.getTextOfLatestToast());

        // SX1 was never issued, so it gets the incorrect-id toast instead of a status.
        track.trackIdView.setText("SX1");
        ShadowToast.reset();
        track.trackButton.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Incorrect Track_id", ShadowToast.getTextOfLatestToast());

        // the track screen's menu shows the saved booking
        shadowOf(track).clickMenuItem(R.id.track_details);
        Idtrack details = opened(track, Idtrack.class);
        // Joining the three info views with | lets one assertion check the id, package info and
        // special instruction in order.
        assertEquals(id + "|Books|Handle with care", details.firstInfoView.getText() + "|"
                + details.secondInfoView.getText() + "|" + details.thirdInfoView.getText());
    }

    @Test
    public void hirePurchaseListsProductsAndOpensOne() {
        Service service = service(HomeTest.home());
        // The grid's adapter is set only once the product list has loaded, hence the wait before
        // counting.
        service.tabLayout.getTabAt(1).select();
        assertEquals("Hire Purchase", service.tabLayout.getTabAt(1).getText());
        RecyclerView grid = service.findViewById(R.id.recyclerViewHigherPurchase);
        await(() -> grid.getAdapter() != null);
        // Three columns per row, four products, and a hidden progress bar once loading is done.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, service.findViewById(R.id.progressBarrecy).getVisibility());
        // Position 1 is the second product, LG at 250000.
        View row = row(grid, 1);
        assertEquals("LG", ((TextView) row.findViewById(R.id.txtProductName)).getText().toString());
        assertEquals("250000", ((TextView) row.findViewById(R.id.txtProductAmmount)).getText().toString());

        row.performClick();
        SecondValvaVioActivity product = opened(service, SecondValvaVioActivity.class);
        await(() -> product.repayView.length() > 0);
        // The repayment line is a worked split: 250000 over 12 months gives 20833 a month after
        // dropping the fraction, the eleven regular payments total 229163, and the last month
        // carries the remaining 20837.
        assertEquals("LG 43 inch Smart TV|250000|12 months: 20833 monthly, last month 20837|08031110002|sales@lg.example|2020-04-15",
                String.join("|", text(product, R.id.pdt), text(product, R.id.amt), text(product, R.id.repay),
                        text(product, R.id.phone), text(product, R.id.email), text(product, R.id.datepub)));

        // details the backend fails on are reported
        Backend.Route single = backend.routes.get("hire-purchase-single.php");
        // Every request to the single-product route now fails with a 500 refusal.
        backend.routes.put("hire-purchase-single.php", req -> {
            throw new Backend.Refused(500, "Server error");
        });
        try {
            ShadowToast.reset();
            row.performClick();
            SecondValvaVioActivity failed = opened(service, SecondValvaVioActivity.class);
            // The detail screen reports the failure with the generic message and leaves its
            // repayment text empty.
            await(() -> "Something went wrong, please try again later".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("", text(failed, R.id.repay));
        } finally {
            // Restoring in finally keeps a failed assertion above from leaving the route broken
            // for other tests.
            backend.routes.put("hire-purchase-single.php", single);
        }
    }
}
