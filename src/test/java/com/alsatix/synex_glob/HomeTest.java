/*
 * Covers the home screen, reached from the package screen's menu after sign-in. It checks the
 * wallet balance and the tiles that start other screens. It also checks the SweetAlert dialog that
 * appears when the balance request is refused, with its cancel and retry paths, and a balance
 * reply that has no body. Tests change user "1" and the shared backend's routes, so @Before resets
 * the password and wallet, and a replaced route is restored in finally.
 */
package com.alsatix.synex_glob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsatix.synex_glob.products.Products;
import com.alsatix.synex_glob.services.Service;
import com.alsatix.synex_glob.upgradepackage.PackageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;
import synex.backend.Backend;

public class HomeTest extends AppTestBase {

    /**
     * The backend lives for the whole class, so the password and wallet changed by earlier tests
     * are reset before each test.
     */
    @Before
    public void freshState() {
        backend.user("1").put("password", PASSWORD);
        backend.user("1").put("wallet", "50000");
    }

    /** Sign-in opens the package screen; its menu leads home. */
    public static HomeActivity home() {
        // Signs in fresh, so each call costs a full sign-in round trip.
        return home(signIn(PackageActivity.class));
    }

    static HomeActivity home(PackageActivity packages) {
        // The menu click starts HomeActivity, which opened then waits for and builds.
        shadowOf(packages).clickMenuItem(R.id.menu_home);
        return opened(packages, HomeActivity.class);
    }

    /** Waits for a warning dialog other than the one given. */
    static SweetAlertDialog dialog(SweetAlertDialog shown) {
        // Waits for a SweetAlertDialog that is not the one given; passing null accepts the first
        // one that appears.
        await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog() != shown);
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void homeShowsTheWalletBalanceAndItsTilesOpenTheirScreens() {
        // Set before the screen opens, so the first balance request returns this value.
        backend.user("1").put("wallet", "43210");
        HomeActivity home = home();
        await(() -> home.acctBalance.length() > 0);
        assertEquals("43210", home.acctBalance.getText().toString());
        assertEquals("\u20a6", home.nairaLabel.getText().toString());
        // The progress bar is hidden once the balance has been shown.
        assertEquals(View.INVISIBLE, home.progressBar.getVisibility());

        View[] tiles = {home.imgService, home.imgTracker, home.imgProduct};
        Class<?>[] screens = {Service.class, TrackActivity.class, Products.class};
        // The two arrays are paired by index. getNextStartedActivity consumes each intent, so
        // every loop pass sees only the screen its own tile started.
        for (int i = 0; i < tiles.length; i++) {
            tiles[i].performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        home.imgAboutUs.performClick();
        // The About screen's content root holds a layout whose first child is the heading text.
        ViewGroup about = (ViewGroup) ((ViewGroup) opened(home, About.class).findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Wallet services", ((TextView) about.getChildAt(0)).getText().toString());
    }

    @Test
    public void aRefusedBalanceOffersOkAndRetry() {
        PackageActivity packages = signIn(PackageActivity.class);
        // the token goes stale and signing in again is refused: the balance request answers 401
        backend.tokens.clear();
        backend.user("1").put("password", "changed");
        HomeActivity home = home(packages);
        // With no token left and the password changed, renewal fails and the balance request ends
        // in the error dialog.
        SweetAlertDialog dialog = dialog(null);
        assertEquals("Something went wrong", dialog.getTitleText());
        // Cancel returns to the package screen and finishes this HomeActivity.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertEquals(PackageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());

        HomeActivity again = home(packages);
        // The second home screen raises its own dialog, distinct from the first one.
        SweetAlertDialog retry = dialog(dialog);
        // The password is restored before Retry, so the renewal and the balance request now
        // succeed.
        backend.user("1").put("password", PASSWORD);
        retry.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        await(() -> again.acctBalance.length() > 0);
        // The value comes from the wallet reset in @Before.
        assertEquals("50000", again.acctBalance.getText().toString());
    }

    @Test
    public void aBalanceReplyWithoutBodyLeavesTheBalanceBlank() {
        PackageActivity packages = signIn(PackageActivity.class);
        // The original route is kept so that finally can put it back for the following tests.
        Backend.Route balance = backend.routes.get("wallet-balance.php");
        try {
            // at the start, and on Retry after a refused start
            backend.routes.put("wallet-balance.php", req -> null);
            HomeActivity home = home(packages);
            // Hiding the progress bar marks the end of the request, even though no balance text
            // arrives.
            await(() -> home.progressBar.getVisibility() != View.VISIBLE);
            assertEquals("", home.acctBalance.getText().toString());
            // A 500 refusal turns the first balance request into the error dialog with Retry.
            backend.routes.put("wallet-balance.php", req -> {
                throw new Backend.Refused(500, "Server error");
            });
            HomeActivity again = home(packages);
            SweetAlertDialog retry = dialog(null);
            // Retry now receives a reply without a body and must also leave the balance blank.
            backend.routes.put("wallet-balance.php", req -> null);
            retry.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
            await(() -> again.progressBar.getVisibility() != View.VISIBLE);
            assertEquals("", again.acctBalance.getText().toString());
        } finally {
            backend.routes.put("wallet-balance.php", balance);
        }
    }
}
