/*
 * Drives the app's account flows end to end: sign in, failed sign in, sign up, sign out and token
 * renewal. The activities are started under Robolectric against the backend that AppTestBase runs
 * on a local port. Each test clicks the real views and then waits in await, which idles the main
 * looper until the OkHttp answers land. The test then compares the toasts, the next started
 * activity, the SessionHelper and LoginPrefs values, and the backend's users and tokens maps. The
 * backend is static and shared, so state left by one test, such as issued tokens or new users, is
 * visible to later tests in the class.
 */
package com.alsatix.synex_glob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

import com.alsatix.synex_glob.upgradepackage.PackageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.security.Permission;
import java.util.Map;

import app.data.LoginPrefs;
import app.data.SessionHelper;

/** Start, sign in, sign up, sign out and token refresh against the backend stand-in. */
public class AccountTest extends AppTestBase {


    /**
     * Written inside checkExit and polled by await; volatile makes the write visible to the
     * waiting test thread on whichever thread System.exit is called.
     */
    static volatile boolean exited;

    /**
     * Compares against the latest toast; when no toast has appeared the text is null and equals
     * returns false.
     */
    static boolean toasted(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInSavesTheSessionAndTheNextStartSkipsTheForm() {
        PackageActivity screen = signIn(PackageActivity.class);
        assertEquals("Welcome demo", ShadowToast.getTextOfLatestToast());
        String token = SessionHelper.getToken(screen);
        // The token saved in the session is the one the backend issued, and it maps to user "1".
        assertEquals("1", backend.tokens.get(token));
        assertEquals("1", SessionHelper.getUserId(screen));
        assertEquals(EMAIL, SessionHelper.getEmail(screen));
        assertEquals("user", PreferenceManager.getDefaultSharedPreferences(screen).getString("role", null));
        // A successful sign-in turns on remember-me, which is what lets the next launch skip the
        // form.
        assertTrue(LoginPrefs.isRememberMe(screen));

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The new MainActivity finds the saved session and forwards straight to PackageActivity
        // without a click.
        assertEquals(PackageActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInRefusesBadInputAWrongPasswordAndANetworkFailure() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With both fields empty, the email check fires first and the request is not sent.
        main.signInButton.performClick();
        assertEquals("Email is required", main.emailText.getError().toString());
        main.emailText.setText("demo.synex");
        main.signInButton.performClick();
        // A value without "@" fails the format check that follows the required-field check.
        assertEquals("Enter a valid email", main.emailText.getError().toString());
        main.emailText.setText(EMAIL);
        main.signInButton.performClick();
        // The password is checked only after the email passes.
        assertEquals("Password is required", main.passwordText.getError().toString());

        main.passwordText.setText("wrong");
        // The backend refuses the wrong password; the app shows its generic failure toast, starts
        // no screen and leaves remember-me off.
        main.signInButton.performClick();
        await(() -> toasted("Something went wrong, please try again later"));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(LoginPrefs.isRememberMe(main));

        String url = System.getProperty("synex.api.url");
        // Port 0 gets a free port, and try-with-resources closes the socket right away, so nothing
        // listens at that address and the next request fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("synex.api.url", "http://127.0.0.1:" + closed.getLocalPort());
        }
        try {
            main.passwordText.setText(PASSWORD);
            main.signInButton.performClick();
            await(() -> toasted("Error in network connection"));
        } finally {
            // The backend address is restored in finally so later tests reach the backend even if
            // the wait times out.
            System.setProperty("synex.api.url", url);
        }
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void signUpPostsTheFormAndTheNewUserSignsIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.signUpLink.performClick();
        SignUpActivity form = opened(main, SignUpActivity.class);
        form.dateView.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month is zero-based, so month 2 is shown as 3, with the day first in the
        // field.
        picker.updateDate(2000, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The field is filled from the dialog's callback, so the test waits for it before reading
        // it.
        await(() -> form.dateView.length() > 0);
        assertEquals("5/3/2000", form.dateView.getText().toString());
        form.userName.setText("kemi");
        form.firstName.setText("Kemi");
        form.lastName.setText("Ade");
        form.email.setText("kemi@synex.example");
        form.phoneNumber.setText("08031112222");
        form.country.setText("Nigeria");
        form.gender.setText("female");
        form.address.setText("1 Marina, Lagos");
        form.referralId.setText("demo");
        form.password.setText("kemi5678");
        form.confirmPassword.setText("kemi5678");
        form.createAccountButton.performClick();
        await(() -> toasted("Account created for kemi, please sign in"));
        // Finds the newly stored user by email among all backend users.
        Map<String, String> user = backend.users.values().stream()
                .filter(u -> u.get("email").equals("kemi@synex.example")).findFirst().get();
        // Each form field must be stored under its backend key, and a new account's wallet starts
        // at "0".
        assertEquals("Kemi|Ade|08031112222|Nigeria|female|5/3/2000|1 Marina, Lagos|demo|kemi5678|0",
                String.join("|", user.get("firstname"), user.get("lastname"), user.get("phone_no"), user.get("country"),
                        user.get("gender"), user.get("dob"), user.get("address"), user.get("referral_link"),
                        user.get("password"), user.get("wallet")));

        // After a successful sign-up the form opens the sign-in screen.
        MainActivity signIn = opened(form, MainActivity.class);
        signIn.emailText.setText("kemi@synex.example");
        signIn.passwordText.setText("kemi5678");
        signIn.signInButton.performClick();
        PackageActivity screen = opened(signIn, PackageActivity.class);
        // The new user's backend id is the one saved in the session.
        assertEquals(user.get("userid"), SessionHelper.getUserId(screen));

        // the same email again is refused; mismatched passwords too
        form.createAccountButton.performClick();
        // The form still holds the first email, so the backend refuses a second account for it.
        await(() -> toasted("user already exist"));
        form.email.setText("other@synex.example");
        // Mismatched confirmation yields the generic failure toast.
        form.confirmPassword.setText("other");
        form.createAccountButton.performClick();
        await(() -> toasted("Something went wrong, please try again later"));
        // Neither refused attempt added a record: exactly one user has the username.
        assertEquals(1, backend.users.values().stream().filter(u -> u.get("username").equals("kemi")).count());
    }

    @Test
    public void signOutClearsTheSessionDropsTheTokenAndReturnsToSignIn() {
        PackageActivity screen = signIn(PackageActivity.class);
        String token = SessionHelper.getToken(screen);
        exited = false;
        // checkPermission accepts everything, so installing the manager and ordinary calls go
        // through; checkExit records the exit and throws, so System.exit does not end the test
        // JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exited = true;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Logging out asks the backend to drop the token and then calls System.exit, which the
            // manager above turns into a SecurityException.
            shadowOf(screen).clickMenuItem(R.id.user_logout);
            await(() -> exited);
        } catch (SecurityException expected) {
            // System.exit(0) after the logout answer
        } finally {
            // The default manager is put back even on failure, so later tests can exit normally.
            System.setSecurityManager(null);
        }
        assertTrue(exited);
        assertEquals("Goodbye demo", ShadowToast.getTextOfLatestToast());
        // The backend no longer knows the old token.
        assertFalse(backend.tokens.containsKey(token));
        // The session values are cleared to empty strings, not removed, so the getters return ""
        // instead of null.
        assertEquals("", SessionHelper.getToken(screen));
        assertEquals("", SessionHelper.getUserId(screen));
        assertEquals("", SessionHelper.getEmail(screen));
        assertFalse(LoginPrefs.isRememberMe(screen));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStaleTokenIsRenewedWithTheStoredSignIn() {
        PackageActivity first = signIn(PackageActivity.class);
        // A set adapter means the first package list loaded with the original token.
        await(() -> first.adapter != null);
        String stale = SessionHelper.getToken(first);
        backend.issueToken("1"); // signed in elsewhere: the app's token goes stale

        // A fresh launch uses the saved session, whose token the backend now rejects.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        PackageActivity screen = opened(again, PackageActivity.class);
        await(() -> screen.adapter != null);
        // The list loads again with the same size, so the app renewed the token with the stored
        // sign-in and repeated the request.
        assertEquals(first.packages.size(), screen.packages.size());
        String renewed = SessionHelper.getToken(screen);
        assertNotEquals(stale, renewed);
        // The renewed token replaced the stale one in the session and is valid for user "1".
        assertEquals("1", backend.tokens.get(renewed));
    }
}
