/*
 * Drives the upgrade flow from the package screen. It covers the plan list, UpgradePay's checkout,
 * and the CheckOut list of the user's plans with its delete and subscribe buttons. It also covers
 * TableCheck's card payment, which ends on SuccessfulPackage. Each test clears the backend records
 * and calls PaystackSdk.approveCharges(false), so card charges are declined unless a test turns
 * approval on. The helpers chain together: upgrade opens the plan list from a package screen, pay
 * clicks a row's upgrade button, and toast clicks a view and checks the toast it shows.
 */
package com.alsatix.synex_glob.upgradepackage;

import static com.alsatix.synex_glob.upgradepackage.PackageTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alsatix.synex_glob.AppTestBase;
import com.alsatix.synex_glob.R;
import com.alsatix.synex_glob.partnershipplan.SuccessfulPackage;
import com.alsatix.synex_glob.upgradepackage.checkOut.CheckOut;
import com.alsatix.synex_glob.upgradepackage.checkOut.TableCheck;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import co.paystack.android.PaystackSdk;
import synex.backend.Backend;

/** Upgrade plans, the upgrade request, my package plans and the card payment. */
public class UpgradeTest extends AppTestBase {

    @Before
    public void noPlans() {
        backend.records.clear();
        // Resets charge approval, because aPlanIsUpgradedListedAndPaidByCard turns it on partway
        // through.
        PaystackSdk.approveCharges(false);
    }

    /**
     * Signs in to a fresh package screen, then opens the plan list from its menu.
     */
    static UpgradePackage upgrade() {
        return upgrade(signIn(PackageActivity.class));
    }

    static UpgradePackage upgrade(PackageActivity packages) {
        shadowOf(packages).clickMenuItem(R.id.menu_upgrade);
        return opened(packages, UpgradePackage.class);
    }

    /**
     * It is the row's upgrade button, not the row itself, that opens UpgradePay.
     */
    static UpgradePay pay(UpgradePackage plans, int position) {
        row(plans.findViewById(R.id.recycle_upgrade), position).findViewById(R.id.upgrade_btn).performClick();
        return opened(plans, UpgradePay.class);
    }

    /**
     * Reset first, so the wait stops only at the toast this click causes.
     */
    static void toast(View click, String text) {
        ShadowToast.reset();
        click.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPlanIsUpgradedListedAndPaidByCard() {
        UpgradePackage plans = upgrade();
        View starter = row(plans.findViewById(R.id.recycle_upgrade), 0);
        assertEquals("20,000", text(starter, R.id.txt_money));
        assertEquals("Starter", text(starter, R.id.txt_partnership_plan));
        assertEquals("5%", text(starter, R.id.percent));
        starter.findViewById(R.id.upgrade_btn).performClick();

        UpgradePay pay = opened(plans, UpgradePay.class);
        // UpgradePay shows the chosen plan's values; its partnership text reads Bronze while the
        // row's plan name is Starter.
        assertEquals("5%", pay.percentText.getText().toString());
        assertEquals("20,000", pay.moneyText.getText().toString());
        assertEquals("Bronze", pay.partnershipText.getText().toString());
        assertEquals("In stock", pay.stockText.getText().toString());
        assertEquals("STR-101", pay.codeText.getText().toString());
        // A successful checkout books the plan as pending and opens CheckOut.
        toast(pay.checkoutLayout, "Starter package booked: pay 20,000 to activate it");

        CheckOut checkOut = opened(pay, CheckOut.class);
        // The new plan is listed as Pending, with its delete button visible.
        View plan = row(checkOut.findViewById(R.id.recyclerViewCheck), 0);
        assertEquals("20,000", text(plan, R.id.txt_amt));
        assertEquals("Starter", text(plan, R.id.txt_p_name));
        assertEquals("Pending", text(plan, R.id.txt_pending));
        assertEquals(View.VISIBLE, plan.findViewById(R.id.delet_btn).getVisibility());
        plan.findViewById(R.id.btn_subscribe).performClick();

        TableCheck table = opened(checkOut, TableCheck.class);
        // The transaction id comes from the stored record, so the table must show the id the
        // backend made, not one typed in.
        String transaction = backend.records("1", "packages").get(0).get("transactionId");
        assertEquals(transaction, table.transactionIdView.getText().toString());
        assertEquals("Starter", table.packageNameView.getText().toString());
        // price is held as the int 20000, while the list shows the text "20,000".
        assertEquals(20000, table.price);
        typeCard(table, "4084084084084081", "12", "2035", "408");
        table.payButton.performClick();
        // Idling the main looper lets the charge result be handled before the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(table).getNextStartedActivity());   // the stand-in answers unpaid
        // After a declined charge, the progress dialog is closed and a decline toast is shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Payment declined: no billing here", ShadowToast.getTextOfLatestToast());

        // With approval on, the same button now completes the charge and opens SuccessfulPackage.
        PaystackSdk.approveCharges(true);
        table.payButton.performClick();
        SuccessfulPackage done = opened(table, SuccessfulPackage.class);
        // Its done button finishes the screen and starts PackageActivity.
        done.done.performClick();
        assertTrue(done.isFinishing());
        assertEquals(PackageActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Fills the four card fields in the order number, month, year, CVV; an empty string leaves
     * that field blank.
     */
    static void typeCard(TableCheck table, String number, String month, String year, String cvv) {
        table.cardNumberInput.setText(number);
        table.expiryMonthInput.setText(month);
        table.expiryYearInput.setText(year);
        table.cvvInput.setText(cvv);
    }

    @Test
    public void theUpgradeRequestBranches() {
        // past the wallet: the insufficient-fund message
        UpgradePackage plans = upgrade();
        // Row 2 exceeds the wallet; this screen's toast is "Insufficient fund==" followed by the
        // server's message.
        toast(pay(plans, 2).checkoutLayout, "Insufficient fund==Insufficient fund in your wallet");
        // a second upgrade while one is pending: refused, and on to CheckOut
        UpgradePay starter = pay(plans, 0);
        toast(starter.checkoutLayout, "Starter package booked: pay 20,000 to activate it");
        // The successful booking and the refused second one both open CheckOut.
        opened(starter, CheckOut.class);
        toast(starter.checkoutLayout, "You have pending package upgrade");
        opened(starter, CheckOut.class);
        // The refusal adds nothing, so only the first booking is stored.
        assertEquals(1, backend.records("1", "packages").size());
    }

    /**
     * Waits until the latest dialog is a SweetAlertDialog that is showing, which appears here when
     * the plan list request fails.
     */
    static SweetAlertDialog failedList(UpgradePackage upgrade) {
        await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aFailedPlanListOffersRetryAndOk() {
        // Removing the route makes the plan list request fail; the removed route is kept for the
        // retry and for the finally block.
        Backend.Route plans = backend.routes.remove("packages.php");
        try {
            PackageActivity packages = signIn(PackageActivity.class);
            UpgradePackage upgrade = upgrade(packages);
            SweetAlertDialog dialog = failedList(upgrade);
            backend.routes.put("packages.php", plans);
            // The route is back before confirm is pressed, so the retry loads all three plans.
            dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
            await(() -> upgrade.adapter != null);
            assertEquals(3, upgrade.adapter.getItemCount());

            // With the route removed again, a second plan screen fails; its cancel button finishes
            // that screen and starts PackageActivity.
            backend.routes.remove("packages.php");
            UpgradePackage again = upgrade(packages);
            failedList(again).findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
            assertTrue(again.isFinishing());
            assertEquals(PackageActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Put back in finally, so other tests find the plan list route even if an assertion
            // above fails.
            backend.routes.put("packages.php", plans);
        }
    }

    @Test
    public void deleteRemovesThePendingPlan() {
        UpgradePay starter = pay(upgrade(), 0);
        starter.checkoutLayout.performClick();
        CheckOut checkOut = opened(starter, CheckOut.class);
        String transaction = backend.records("1", "packages").get(0).get("transactionId");
        // The delete toast names the transaction id, and afterwards both the list and the stored
        // records are empty.
        toast(row(checkOut.findViewById(R.id.recyclerViewCheck), 0).findViewById(R.id.delet_btn), "Package plan " + transaction + " deleted");
        assertEquals(0, checkOut.adapter.getItemCount());
        assertTrue(backend.records("1", "packages").isEmpty());
    }

    @Test
    public void reusedRowsShowTheirOwnPlans() {
        // Stores one Pending and one Paid plan directly, using the status as the transaction id so
        // the two rows differ.
        for (String status : new String[] {"Pending", "Paid"}) {
            backend.records("1", "packages").add(new HashMap<>(Map.of("transactionId", status, "serialNo", "STR-" + status,
                    "name", "Starter", "price", "20,000", "type", "Bronze", "details", "", "feedback", "",
                    "startDate", "2026-12-01", "status", status)));
        }
        // Sign-in comes first; then the two stored plans are checked on CheckOut's list through
        // rowsAreReused.
        signIn(PackageActivity.class);
        rowsAreReused(screen(CheckOut.class).findViewById(R.id.recyclerViewCheck));
    }

    @Test
    public void theCardFormChecks() {
        UpgradePay starter = pay(upgrade(), 0);
        starter.checkoutLayout.performClick();
        CheckOut checkOut = opened(starter, CheckOut.class);
        row(checkOut.findViewById(R.id.recyclerViewCheck), 0).findViewById(R.id.btn_subscribe).performClick();
        TableCheck table = opened(checkOut, TableCheck.class);
        // Each form leaves exactly one field empty; forms, errors and fields are index-aligned, so
        // that field must carry the matching error after pay is clicked.
        String[][] forms = {{"", "12", "2035", "408"}, {"4084084084084081", "", "2035", "408"},
                {"4084084084084081", "12", "", "408"}, {"4084084084084081", "12", "2035", ""}};
        String[] errors = {"Card number is required", "Expiring month is required", "Expiring year is required", "CVV number is required"};
        EditText[] fields = {table.cardNumberInput, table.expiryMonthInput, table.expiryYearInput, table.cvvInput};
        for (int i = 0; i < forms.length; i++) {
            typeCard(table, forms[i][0], forms[i][1], forms[i][2], forms[i][3]);
            table.payButton.performClick();
            assertEquals(errors[i], fields[i].getError().toString());
        }
        // With every field filled, this number, which differs only in its last digit from the one
        // used above, is rejected with the invalid-details toast.
        typeCard(table, "4084084084084082", "12", "2035", "408");
        toast(table.payButton, "Invalid card details");
    }
}
