package app.keyboard.ui.h5game;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class GameWebViewClient extends WebViewClient
{
    final H5GameWebActivity activity;

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        // Every link loads in this same WebView, then the default return value is passed on.
        webview.loadUrl(s);
        return super.shouldOverrideUrlLoading(webview, s);
    }

    GameWebViewClient(H5GameWebActivity h5gamewebactivity)
    {
        activity = h5gamewebactivity;
    }
}
