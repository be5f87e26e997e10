/*
 * Shows a web page inside the keyboard app with a thin progress bar and an ad below it. onCreate
 * takes the URL from the launching intent, places a ProgressView inside the WebView and hands page
 * progress to the inner chrome client, which hides the bar at 100 percent and otherwise updates
 * it. Navigation stays in this WebView through SearchWebViewClient, the back key walks its
 * history, and onDestroy tears the WebView down. The ad is requested here, and AdFallbackListener
 * replaces it if loading fails.
 */
package app.keyboard.ui.searchwebview;

import a.keyboard.R;
import app.keyboard.ui.KeyboardBaseActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.android.inputmethod.common.utils.ActionUtils;
import com.android.inputmethod.common.utils.StatusBarUtils;
import com.android.inputmethod.common.utils.LogUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * WebActivity
 * <p>
 * Load a url
 * </p>
 */
public class SearchWebActivity extends KeyboardBaseActivity {

    private ProgressView progressView;

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_web);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        // The bar is built in code and starts at 10 percent, so a short blue segment shows until
        // the first progress callback arrives.
        progressView = new ProgressView(this);
        // The bar is full width and 4 dp tall.
        progressView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ActionUtils.dpToPx(4F)));
        progressView.setColor(Color.BLUE);
        progressView.setProgress(10);
        webView = (WebView) findViewById(R.id.search_web);

        Intent intent = getIntent();
        String url = null;
        if (null != intent) {
            url = intent.getStringExtra("bundle_url");
        }
        // A missing intent and a missing "bundle_url" extra both fall back to the search home
        // page.
        if (null == url) {
            url = "https://www.google.com/";
        }

        webView.setWebChromeClient(new SearchWebChromeClient());

        // The bar lives inside the WebView, so onDestroy's removeAllViews detaches it along with
        // any other children.
        webView.addView(progressView);

        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new SearchWebViewClient(this));

        LinearLayout searchWebLl = (LinearLayout) findViewById(R.id.search_web_ll);
        AdView ad = (AdView)this.findViewById(R.id.search_ad);
        AdRequest request = new AdRequest.Builder().build();
        // The listener needs the layout and this AdView so that, on a failed request, it can
        // remove this view and add the fallback banner in its place.
        ad.setAdListener(new AdFallbackListener(this, searchWebLl, ad));
        ad.loadAd(request);
    }


    /**
     * Only onProgressChanged adds behavior; every other override passes straight to
     * WebChromeClient.
     */
    private final class SearchWebChromeClient extends WebChromeClient {

        @Override
        public final void onProgressChanged(WebView webView, int progress) {
            // At 100 the bar is hidden, and any lower value shows it again, so a new navigation
            // after a finished page brings the bar back.
            if (progress == 100) {
                progressView.setVisibility(View.GONE);
            } else {
                progressView.setVisibility(View.VISIBLE);
                progressView.setProgress(progress);
            }
            super.onProgressChanged(webView, progress);
        }

        @Override
        public final boolean onCreateWindow(WebView webView, boolean b, boolean b1, Message message) {
            return super.onCreateWindow(webView, b, b1, message);
        }

        @Override
        public final void onCloseWindow(WebView webView) {
            super.onCloseWindow(webView);
        }

        @Override
        public final boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
            return super.onJsAlert(webView, s, s1, jsResult);
        }

        @Override
        public final boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
            return super.onJsConfirm(webView, s, s1, jsResult);
        }

        @Override
        public final boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
            return super.onJsPrompt(webView, s, s1, s2, jsPromptResult);
        }

        @Override
        public final boolean onJsBeforeUnload(WebView webView, String s, String s1, JsResult jsResult) {
            return super.onJsBeforeUnload(webView, s, s1, jsResult);
        }

        @Override
        public final void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }

        @Override
        public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
        }
    }

    @Override
    protected void onDestroy() {
        // All teardown steps share one try block: if one throws, for example removeView when the
        // WebView has no parent, the later steps are skipped and the exception is printed and
        // logged.
        super.onDestroy();
        WebView webView = this.webView;

        try {
            webView.stopLoading();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logException(e);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history; only when there is no earlier page does
        // the key reach the activity's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
