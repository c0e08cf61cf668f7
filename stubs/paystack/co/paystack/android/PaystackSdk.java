/*
 * Stand-in for the Paystack Android SDK (billing, which can't be had here): the members the app
 * calls. A charge is never paid: it answers through the error callback, unless a test's own call
 * to approveCharges(true) lets it succeed.
 */
package co.paystack.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import co.paystack.android.model.Charge;

public class PaystackSdk {

    static boolean initialized;
    static boolean approve;

    public static void initialize(Context context) {
        initialized = true;
    }

    /** For tests only: whether the next charges are approved. */
    public static void approveCharges(boolean approved) {
        approve = approved;
    }

    public static void chargeCard(Activity activity, final Charge charge, final Paystack.TransactionCallback callback) {
        final Transaction transaction = new Transaction(charge.getReference());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Never calls beforeValidate, which the real SDK calls before an OTP or PIN step.
                if (!initialized) {
                    callback.onError(new IllegalStateException("PaystackSdk is not initialized"), transaction);
                } else if (!charge.getCard().isValid() || charge.getAmount() <= 0) {
                    callback.onError(new IllegalArgumentException("Invalid charge"), transaction);
                } else if (approve) {
                    callback.onSuccess(transaction);
                } else {
                    callback.onError(new IllegalStateException("Payment declined: no billing here"), transaction);
                }
            }
        });
    }
}
