/*
 * Download progress dialog for one theme: it shows the theme image and an ad, starts the download
 * and runs a timed progress bar. A first animator fills the bar from 0 to 0.8 over five seconds.
 * markProgressReady and onDownloadComplete each set one flag, and startPulse plays the final 0.8
 * to 1.0 step only once both are set. Dismissing without applying deletes the theme's files and
 * posts ThemeDialogDismissEvent.
 */
package app.keyboard.ui.theme;

import app.keyboard.R;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.inputmethod.common.advertisement.AdCallback;
import com.android.inputmethod.common.advertisement.AdManager;
import com.android.inputmethod.common.data.ThemeModel;
import com.android.inputmethod.common.listener.event.ThemeDialogDismissEvent;
import com.android.inputmethod.common.service.DownloadService;
import com.android.inputmethod.common.view.progressbar.MagicProgressBar;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ThemeDialog extends AppCompatDialog implements ValueAnimator.AnimatorUpdateListener {
    MagicProgressBar progressBar;
    TextView downloadText;
    TextView applyButton;
    ThemeDialogListener listener;

    /**
     * Both animators feed onAnimationUpdate, so the bar shows whichever one is running.
     */
    private ValueAnimator fadeInAnimator;
    private ValueAnimator pulseAnimator;
    private AdManager adManager;
    private AdCallback adListener;
    /**
     * Together with downloadComplete, this gates startPulse.
     */
    boolean progressReady = false;
    private boolean downloadComplete = false;
    /**
     * Once true, dismiss keeps the downloaded files and posts no dismiss event.
     */
    boolean applied = false;
    private ThemeModel theme;

    public ThemeDialog(Context context, ThemeModel theme, ThemeDialogListener listener) {
        super(context);
        this.theme = theme;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_theme_download_prog);

        progressBar = findViewById(R.id.sticker_progressbar);
        downloadText = findViewById(R.id.sticker_download);
        applyButton = findViewById(R.id.theme_download_apply);
        ImageView imageView = findViewById(R.id.sticker_dialog_iv);
        LinearLayout adLayout = findViewById(R.id.sticker_dialog_ad);
        Glide.with(getContext()).load(theme.big_image).into(imageView);

        // Hidden at first; its clicks go through ThemeDialogConfirmClickListener.
        applyButton.setVisibility(View.GONE);
        applyButton.setOnClickListener(new ThemeDialogConfirmClickListener(this));

        findViewById(R.id.sticker_dialog_iv_close).setOnClickListener(new ThemeDialogDismissClickListener(this));

        // The shown progress is time-based, not tied to bytes received: the bar moves from 0 to
        // 0.8 over 5000 ms.
        fadeInAnimator = new ValueAnimator();
        fadeInAnimator.setFloatValues(0.0f, 0.8f);
        fadeInAnimator.addUpdateListener(this);
        fadeInAnimator.addListener(new ThemeDialogShowAnimatorListener(this));
        fadeInAnimator.setDuration(5000);
        fadeInAnimator.start();

        // Ad configuration passed as-is to AdManager; ThemeDialogAdListener receives the callbacks
        // along with adLayout.
        ArrayList<Object> adItems = new ArrayList<>();
        adItems.add("");
        adItems.add(159685);
        adItems.add("admob");
        adItems.add("");
        adItems.add("altamob");
        adItems.add("");
        adListener = new ThemeDialogAdListener(this, adLayout);
        adManager = new AdManager(adListener, getContext(), adItems);

        // Requests the download by the theme's numeric id.
        DownloadService.start(getContext(), "https://www.themes.example/api/v2/themes/" +
                theme.id + "/download/");
    }

    /** The fake progress has reached 0.8: from now on a finished download completes it. */
    final void markProgressReady() {
        progressReady = true;
    }

    final void finishProgressAnimation() {
        // Jumps the bar straight to full.
        progressBar.setSmoothPercent(1.0f);
    }

    public final void onDownloadComplete() {
        downloadComplete = true;
        startPulse();
    }

    final void startPulse() {
        // Does nothing until both flags are set, so a call made before then has no effect and
        // startPulse must be called again once the other flag arrives.
        if (progressReady && downloadComplete) {
            pulseAnimator = new ValueAnimator();
            pulseAnimator.setFloatValues(0.8f, 1.0f);
            pulseAnimator.addUpdateListener(this);
            pulseAnimator.addListener(new ThemeDialogSuccessAnimatorListener(this));
            pulseAnimator.setDuration(1000);
            pulseAnimator.start();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        adListener = null;
        // Listeners are removed before cancel because cancel fires onAnimationCancel and
        // onAnimationEnd, which would otherwise run the show and success handlers on a closed
        // dialog.
        if (fadeInAnimator != null) {
            fadeInAnimator.removeAllListeners();
            fadeInAnimator.cancel();
        }
        if (pulseAnimator != null) {
            pulseAnimator.removeAllListeners();
            pulseAnimator.cancel();
        }
        // A dialog closed before its theme is applied removes the theme's files and announces the
        // dismissal over EventBus.
        if (!applied) {
            EventBus.getDefault().post(new ThemeDialogDismissEvent());
            ThemeFileUtils.deleteThemeFiles(theme.theme_id);
        }
        if (adManager != null){
            adManager.destroy();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast holds because both animators are set with float values.
        float percent = (float) animation.getAnimatedValue();
        progressBar.setSmoothPercent(percent);
    }

    public interface ThemeDialogListener {
        void onApply();

        void onDownloaded();
    }
}
