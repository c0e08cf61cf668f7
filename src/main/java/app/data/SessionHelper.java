/*
 * Keeps session and purchase values as strings in the app's default shared preferences, one fixed
 * key per value, so anything saved here is visible to every other reader of those preferences,
 * including LoginPrefs. Each save opens an editor, puts one string and writes it synchronously
 * with commit, then returns true whatever commit reports. Each getter reads its key and returns an
 * empty string when it is missing, except getMoney, which returns null. Several methods share a
 * key, so a value written by one is read back by its numbered variants.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SessionHelper {

    /**
     * Writes under "ammount"; saveAmount2 and saveAmount3 write the same key, and getAmount,
     * getAmount2 and getAmount3 all read it, so the last call of any of them wins.
     */
    public static boolean saveAmount(String ammount, Context ctx) {

        // commit writes to disk before returning, so calling this on the main thread blocks it for
        // the write.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        // Passing null as the value removes the key, after which getAmount returns an empty
        // string.
        editor.putString("ammount", ammount);
        // commit's boolean result is discarded, so the true returned below does not mean the write
        // succeeded.
        editor.commit();
        return true;
    }

    /**
     * Writes "package_name", the key shared with savePackageName2 to savePackageName4 and read by
     * getPackageName to getPackageName4.
     */
    public static boolean savePackageName(String packagename, Context ctx) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString("package_name", packagename);
        editor.commit();
        return true;
    }

    /**
     * Same key and behaviour as saveAmount; after saving "12.50" any of the three amount getters
     * returns "12.50".
     */
    public static boolean saveAmount2(String ammount, Context ctx) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString("ammount", ammount);
        editor.commit();
        return true;
    }

    /**
     * Writes "email", the key saveEmail2 also writes and getEmail and getEmail2 read.
     */
    public static boolean saveEmail(String email, Context ctx) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString("email", email);
        editor.commit();
        return true;
    }

    /**
     * Identical to savePackageName: same "package_name" key, replacing whatever is stored there.
     */
    public static boolean savePackageName2(String packagename, Context ctx) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString("package_name", packagename);
        editor.commit();
        return true;
    }

    /**
     * Third writer of "ammount"; it replaces the value from saveAmount or saveAmount2.
     */
    public static boolean saveAmount3(String ammount, Context ctx) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString("ammount", ammount);
        editor.commit();
        return true;
    }

    /**
     * Writes under "jwt", a key separate from both "newjwt" and "Token".
     */
    public static boolean saveJwt(String jwt, Context ctx) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString("jwt", jwt);
        editor.commit();
        return true;
    }

    /**
     * Writes "amtMax", a key separate from "ammount" and "amt"; getAmountMax reads it back.
     */
    public static boolean saveAmountMax(String amts, Context ctx) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString("amtMax", amts);
        editor.commit();
        return true;
    }

    /**
     * Same "email" key as saveEmail, so either overwrites the other.
     */
    public static boolean saveEmail2(String email, Context ctx) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString("email", email);
        editor.commit();
        return true;
    }

    /**
     * Writes "mypassword", which getPassword reads; saveLoginPassword uses the separate key
     * "password".
     */
    public static boolean savePassword(String password, Context ctx) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString("mypassword", password);
        editor.commit();
        return true;
    }

    /**
     * Writes "newjwt", read back by getNewJwt and independent of "jwt" and "Token".
     */
    public static boolean saveNewJwt(String newJwt, Context ctx) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString("newjwt", newJwt);
        editor.commit();
        return true;
    }

    /**
     * Key is "Pack_id" with a capital P; preference keys are case sensitive, so getPackId must use
     * the same spelling.
     */
    public static boolean savePackId(String packId, Context ctx) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString("Pack_id", packId);
        editor.commit();
        return true;
    }

    /**
     * Another writer of "package_name"; the four package-name savers differ only in parameter
     * name.
     */
    public static boolean savePackageName3(String packageName, Context ctx) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString("package_name", packageName);
        editor.commit();
        return true;
    }

    /**
     * Also writes "package_name"; a later call to any of the four savers replaces this value.
     */
    public static boolean savePackageName4(String packagename, Context ctx) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString("package_name", packagename);
        editor.commit();
        return true;
    }

    /**
     * Writes "package_price", read by getPackagePrice; unrelated to "pPrice" from savePPrice.
     */
    public static boolean savePackagePrice(String packageprice, Context ctx) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString("package_price", packageprice);
        editor.commit();
        return true;
    }

    /**
     * Writes "part_name", read back by getPartName with an empty-string default.
     */
    public static boolean savePartName(String partName, Context ctx) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString("part_name", partName);
        editor.commit();
        return true;
    }

    /**
     * Writes "money"; unlike the other keys its getter returns null, not an empty string, when
     * nothing is stored.
     */
    public static boolean saveMoney(String money, Context ctx) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString("money", money);
        editor.commit();
        return true;
    }

    /**
     * Writes "password", distinct from the "mypassword" key behind savePassword and getPassword.
     */
    public static boolean saveLoginPassword(String password, Context ctx) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString("password", password);
        editor.commit();
        return true;
    }

    /**
     * Writes "pname", separate from "productname" and "package_name".
     */
    public static boolean savePname(String pname, Context ctx) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString("pname", pname);
        editor.commit();
        return true;
    }

    public static boolean savePPrice(String pPrice, Context ctx) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString("pPrice", pPrice);
        editor.commit();
        return true;
    }

    /**
     * Writes "productname" with no underscore, the key getProductName reads.
     */
    public static boolean saveProductName(String product_name, Context ctx) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString("productname", product_name);
        editor.commit();
        return true;
    }

    /**
     * Writes "Token"; both getToken and getJwt read this key.
     */
    public static boolean saveToken(String token, Context ctx) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString("Token", token);
        editor.commit();
        return true;
    }

    public static boolean saveTrackId(String trackid, Context ctx) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString("trackid", trackid);
        editor.commit();
        return true;
    }

    public static boolean saveUsername(String name, Context ctx) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString("username", name);
        editor.commit();
        return true;
    }

    /**
     * Writes "amt", separate from "ammount" and "amtMax", so values from saveAmount do not appear
     * in getAmt.
     */
    public static boolean saveAmt(String amt, Context ctx) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString("amt", amt);
        editor.commit();
        return true;
    }

    /**
     * Writes "transaction_id"; saveTransactionId2 writes the same key and getTransactionId reads
     * it.
     */
    public static boolean saveTransactionId(String id, Context ctx) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString("transaction_id", id);
        editor.commit();
        return true;
    }

    /**
     * Returns "" when the key is missing, so callers cannot tell an unsaved amount from one saved
     * as an empty string.
     */
    public static String getAmount(Context ctx) {
        SharedPreferences editor = PreferenceManager.getDefaultSharedPreferences(ctx);
        return editor.getString("ammount", "");
    }

    public static boolean saveProductInfo(String product_info, Context ctx) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString("productinfo", product_info);
        editor.commit();
        return true;
    }


    /**
     * Returns the last value written by any of the four package-name savers, or "" if none ran.
     */
    public static String getPackageName(Context ctx) {
        SharedPreferences editor = PreferenceManager.getDefaultSharedPreferences(ctx);
        return editor.getString("package_name", "");
    }


    /**
     * Same as saveTransactionId; either call replaces the stored id.
     */
    public static boolean saveTransactionId2(String id, Context ctx) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString("transaction_id", id);
        editor.commit();
        return true;
    }

    /**
     * Reads the same "ammount" key as getAmount.
     */
    public static String getAmount2(Context ctx) {
        SharedPreferences editor = PreferenceManager.getDefaultSharedPreferences(ctx);
        return editor.getString("ammount", "");
    }

    public static String getEmail(Context ctx) {
        SharedPreferences editor = PreferenceManager.getDefaultSharedPreferences(ctx);
        return editor.getString("email", "");
    }

    public static String getPackageName2(Context ctx) {
        SharedPreferences editor = PreferenceManager.getDefaultSharedPreferences(ctx);
        return editor.getString("package_name", "");
    }


    public static String getAmount3(Context ctx) {
        SharedPreferences editor = PreferenceManager.getDefaultSharedPreferences(ctx);
        return editor.getString("ammount", "");
    }


    /**
     * Reads "amtMax" written by saveAmountMax; the stored string is not parsed, so any numeric
     * check is left to the caller.
     */
    public static String getAmountMax(Context ctx) {
        SharedPreferences editor = PreferenceManager.getDefaultSharedPreferences(ctx);
        return editor.getString("amtMax", "");
    }

    public static String getEmail2(Context ctx) {
        SharedPreferences editor = PreferenceManager.getDefaultSharedPreferences(ctx);
        return editor.getString("email", "");
    }

    /**
     * Returns what savePassword stored under "mypassword", not the value from saveLoginPassword.
     */
    public static String getPassword(Context ctx) {
        SharedPreferences editor = PreferenceManager.getDefaultSharedPreferences(ctx);
        return editor.getString("mypassword", "");
    }

    public static String getNewJwt(Context ctx) {
        SharedPreferences editor = PreferenceManager.getDefaultSharedPreferences(ctx);
        return editor.getString("newjwt", "");
    }

    public static String getPackageName3(Context ctx) {
        SharedPreferences editor = PreferenceManager.getDefaultSharedPreferences(ctx);
        return editor.getString("package_name", "");
    }

    /**
     * Must match the "Pack_id" spelling used by savePackId.
     */
    public static String getPackId(Context ctx) {
        SharedPreferences editor = PreferenceManager.getDefaultSharedPreferences(ctx);
        return editor.getString("Pack_id", "");
    }


    public static String getPackageName4(Context ctx) {
        SharedPreferences editor = PreferenceManager.getDefaultSharedPreferences(ctx);
        return editor.getString("package_name", "");
    }

    public static String getPackagePrice(Context ctx) {
        SharedPreferences editor = PreferenceManager.getDefaultSharedPreferences(ctx);
        return editor.getString("package_price", "");
    }

    public static String getPartName(Context ctx) {
        SharedPreferences editor = PreferenceManager.getDefaultSharedPreferences(ctx);
        return editor.getString("part_name", "");
    }

    /**
     * Default is null here, so callers must check for null before using the result; after
     * saveMoney("abc") it returns "abc".
     */
    public static String getMoney(Context ctx) {
        SharedPreferences editor = PreferenceManager.getDefaultSharedPreferences(ctx);
        return editor.getString("money", null);
    }

    public static String getPname(Context ctx) {
        SharedPreferences editor = PreferenceManager.getDefaultSharedPreferences(ctx);
        return editor.getString("pname", "");
    }

    public static String getToken(Context ctx) {
        SharedPreferences editor = PreferenceManager.getDefaultSharedPreferences(ctx);
        return editor.getString("Token", "");
    }

    public static String getTrackId(Context ctx) {
        SharedPreferences editor = PreferenceManager.getDefaultSharedPreferences(ctx);
        return editor.getString("trackid", "");
    }

    public static String getUsername(Context ctx) {
        SharedPreferences editor = PreferenceManager.getDefaultSharedPreferences(ctx);
        return editor.getString("username", "");
    }

    public static String getAmt(Context ctx) {
        SharedPreferences editor = PreferenceManager.getDefaultSharedPreferences(ctx);
        return editor.getString("amt", "");
    }

    /**
     * Reads the "Token" key, the one saveToken writes, so it returns the same value as getToken.
     */
    public static String getJwt(Context ctx) {
        SharedPreferences editor = PreferenceManager.getDefaultSharedPreferences(ctx);
        return editor.getString("Token", "");
    }

    public static String getPPrice(Context ctx) {
        SharedPreferences editor = PreferenceManager.getDefaultSharedPreferences(ctx);
        return editor.getString("pPrice", "");
    }

    public static String getProductInfo(Context ctx) {
        SharedPreferences editor = PreferenceManager.getDefaultSharedPreferences(ctx);
        return editor.getString("productinfo", "");
    }

    public static String getProductName(Context ctx) {
        SharedPreferences editor = PreferenceManager.getDefaultSharedPreferences(ctx);
        return editor.getString("productname", "");
    }

    public static String getTransactionId(Context ctx) {
        SharedPreferences editor = PreferenceManager.getDefaultSharedPreferences(ctx);
        return editor.getString("transaction_id", "");
    }

    /**
     * Writes "userid", read back by getUserId with an empty-string default.
     */
    public static boolean saveUserId(String userId, Context ctx) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString("userid", userId);
        editor.commit();
        return true;
    }

    public static String getUserId(Context ctx) {
        SharedPreferences editor = PreferenceManager.getDefaultSharedPreferences(ctx);
        return editor.getString("userid", "");
    }

    /**
     * Writes "role" with the same synchronous commit as the other savers.
     */
    public static boolean saveRole(String role, Context ctx) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString("role", role);
        editor.commit();
        return true;
    }

    public static boolean savePartnershipId(String partnershipId, Context ctx) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString("partnership_id", partnershipId);
        editor.commit();
        return true;
    }

    /**
     * Writes "partnership_plan"; getPartnershipPlan returns "" until this has run.
     */
    public static boolean savePartnershipPlan(String partnershipPlan, Context ctx) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString("partnership_plan", partnershipPlan);
        editor.commit();
        return true;
    }

    public static String getPartnershipPlan(Context ctx) {
        SharedPreferences editor = PreferenceManager.getDefaultSharedPreferences(ctx);
        return editor.getString("partnership_plan", "");
    }

    public static boolean saveSpecialInstruction(String specialInstruction, Context ctx) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString("special_instruction", specialInstruction);
        editor.commit();
        return true;
    }

    /**
     * Returns "" until saveSpecialInstruction has stored a value.
     */
    public static String getSpecialInstruction(Context ctx) {
        SharedPreferences editor = PreferenceManager.getDefaultSharedPreferences(ctx);
        return editor.getString("special_instruction", "");
    }

}
