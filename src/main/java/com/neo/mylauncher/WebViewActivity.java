/*
 * Displays the activity_webview layout; the activity sets its content view and does nothing
 * further.
 */
package com.neo.mylauncher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

public class WebViewActivity extends BaseActivity {
    private WebView webview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
    }
}
