/*
 * Checks, under Robolectric, that the running application is App and that the package's launcher
 * intent opens MainActivity with the sign-in form's email and password inputs, sign-in button and
 * sign-up text.
 */
package com.alsatix.synex_glob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theAppStartsAtTheSignInScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // The intent comes from the package manager's launcher entry, so this fails if another
        // activity becomes the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.alsatix.synex_glob");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so the layout is inflated
        // before the views are looked up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertTrue(main.findViewById(R.id.emailLoginText) instanceof EditText);
        assertTrue(main.findViewById(R.id.passwordLoginText) instanceof EditText);
        assertTrue(main.findViewById(R.id.signIn) instanceof Button);
        assertTrue(main.findViewById(R.id.signUp) instanceof TextView);
    }
}
