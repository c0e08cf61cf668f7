package com.alsatix.synex_glob;

import android.app.Application;

import g.a.a.b;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        b.c(getApplicationContext());
    }
}
