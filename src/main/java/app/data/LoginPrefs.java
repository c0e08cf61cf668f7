/*
 * Stores and reads one boolean flag under logged_in_status in the app's default shared
 * preferences; it reads false until set, and setRememberMe writes it asynchronously with apply.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class LoginPrefs {

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void setRememberMe(Context context, boolean loggedIn) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean("logged_in_status", loggedIn);
        editor.apply();
    }

    public static boolean isRememberMe(Context context) {
        return getPreferences(context).getBoolean("logged_in_status", false);
    }
}
