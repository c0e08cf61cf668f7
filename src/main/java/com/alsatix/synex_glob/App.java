/*
 * Initializes the Paystack SDK with the application context once, when the app process starts.
 */
package com.alsatix.synex_glob;

import android.app.Application;

import co.paystack.android.PaystackSdk;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        PaystackSdk.initialize(getApplicationContext());
    }
}
