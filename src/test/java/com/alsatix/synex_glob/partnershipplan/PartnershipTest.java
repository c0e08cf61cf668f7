/*
 * Drives the partnership-plan flow through the app's screens against the backend held by
 * AppTestBase: listing the plans, opening a plan's pay screen, submitting an amount, listing the
 * user's submitted plans, and paying for or deleting one. Before each test the records are cleared
 * and user "1" gets PASSWORD back. After each test card charges are set back to not approved, so
 * no test inherits another's state. The static helpers chain: plans() signs in and opens the plan
 * list, bronze() goes on to the first plan's pay screen, and submit(), card() and toast() act on a
 * screen and wait for its result. Tests that swap a backend route restore it in a finally block so
 * later tests get the usual answers.
 */
package com.alsatix.synex_glob.partnershipplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsatix.synex_glob.AppTestBase;
import com.alsatix.synex_glob.R;
import com.alsatix.synex_glob.partnershipplan.partnershiplist.PartnershipList;
import com.alsatix.synex_glob.partnershipplan.partnershiplist.TablePartnershipCheck;
import com.alsatix.synex_glob.upgradepackage.PackageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;
import co.paystack.android.PaystackSdk;
import synex.backend.Backend;

public class PartnershipTest extends AppTestBase {

    /**
     * refusedLoadOffersRetry changes user 1's password and other tests add partnership records, so
     * both are reset here.
     */
    @Before
    public void freshState() {
        backend.records.clear();
        backend.user("1").put("password", PASSWORD);
    }

    /**
     * partnershipJob turns charge approval on, so it is turned off after every test.
     */
    @After
    public void unpaid() {
        PaystackSdk.approveCharges(false);
    }

    /**
     * Signs in to the package screen, picks the partnership-plans menu item and returns the plan
     * list opened from it.
     */
    static PartnershipPlan plans() {
        PackageActivity packages = signIn(PackageActivity.class);
        shadowOf(packages).clickMenuItem(R.id.menu_partnership_plans);
        return opened(packages, PartnershipPlan.class);
    }

    /** Row of Bronze (1000 to 5000) opens its pay screen, filled from the backend. */
    static PartnershipPay bronze() {
        PartnershipPlan plans = plans();
        row(plans.planList, 0).performClick();
        PartnershipPay pay = opened(plans, PartnershipPay.class);
        // The pay screen fills its limits after opening; a non-empty maximum field shows the load
        // has finished, so limits are set before any amount is submitted.
        await(() -> pay.maxMoneyView.length() > 0);
        return pay;
    }

    /**
     * Joins the texts of the views with the given ids, in order and separated by "|", so one
     * assertion checks several fields; an id that is absent or not a TextView makes the cast or
     * the getText call throw.
     */
    static String texts(View parent, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            out.append(out.length() == 0 ? "" : "|").append(((TextView) parent.findViewById(id)).getText());
        }
        return out.toString();
    }

    /**
     * The amount is typed exactly as given, commas included, and all checking and any request
     * follow from the checkout tap.
     */
    static void submit(PartnershipPay pay, String amount) {
        pay.ammount.setText(amount);
        pay.checkout.performClick();
    }

    static void card(Activity check, String number, String month, String year, String cvv) {
        ((EditText) check.findViewById(R.id.edt_cardNumber)).setText(number);
        ((EditText) check.findViewById(R.id.edt_exp_month)).setText(month);
        ((EditText) check.findViewById(R.id.edt_exp_year)).setText(year);
        ((EditText) check.findViewById(R.id.edt_cvv)).setText(cvv);
        // Tapping pay runs the screen's field checks; idling the main looper then lets work posted
        // to the main thread run before the caller asserts.
        check.findViewById(R.id.btn_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void toast(String text) {
        // Used for toasts that arrive only after a background request, so they cannot be read
        // right after the tap.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void partnershipJob() {
        PartnershipPlan plans = plans();
        // Row 1 is the second of three plans; across the tests rows 0, 1 and 2 are the Bronze,
        // Silver and Gold plans.
        View silver = row(plans.planList, 1);
        assertEquals("3 partnership plans", plans.totalText.getText().toString());
        assertEquals("Silver Partnership|5001|20000|60", texts(silver, R.id.txt_partnership_plan, R.id.txt_money, R.id.txt_money_max, R.id.txt_days));
        silver.performClick();
        PartnershipPay pay = opened(plans, PartnershipPay.class);
        // The plan's details load after the screen opens, so the test waits for the maximum field
        // before reading any of them.
        await(() -> pay.maxMoneyView.length() > 0);
        assertEquals("Silver Partnership|15|60|15% after 60 working days|5001|20000", texts(pay.findViewById(android.R.id.content),
                R.id.txt_partnership, R.id.txt_pincode, R.id.txt_working_days, R.id.txt_profit, R.id.txt_money, R.id.txt_money_max));

        // "12,000" is typed with a comma; the toast and the list row show 12000, so the comma is
        // dropped before the amount is checked against 5001 to 20000 and sent.
        submit(pay, "12,000");
        PartnershipList list = opened(pay, PartnershipList.class);
        assertEquals("Silver Partnership submitted: 12000", ShadowToast.getTextOfLatestToast());
        View mine = row(list.findViewById(R.id.recycler), 0);
        assertEquals("12000|Silver Partnership|Pending", texts(mine, R.id.txt_amt, R.id.txt_p_name, R.id.txt_pending));

        mine.findViewById(R.id.btn_subscribe).performClick();
        TablePartnershipCheck check = opened(list, TablePartnershipCheck.class);
        // Profit 1800 is 15% of the 12000 amount, and the check screen shows that amount as its
        // unit price.
        assertEquals("Silver Partnership|15% for 60 working days|Profit: 1800|12000", texts(check.findViewById(android.R.id.content),
                R.id.txtPackageName, R.id.txtDetails, R.id.txtPackageFeedBack, R.id.packageUnitPrice));
        // With charges not approved, the pay tap logs the amount it charges under TAG_NUM but
        // starts no further screen.
        card(check, "4084084084084081", "12", "2099", "408");
        assertEquals("number==12000", ShadowLog.getLogsForTag("TAG_NUM").get(0).msg);
        assertNull(shadowOf(check).peekNextStartedActivity());

        // Once charges are approved, the same tap leads on to SuccessfulPackage.
        PaystackSdk.approveCharges(true);
        check.findViewById(R.id.btn_pay).performClick();
        opened(check, SuccessfulPackage.class);
    }

    @Test
    public void amountLimitsAreInclusiveAndCheckedBeforeAnyRequest() {
        PartnershipPay pay = bronze();
        // An empty amount sets an error on the input rather than showing a toast.
        submit(pay, "");
        assertEquals("Enter ammount", pay.ammount.getError().toString());
        // 999 is one below Bronze's minimum of 1000, and "5,001" is 5001 once the comma goes, one
        // above its maximum of 5000; both toast out of range.
        for (String outside : new String[] {"999", "5,001"}) {
            submit(pay, outside);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Entered Ammount is Out of range", ShadowToast.getTextOfLatestToast());
        }
        // Neither the empty amount nor the out-of-range ones reached the backend: there is still
        // no partnership record.
        assertTrue(backend.records("1", "partnership").isEmpty());

        // 1000 equals the minimum and is accepted, so the lower limit is inclusive.
        submit(pay, "1000");
        opened(pay, PartnershipList.class);
        assertEquals("Bronze Partnership submitted: 1000", ShadowToast.getTextOfLatestToast());
        // the upper limit passes too; the backend answers count 0 for a second pending Bronze plan
        submit(pay, "5000");
        // The refusal comes back from the request, so the test waits for the toast; no list screen
        // opens and the record count stays at 1.
        toast("You already have a pending Bronze Partnership");
        assertNull(shadowOf(pay).peekNextStartedActivity());
        assertEquals(1, backend.records("1", "partnership").size());

        // an amount with decimals is compared as it is; one that is no number is asked for again
        ShadowToast.reset();
        submit(pay, "999.50");
        assertEquals("Entered Ammount is Out of range", ShadowToast.getTextOfLatestToast());
        submit(pay, "12a");
        assertEquals("Enter ammount", pay.ammount.getError().toString());

        // a plan that does not come leaves no limits: those of Bronze seen before are not used
        Backend.Route plan = backend.routes.get("view_partnership_plan.php");
        // Every plan load now fails with a server error until the original route is put back in
        // finally.
        backend.routes.put("view_partnership_plan.php", req -> {
            throw new Backend.Refused(500, "Server error");
        });
        try {
            // The screen is built straight from an intent carrying a plan id, so its only plan
            // load is the failing one.
            PartnershipPay silver = Robolectric.buildActivity(PartnershipPay.class,
                    new Intent().putExtra("partnershipid", "2")).setup().get();
            toast("Something went wrong, please try again later");
            ShadowToast.reset();
            // 3000 lies inside Bronze's limits, yet the submit toasts the failure and adds no
            // record.
            submit(silver, "3000");
            assertEquals("Something went wrong, please try again later", ShadowToast.getTextOfLatestToast());
            assertEquals(1, backend.records("1", "partnership").size());
        } finally {
            backend.routes.put("view_partnership_plan.php", plan);
        }
    }

    @Test
    public void myPlansFromTheMenuChargeTheRowsPriceAndDelete() {
        // two pending plans from an earlier session: no amount was typed in this one
        for (String price : new String[] {"1500", "2,500"}) {
            // Map.of gives an immutable map, so each record is copied into a HashMap before it is
            // stored.
            backend.records("1", "partnership").add(new HashMap<>(Map.of("transaction_id", "T" + price, "partnership_id", "1",
                    "package_name", "Bronze Partnership", "package_type", "Partnership", "package_price", price,
                    "package_details", "", "package_feedback", "", "start_date", "2026-12-01", "status", "Pending")));
        }
        PackageActivity packages = signIn(PackageActivity.class);
        shadowOf(packages).clickMenuItem(R.id.menu_partnership_list);
        PartnershipList list = opened(packages, PartnershipList.class);
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // Rows follow the order the records were added, so row 1 holds the "2,500" record.
        row(recycler, 1).findViewById(R.id.btn_subscribe).performClick();
        TablePartnershipCheck check = opened(list, TablePartnershipCheck.class);
        // Each card leaves exactly one field empty, in the same order as fields and errors, so
        // case i checks that field i shows error i.
        String[][] cards = {{"", "12", "2099", "408"}, {"4084084084084081", "", "2099", "408"},
                {"4084084084084081", "12", "", "408"}, {"4084084084084081", "12", "2099", ""}};
        int[] fields = {R.id.edt_cardNumber, R.id.edt_exp_month, R.id.edt_exp_year, R.id.edt_cvv};
        String[] errors = {"Card number is required", "Expiring month is required", "Expiring year is required", "CVV number is required"};
        for (int i = 0; i < cards.length; i++) {
            card(check, cards[i][0], cards[i][1], cards[i][2], cards[i][3]);
            assertEquals(errors[i], ((EditText) check.findViewById(fields[i])).getError().toString());
        }
        // A number that differs from the accepted one only in its last digit is refused with a
        // toast.
        card(check, "4084084084084082", "12", "2099", "408");
        assertEquals("Invalid card details", ShadowToast.getTextOfLatestToast());
        // a declined charge of the row's price ends: the dialog goes and the message shows
        card(check, "4084084084084081", "12", "2099", "408");
        // 2500 is the row's stored "2,500" price with the comma removed; no amount was typed in
        // this session.
        assertEquals("number==2500", ShadowLog.getLogsForTag("TAG_NUM").get(0).msg);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Payment declined: no billing here", ShadowToast.getTextOfLatestToast());

        // Deleting row 0, the "1500" record, leaves one item in the adapter and one stored record,
        // the "T2,500" one.
        row(recycler, 0).findViewById(R.id.delet_btn).performClick();
        assertEquals(1, recycler.getAdapter().getItemCount());
        toast("Partnership plan deleted");
        assertEquals("T2,500", backend.records("1", "partnership").get(0).get("transaction_id"));
    }

    @Test
    public void reusedRowsShowTheirOwnPlans() {
        // The two records differ only in status, so a reused row that shows the wrong record can
        // be told apart.
        for (String status : new String[] {"Pending", "Paid"}) {
            backend.records("1", "partnership").add(new HashMap<>(Map.of("transaction_id", status, "partnership_id", "1",
                    "package_name", "Bronze Partnership", "package_type", "Partnership", "package_price", "1500",
                    "package_details", "", "package_feedback", "", "start_date", "2026-12-01", "status", status)));
        }
        signIn(PackageActivity.class);
        rowsAreReused(screen(PartnershipList.class).findViewById(R.id.recycler));
    }

    @Test
    public void refusedLoadOffersRetry() {
        PackageActivity packages = signIn(PackageActivity.class);
        // the token goes stale and signing in again is refused: the plans load answers 401
        backend.tokens.clear();
        backend.user("1").put("password", "changed");
        shadowOf(packages).clickMenuItem(R.id.menu_partnership_plans);
        PartnershipPlan plans = opened(packages, PartnershipPlan.class);
        // The failure dialog appears only after the request answers, so the test waits until the
        // latest dialog is a SweetAlertDialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Something went wrong", dialog.getTitleText());

        // The password is restored before confirm is tapped, so the retry can sign in again and
        // load the plans, whose third row is Gold.
        backend.user("1").put("password", PASSWORD);
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals("Gold Partnership", texts(row(plans.planList, 2), R.id.txt_partnership_plan));
    }
}
