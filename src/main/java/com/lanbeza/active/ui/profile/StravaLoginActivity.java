package com.lanbeza.active.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens a service's sign-in page and waits for it to go to the redirect address. The "code" found
 * there is returned with RESULT_OK; a redirect without one cancels.
 */
public class StravaLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String redirectUrl = getIntent().getStringExtra("StravaLoginActivity.EXTRA_REDIRECT_URL");
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith(redirectUrl)) {
                    return false;
                }
                String code = Uri.parse(url).getQueryParameter("code");
                if (code == null) {
                    setResult(RESULT_CANCELED);
                } else {
                    setResult(RESULT_OK, new Intent().putExtra("StravaLoginActivity.RESULT_CODE", code));
                }
                finish();
                return true;
            }
        });
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("StravaLoginActivity.EXTRA_LOGIN_URL"));
    }
}
