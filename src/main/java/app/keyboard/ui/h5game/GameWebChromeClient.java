package app.keyboard.ui.h5game;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class GameWebChromeClient extends WebChromeClient
{
    final H5GameWebActivity activity;

    @Override
    public final void onProgressChanged(WebView webview, int i)
    {
        // At 100 the bar is hidden (8 is GONE); otherwise it is shown (0) with the current
        // percent.
        if(i == 100)
        {
            activity.progressView.setVisibility(8);
        } else
        {
            activity.progressView.setVisibility(0);
            activity.progressView.setProgress(i);
        }
        super.onProgressChanged(webview, i);
    }

    GameWebChromeClient(H5GameWebActivity h5gamewebactivity)
    {
        activity = h5gamewebactivity;
    }
}
