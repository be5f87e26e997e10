package app.keyboard.ui.searchwebview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps link navigation inside the same WebView instead of handing it to another app.
 */
final class SearchWebViewClient extends WebViewClient {
    SearchWebViewClient(SearchWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every navigated URL is loaded here directly, so the WebView is told not to load it again.
        view.loadUrl(url);
        return true;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    final SearchWebActivity activity;
}
