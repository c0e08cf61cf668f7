/*
 * Buys products through the app's Products screens and checks both the toast each purchase shows
 * and the user's wallet in the backend. The helpers sign in, reach Products from the home screen
 * and tap a tile. submit() types into whichever of several input ids a screen has, so one helper
 * serves the airtime, bill and exam screens. Wallet checks compare the balance before and after: a
 * purchase takes exactly its price, and a refused or failed one takes nothing. Backend routes and
 * the synex.api.url property are swapped to cause failures and restored in finally blocks.
 */
package com.alsatix.synex_glob.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.alsatix.synex_glob.AppTestBase;
import com.alsatix.synex_glob.HomeActivity;
import com.alsatix.synex_glob.R;
import com.alsatix.synex_glob.products.items.eCommerce.Ecommerce;
import com.alsatix.synex_glob.products.items.electricityBill.ElectricityBill;
import com.alsatix.synex_glob.products.items.electricityBill.Ibedc;
import com.alsatix.synex_glob.products.items.electricityBill.Nepa;
import com.alsatix.synex_glob.products.items.examPin.ExamPin;
import com.alsatix.synex_glob.products.items.examPin.JambExam;
import com.alsatix.synex_glob.products.items.examPin.NabtebExam;
import com.alsatix.synex_glob.products.items.examPin.NecoExam;
import com.alsatix.synex_glob.products.items.examPin.WaecExam;
import com.alsatix.synex_glob.products.items.mobileAirtimePopUp.MobilAirtimePopUpPageMtn;
import com.alsatix.synex_glob.products.items.mobileAirtimePopUp.MobilAirtimePopUpPageSmile;
import com.alsatix.synex_glob.products.items.mobileAirtimePopUp.MobileAirtimePopUpPage9Mobile;
import com.alsatix.synex_glob.products.items.mobileAirtimePopUp.MobileAirtimePopUpPageAirtel;
import com.alsatix.synex_glob.products.items.mobileAirtimePopUp.MobileAirtimePopUpPageGlo;
import com.alsatix.synex_glob.products.items.mobileAirtimePopUp.MobileItem;
import com.alsatix.synex_glob.products.items.mobileBundle.MobileBundle;
import com.alsatix.synex_glob.products.items.tvSubscription.TvSubscription;
import com.alsatix.synex_glob.upgradepackage.PackageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import synex.backend.Backend;

/** Airtime, exam pins and electricity, from the app's start against the backend stand-in. */
public class ProductsTest extends AppTestBase {

    /** Signs in at the app's start and goes on to the Products screen as a user does. */
    static Products products() {
        PackageActivity packages = signIn(PackageActivity.class);
        shadowOf(packages).clickMenuItem(R.id.menu_home);
        HomeActivity home = opened(packages, HomeActivity.class);
        home.imgProduct.performClick();
        return opened(home, Products.class);
    }

    /** Taps the tile at the position (the list is given a size so that it lays out its tiles). */
    static <T extends Activity> T tile(Products products, int position, Class<T> type) {
        tap(products, position);
        return opened(products, type);
    }

    static void tap(Products products, int position) {
        row(products.recyclerView, position).performClick();
    }

    /** Types the two inputs (phone or account number, then amount or quantity), taps the button and returns the toast. */
    static String submit(Activity screen, String first, String second) {
        // Each value goes into whichever of the listed ids the screen has; type() skips ids the
        // screen lacks, because findViewById returns null for them.
        type(screen, first, R.id.edt_input_phone_number, R.id.edt_input_customer_account_number, R.id.edt_input_candidate_phone_number);
        type(screen, second, R.id.edt_spinner, R.id.edt_ammount, R.id.edt_input_quantity);
        // Clearing the toasts first means the wait below ends only on a toast raised by this tap.
        ShadowToast.reset();
        screen.findViewById(R.id.btn_click).performClick();
        // The toast comes after the request returns, so the test waits for one instead of reading
        // it at once.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static void type(Activity screen, String text, int... ids) {
        for (int id : ids) {
            EditText input = screen.findViewById(id);
            if (input != null) {
                input.setText(text);
            }
        }
    }

    static String price(Activity exam) {
        TextView amount = exam.findViewById(R.id.amount);
        // Exam screens load their price after opening, so the test waits for a non-empty amount
        // field before reading or buying.
        await(() -> amount.getText().length() > 0);
        return amount.getText().toString();
    }

    @Test
    public void airtimeIsBoughtFromTheWallet() {
        MobileItem networks = tile(products(), 0, MobileItem.class);
        networks.mtnButton.performClick();
        MobilAirtimePopUpPageMtn mtn = opened(networks, MobilAirtimePopUpPageMtn.class);
        long before = backend.wallet("1");
        String shown = submit(mtn, "08031234567", "500");
        assertEquals(before - 500, backend.wallet("1"));
        // The reference number varies, so the message is matched with a pattern, and the balance
        // it states must equal the wallet after the 500 is taken.
        assertTrue(shown, shown.matches("MTN airtime of 500 paid for 08031234567 \\(ref AIRTIME\\d+\\), wallet balance " + (before - 500)));
    }

    @Test
    public void examPinsAreBoughtAtTheShownPrice() {
        ExamPin exams = tile(products(), 3, ExamPin.class);
        exams.waecButton.performClick();
        WaecExam waec = opened(exams, WaecExam.class);
        assertEquals("1700", price(waec));
        long before = backend.wallet("1");
        // Quantity 2 at the shown price of 1700 costs 3400; that sum is taken from the wallet and
        // named as paid.
        String shown = submit(waec, "08031234567", "2");
        assertEquals(before - 3400, backend.wallet("1"));
        assertTrue(shown, shown.matches("WAEC pins WAEC-\\d+, WAEC-\\d+ sent to 08031234567\\. Paid 3400, wallet balance " + (before - 3400)));
    }

    @Test
    public void electricityBillIsPaidFromTheWallet() {
        ElectricityBill companies = tile(products(), 4, ElectricityBill.class);
        companies.nepaButton.performClick();
        Nepa nepa = opened(companies, Nepa.class);
        assertEquals("NEPA", nepa.titleText.getText().toString());
        long before = backend.wallet("1");
        // Here the first value goes into the customer account number input, since this screen has
        // no phone input.
        String shown = submit(nepa, "4500123", "2500");
        assertEquals(before - 2500, backend.wallet("1"));
        assertTrue(shown, shown.matches("NEPA electricity of 2500 paid for 4500123 \\(ref ELECTRICITY\\d+\\), wallet balance " + (before - 2500)));
    }

    /** Each tile and menu button opens its screen; each screen sends its own network, company and exam entry. */
    @Test
    public void eachScreenOpensAndSendsItsOwnChoice() {
        Products products = products();
        Class<?>[] tiles = {MobileItem.class, MobileBundle.class, TvSubscription.class, ExamPin.class, ElectricityBill.class, Ecommerce.class};
        for (int i = 0; i < tiles.length; i++) {
            tap(products, i);
            // getNextStartedActivity also removes the intent it returns, so each tap's intent is
            // checked on its own.
            assertEquals(tiles[i].getName(), shadowOf(products).getNextStartedActivity().getComponent().getClassName());
        }
        MobileItem networks = screen(MobileItem.class);
        View[] buttons = {networks.mtnButton, networks.gloButton, networks.airtelButton, networks.nineMobileButton, networks.smileButton};
        Class<?>[] airtime = {MobilAirtimePopUpPageMtn.class, MobileAirtimePopUpPageGlo.class, MobileAirtimePopUpPageAirtel.class,
                MobileAirtimePopUpPage9Mobile.class, MobilAirtimePopUpPageSmile.class};
        String[] sent = {"MTN", "Glo", "Airtel", "9Mobile", "Smile"};
        // Buttons, screens and sent names share indexes; each screen's toast must start with its
        // own network's name, so no two screens send the same choice.
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            Activity network = opened(networks, airtime[i].asSubclass(Activity.class));
            assertTrue(submit(network, "0809", "100").startsWith(sent[i] + " airtime of 100 paid for 0809"));
        }
        assertTrue(submit(screen(Ibedc.class), "77", "100").startsWith("IBEDC electricity of 100 paid for 77"));
        assertEquals("1200", price(screen(NecoExam.class)));
        NabtebExam nabteb = screen(NabtebExam.class);
        assertEquals("1600", price(nabteb));
        // the shown price is the one sent
        List<String> prices = new ArrayList<>();
        Backend.Route pins = backend.routes.get("exam-pin.php");
        // Wraps the exam-pin route to record the price each request carries, then hands the
        // request on so the purchase still goes through.
        backend.routes.put("exam-pin.php", req -> {
            prices.add(req.get("price"));
            return pins.handle(req);
        });
        try {
            assertTrue(submit(nabteb, "0809", "1").startsWith("NABTEB pins NABTEB-"));
        } finally {
            backend.routes.put("exam-pin.php", pins);
        }
        // Exactly one request was sent, and it carried 1600, the price the screen showed.
        assertEquals(List.of("1600"), prices);
        JambExam jamb = screen(JambExam.class);
        assertEquals("4700", price(jamb));
        assertTrue(submit(jamb, "0809", "1").startsWith("JAMB pins JAMB-"));
    }

    @Test
    public void purchasesPastTheWalletAreRefusedAndShown() {
        signIn(PackageActivity.class);
        long before = backend.wallet("1");
        // One more than the balance is the smallest amount the wallet cannot cover.
        String past = String.valueOf(before + 1);
        assertEquals("Insufficient fund in your wallet", submit(screen(MobileAirtimePopUpPageGlo.class), "0809", past));
        assertEquals("Insufficient fund in your wallet", submit(screen(Ibedc.class), "77", past));
        JambExam jamb = screen(JambExam.class);
        price(jamb);
        // Integer division gives the most pins the wallet covers, so one more pin always costs
        // more than the balance; a balance of 10000, for example, gives 10000/4700 = 2, and 3 pins
        // cost 14100.
        assertEquals("Insufficient fund in your wallet", submit(jamb, "0809", String.valueOf(before / 4700 + 1)));
        // An empty amount is refused as invalid.
        assertEquals("Invalid amount", submit(screen(MobileAirtimePopUpPageAirtel.class), "0809", ""));
        // None of the refused purchases changed the balance.
        assertEquals(before, backend.wallet("1"));
    }

    /** An exam list that fails or comes short gives no price, and a tap then buys nothing. */
    @Test
    public void examScreensWithoutAPriceSendNothing() {
        signIn(PackageActivity.class);
        long before = backend.wallet("1");
        Backend.Route types = backend.routes.get("exam-type.php");
        try {
            // With the exam list failing, no exam screen gets a price, so a tap toasts that the
            // price is unavailable and buys nothing.
            backend.routes.put("exam-type.php", req -> {
                throw new Backend.Refused(500, "Server error");
            });
            for (Class<? extends Activity> exam : List.of(WaecExam.class, NecoExam.class, JambExam.class, NabtebExam.class)) {
                ShadowToast.reset();
                Activity screen = screen(exam);
                await(() -> "Something went wrong, please try again later".equals(ShadowToast.getTextOfLatestToast()));
                assertEquals("Exam price not available, please try again later", submit(screen, "0809", "1"));
            }
            // An exam list that arrives empty also leaves no price and shows the same generic
            // error toast.
            backend.routes.put("exam-type.php", req -> Backend.map("data", Backend.map("exams", List.of())));
            ShadowToast.reset();
            NecoExam neco = screen(NecoExam.class);
            await(() -> "Something went wrong, please try again later".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("Exam price not available, please try again later", submit(neco, "0809", "1"));
        } finally {
            backend.routes.put("exam-type.php", types);
        }
        assertEquals(before, backend.wallet("1"));
    }

    @Test
    public void failedRequestsAreShown() {
        signIn(PackageActivity.class);
        WaecExam priced = screen(WaecExam.class);
        // The price loads before the URL is broken, so the first submit fails on the purchase
        // request itself and not for lack of a price.
        price(priced);
        // Requests go to a local port the test expects to fail; the backend's own port is set back
        // in finally.
        System.setProperty("synex.api.url", "http://127.0.0.1:1");
        try {
            assertEquals("ERROR IN NETWORK CONNECTION", submit(priced, "0809", "1"));
            ShadowToast.reset();
            // A screen opened after the URL is broken cannot load its price, so its submit reports
            // that the price is unavailable.
            WaecExam waec = screen(WaecExam.class);
            await(() -> "Error in network connection".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("Exam price not available, please try again later", submit(waec, "0809", "1"));
            // The messages differ by screen: the airtime and exam purchases show the upper-case
            // text, while the electricity purchase and the exam price load show the mixed-case
            // one.
            assertEquals("ERROR IN NETWORK CONNECTION", submit(screen(MobilAirtimePopUpPageSmile.class), "0809", "100"));
            assertEquals("Error in network connection", submit(screen(Ibedc.class), "77", "100"));
        } finally {
            System.setProperty("synex.api.url", "http://127.0.0.1:" + backend.port());
        }
        // a bill the backend fails on is reported as such, not as an unfunded wallet
        Backend.Route bills = backend.routes.get("electricity-bill.php");
        // Both electricity screens post to this one route, so a single swap checks both.
        backend.routes.put("electricity-bill.php", req -> {
            throw new Backend.Refused(500, "Server error");
        });
        try {
            assertEquals("Something went wrong, please try again later", submit(screen(Ibedc.class), "77", "100"));
            assertEquals("Something went wrong, please try again later", submit(screen(Nepa.class), "77", "100"));
        } finally {
            backend.routes.put("electricity-bill.php", bills);
        }
    }
}
