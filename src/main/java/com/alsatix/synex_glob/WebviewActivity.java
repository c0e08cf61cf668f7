/*
 * Opens the portal's add-funds page in a WebView, passing the stored mobile token as a query
 * parameter. onCreate sets up and loads the page. onBackPressed steps back through the page
 * history first, then moves to PackageActivity.
 */
package com.alsatix.synex_glob;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.alsatix.synex_glob.upgradepackage.PackageActivity;

import app.data.CustomWebViewClient;
import app.data.SessionHelper;

public class WebviewActivity extends OptionMenu {
    public WebView webView;


    @Override
    public void onBackPressed() {
        // Pages visited inside the WebView are unwound first. At the first page, PackageActivity
        // is started and this activity is finished rather than kept behind it.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            startActivity(new Intent(getApplicationContext(), PackageActivity.class));
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        //get mobile token
        String token = SessionHelper.getToken(getApplicationContext());
        // The token is concatenated as stored, so its value reaches the page exactly as
        // SessionHelper returns it.
        String url = "https://portal.example/dashboard/user/add_funds.php?mobile_token=" + token;
        webView = (WebView) findViewById(R.id.webview);
        // WebView disables JavaScript by default, and the page's scripts need it on.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new CustomWebViewClient());
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // With overview mode, the page is laid out using its own viewport and then scaled to fit
        // the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.loadUrl(url);
    }

}
