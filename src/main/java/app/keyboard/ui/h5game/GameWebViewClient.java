package app.keyboard.ui.h5game;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class GameWebViewClient extends WebViewClient
{
    final H5GameWebActivity activity;

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Every link is loaded here, in this same WebView, so the WebView is told not to load it again.
        view.loadUrl(url);
        return true;
    }

    GameWebViewClient(H5GameWebActivity activity)
    {
        this.activity = activity;
    }
}
