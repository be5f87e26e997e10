/*
 * Full-screen WebView screen that plays one HTML5 game. It takes the URL and orientation from the
 * launching intent's bundle_url and bundle_orientation extras, falling back to a fixed game URL
 * and to portrait. A thin progress bar sits inside the WebView and is updated by
 * GameWebChromeClient, and GameWebViewClient keeps link navigation in the same WebView. onDestroy
 * detaches and destroys the WebView.
 */
package app.keyboard.ui.h5game;

import app.keyboard.R;
import app.keyboard.ui.searchwebview.ProgressView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.android.inputmethod.common.utils.DensityUtils;
import com.android.inputmethod.common.utils.LogUtils;

public class H5GameWebActivity extends Activity
{

    public H5GameWebActivity()
    {
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(@Nullable Bundle bundle)
    {
        super.onCreate(bundle);
        // Full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_web);
        progressView = new ProgressView(this);
        // The bar is full width and 2 dp tall.
        ViewGroup.LayoutParams layoutparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(2F));
        progressView.setLayoutParams(layoutparams);
        progressView.setColor(Color.BLUE);
        // Starting at 10 makes the bar visible before the first progress callback arrives.
        progressView.setProgress(10);
        webView = findViewById(R.id.search_web);
        Intent intent = getIntent();
        String url = null;
        String orientation;
        if(intent != null)
        {
            url = intent.getStringExtra("bundle_url");
            orientation = intent.getStringExtra("bundle_orientation");
        } else
        {
            orientation = null;
        }
        if(url == null)
            url = "https://play.famobi.com/smarty-bubbles/A-QIX3D";
        // Only the exact string landscape selects landscape; null or any other value gives
        // portrait. Calling equals on the literal means a null extra needs no separate check.
        if("landscape".equals(orientation))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        webView.addView(progressView);
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new GameWebViewClient(this));
        webView.setWebChromeClient(new GameWebChromeClient(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only delegates, so every key, including back, gets the default Activity handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        try
        {
            // The WebView is stopped and detached from its parent before it is destroyed. Any
            // exception during teardown is printed and logged instead of escaping onDestroy.
            webView.stopLoading();
            ((ViewGroup)webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            LogUtils.logException(exception);
        }
    }

    /**
     * Package-visible so that GameWebChromeClient can update it.
     */
    ProgressView progressView;
    private WebView webView;
}
