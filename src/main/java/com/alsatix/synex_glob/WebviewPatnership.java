/*
 * Displays the portal's partnership page in a WebView, carrying the stored mobile token in the
 * query string. onCreate configures and loads the page. onBackPressed returns through the visited
 * pages before switching to PackageActivity.
 */
package com.alsatix.synex_glob;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.alsatix.synex_glob.upgradepackage.PackageActivity;

import app.data.CustomWebViewClient;
import app.data.SessionHelper;

public class WebviewPatnership extends OptionMenu {
    public WebView webView;


    @Override
    public void onBackPressed() {
        // History inside the WebView is consumed before the activity reacts. Only when no earlier
        // page remains does it start PackageActivity and finish itself.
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
        setContentView(R.layout.activity_webview_patnership);

        //get mobile token
        String token = SessionHelper.getToken(getApplicationContext());
        // The token is joined onto the URL unchanged, with no encoding step.
        String url = "https://portal.example/dashboard/user/partnership.php?mobile_token=" + token;


        webView = (WebView) findViewById(R.id.webviewpat);
        // Scripts on the loaded page run only because JavaScript is switched on here, since it is
        // off by default.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new CustomWebViewClient());
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Wide viewport and overview mode together honour the page's viewport and fit its width to
        // the screen when it first loads.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.loadUrl(url);


    }


}
