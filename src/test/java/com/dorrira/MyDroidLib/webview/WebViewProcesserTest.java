/*
 * Robolectric tests that start the WebViewProcesser activity through startMe with a configurable
 * listener and follow what it does with the WebView it hands to setUpWebview. They cover GET
 * loading with a query string and headers, POST with a UTF-8 body, finishing when the return URL
 * starts loading, back-key history, tel links and an empty URL. A custom shadow records postUrl,
 * and each test edits the listener's fields before open builds the activity from the intent
 * startMe issued.
 */
package com.dorrira.MyDroidLib.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebViewProcesserTest.PostRecordingWebView.class)
public class WebViewProcesserTest {

    /** Robolectric's WebView shadow doesn't record postUrl. */
    @Implements(WebView.class)
    public static class PostRecordingWebView extends ShadowWebView {
        /**
         * Hold the arguments of the latest postUrl call, and a later call overwrites them.
         */
        String postedUrl;
        byte[] postedData;

        /**
         * Replaces WebView.postUrl for every WebView in these tests, since the class-level Config
         * installs this shadow.
         */
        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = postData;
        }
    }

    /**
     * Its fields are plain mutable state: tests change method, url and headers before open, then
     * read back the WebView and the URL passed to onWebViewProcess.
     */
    static class Listener implements WebViewProcessListener {
        HttpRequestMethodType method = HttpRequestMethodType.HTTP_GET;
        String url = "https://pay.example.com/start";
        Map<String, String> headers;
        WebView webView;
        String processedUrl;

        @Override
        public void onWebViewProcess(Activity activity, String url) {
            processedUrl = url;
        }

        @Override
        public Map<String, String> getParameters() {
            // LinkedHashMap keeps insertion order, so the encoded form is always order first, then
            // lang, which the expected strings rely on.
            Map<String, String> params = new LinkedHashMap<>();
            params.put("order", "A 1");
            params.put("lang", "zh");
            return params;
        }

        @Override
        public HttpRequestMethodType getRequestMethod() {
            return method;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public String getReturnUrl() {
            return "https://shop.example.com/done";
        }

        @Override
        public void setUpWebview(WebView tWebview) {
            webView = tWebview;
        }

        @Override
        public String getBrowserTitle() {
            return null;
        }

        @Override
        public Map<String, String> getHttpHeaders() {
            return headers;
        }
    }

    /**
     * JUnit makes a new test instance for each test, so each one starts with a fresh listener.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Listener listener = new Listener();

    private Activity open() {
        WebViewProcesser.startMe(app, listener);
        Intent started = shadowOf(app).getNextStartedActivity();
        // startMe must target WebViewProcesser, and the activity is then built from that same
        // intent.
        assertEquals(WebViewProcesser.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(WebViewProcesser.class, started).setup().get();
    }

    @Test
    public void nullListenerStartsNothing() {
        WebViewProcesser.startMe(app, null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void getLoadsTheUrlWithEncodedParametersAndHeaders() {
        listener.headers = Collections.singletonMap("X-Token", "t1");
        open();

        ShadowWebView webView = shadowOf(listener.webView);
        // Parameters are URL-encoded and appended as a query: the space in A 1 becomes +, giving
        // order=A+1&lang=zh.
        assertEquals("https://pay.example.com/start?order=A+1&lang=zh", webView.getLastLoadedUrl());
        assertEquals(listener.headers, webView.getLastAdditionalHttpHeaders());
    }

    @Test
    public void postSendsTheParametersAsUtf8Body() {
        listener.method = HttpRequestMethodType.HTTP_POST;
        open();

        PostRecordingWebView webView = Shadow.extract(listener.webView);
        assertEquals("https://pay.example.com/start", webView.postedUrl);
        // For POST the URL stays bare, and the same encoded string is sent as UTF-8 bytes.
        assertArrayEquals("order=A+1&lang=zh".getBytes(StandardCharsets.UTF_8), webView.postedData);
    }

    @Test
    public void returnUrlFinishesAndIsHandedToTheListener() {
        Activity activity = open();
        WebViewClient client = shadowOf(listener.webView).getWebViewClient();

        // A page outside the return URL leaves the activity running.
        client.onPageStarted(listener.webView, "https://pay.example.com/next", null);
        assertFalse(activity.isFinishing());
        // This URL is the return URL plus a query, yet it still finishes the activity and reaches
        // the listener unchanged.
        client.onPageStarted(listener.webView, "https://shop.example.com/done?ok=1", null);
        assertTrue(activity.isFinishing());
        assertEquals("https://shop.example.com/done?ok=1", listener.processedUrl);
    }

    @Test
    public void backKeyGoesBackOnePagePerPressAndFinishesWithoutHistory() {
        Activity activity = open();
        ShadowWebView webView = shadowOf(listener.webView);
        webView.pushEntryToHistory("https://pay.example.com/start");
        webView.pushEntryToHistory("https://pay.example.com/a");
        webView.pushEntryToHistory("https://pay.example.com/b");

        // With history start, a, b and the current page at b, the first press goes back to a, the
        // second to start, and the third finds nothing to go back to and finishes, so goBack runs
        // twice in all.
        pressBack(activity);
        assertEquals(1, webView.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        pressBack(activity);
        pressBack(activity);
        assertEquals(2, webView.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void telLinkGoesToTheDialerOnlyAndSurvivesWithoutOne() {
        Activity activity = open();
        WebViewClient client = shadowOf(listener.webView).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(listener.webView, "tel:10086"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        // With activity checking on, the dial intent has no matching activity, so starting it
        // fails, and the link must still be reported as handled without crashing.
        shadowOf(app).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(listener.webView, "tel:10086"));
    }

    @Test
    public void emptyUrlFinishes() {
        listener.url = "";
        // An empty URL ends the activity at once, and setUpWebview is never called.
        assertTrue(open().isFinishing());
        assertNull(listener.webView);
    }
}
