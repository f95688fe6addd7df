/*
 * Opens ImageActivity and then WebViewActivity by explicit intent and checks that each shows its
 * layout: the imageview, and a WebView as first child of the layout root.
 */
package com.neo.mylauncher;

import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** Nothing in the app starts these two: the system does, by their explicit intents. */
public class ImageAndWebViewActivityTest extends AppTest {

    @Test
    public void bothShowTheirLayouts() {
        phone.launch();
        phone.open("ImageActivity", null);
        assertTrue(on(ImageActivity.class));
        assertTrue(phone.view("imageview").isShown());
        phone.open("WebViewActivity", null);
        assertTrue(on(WebViewActivity.class));
        // The WebView is reached by position: the first child of the root view placed under
        // android.R.id.content.
        ViewGroup root = (ViewGroup) ((ViewGroup) phone.current().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(root.getChildAt(0) instanceof WebView && root.getChildAt(0).isShown());
    }
}
