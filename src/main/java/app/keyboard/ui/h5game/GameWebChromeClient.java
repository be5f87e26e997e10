/*
 * Chrome client for H5GameWebActivity's WebView. It copies page-load progress onto the activity's
 * progress bar, which starts at 10 and then follows each report.
 */
package app.keyboard.ui.h5game;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class GameWebChromeClient extends WebChromeClient
{
    final H5GameWebActivity activity;

    @Override
    public final void onProgressChanged(WebView webView, int progress)
    {
        // At 100 the bar is hidden (GONE); otherwise it is shown (VISIBLE) with the current
        // percent.
        if(progress == 100)
        {
            activity.progressView.setVisibility(View.GONE);
        } else
        {
            activity.progressView.setVisibility(View.VISIBLE);
            activity.progressView.setProgress(progress);
        }
        // The bar is updated before the base WebChromeClient handling runs.
        super.onProgressChanged(webView, progress);
    }

    GameWebChromeClient(H5GameWebActivity activity)
    {
        this.activity = activity;
    }
}
