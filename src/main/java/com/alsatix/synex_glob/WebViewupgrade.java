/*
 * Shows the portal's upgrade page in a WebView, identified by the stored mobile token passed in
 * the query string. onCreate configures and loads the page. onBackPressed steps back through the
 * WebView's history before leaving for PackageActivity.
 */
package com.alsatix.synex_glob;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.alsatix.synex_glob.upgradepackage.PackageActivity;

import app.data.CustomWebViewClient;
import app.data.SessionHelper;

public class WebViewupgrade extends OptionMenu {
    public WebView webView;


    @Override
    public void onBackPressed() {
        // Back first walks through pages visited inside the WebView. Only at the first page does
        // it open PackageActivity and finish this screen, so the screen does not stay on the
        // stack.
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
        setContentView(R.layout.activity_web_viewupgrade);
        webView = (WebView) findViewById(R.id.webviewupg);

        //get mobile token
        String token = SessionHelper.getToken(getApplicationContext());
        // The token is appended as stored, with no encoding applied.
        String url = "https://portal.example/dashboard/user/upgrade.php?mobile_token=" + token;

        // JavaScript is off by default in a WebView, so the page's scripts only run with this
        // setting.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new CustomWebViewClient());
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Together with overview mode, this lets the page's viewport settings apply and zooms it
        // out to fit the screen width on load.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.loadUrl(url);
    }

}
