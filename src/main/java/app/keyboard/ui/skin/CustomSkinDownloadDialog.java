/*
 * Runs a two-stage progress for the skin being made, then hands the outcome to the activity.
 * onCreate starts a 0 to 0.8 animator, and its end listener chains a 0.8 to 1 animator and
 * requests the ad. The end of that second animator marks success and reveals the apply button.
 * Both animators feed the same onAnimationUpdate, so the bar moves without a break from 0 to 1
 * over about two seconds. dismiss is the single exit: it stops the animators, destroys the ad
 * manager and calls activity.saveSkin only when succeeded is set.
 */
package app.keyboard.ui.skin;

import app.keyboard.R;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.inputmethod.common.advertisement.AdManager;
import com.android.inputmethod.common.view.progressbar.MagicProgressBar;

import java.util.ArrayList;

/**
 * Shown by the editor's Save: the skin is being made (progress), then it is ready (success text,
 * the ad and the apply button). The apply button saves and applies the skin.
 */
public class CustomSkinDownloadDialog extends AppCompatDialog implements ValueAnimator.AnimatorUpdateListener {
    final CustomSkinActivity activity;
    MagicProgressBar downloadView;
    TextView statusText;
    AdLoader adLoader;
    private View applyButton;
    private ValueAnimator progressAnimator;
    private ValueAnimator successAnimator;
    /**
     * Set only by onSuccessAnimationEnd and cleared by the close button; dismiss reads it to
     * decide whether the skin is saved.
     */
    private boolean succeeded;

    public CustomSkinDownloadDialog(CustomSkinActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_theme_download_prog);
        // Back and outside touches can't close it, so dismiss comes only from the apply or the
        // close button.
        setCancelable(false);
        downloadView = findViewById(R.id.sticker_progressbar);
        statusText = findViewById(R.id.sticker_download);
        applyButton = findViewById(R.id.theme_download_apply);
        ImageView imageView = findViewById(R.id.sticker_dialog_iv);
        // Shows the activity's previewBitmap, the same image SkinLoader later scales and saves as
        // the preview.
        imageView.setImageBitmap(activity.previewBitmap);
        applyButton.setVisibility(View.GONE);
        applyButton.setOnClickListener(new DismissClickListener(this));
        // Closing it before the apply button is taken drops the skin.
        findViewById(R.id.sticker_dialog_iv_close).setOnClickListener(v -> {
            succeeded = false;
            dismiss();
        });
        adLoader = new AdLoader((LinearLayout) findViewById(R.id.sticker_dialog_ad));

        // Both animators use this class as update listener, and their ranges meet at 0.8, so the
        // bar never jumps between stages.
        progressAnimator = ValueAnimator.ofFloat(0f, 0.8f);
        progressAnimator.addUpdateListener(this);
        progressAnimator.addListener(new ProgressAnimatorListener(this));
        progressAnimator.setDuration(1500);
        progressAnimator.start();
    }

    final void onProgressAnimationEnd() {
        successAnimator = ValueAnimator.ofFloat(0.8f, 1f);
        successAnimator.addUpdateListener(this);
        successAnimator.addListener(new SuccessAnimatorListener(this));
        successAnimator.setDuration(500);
        successAnimator.start();
    }

    final void loadAd() {
        ArrayList<Object> adItems = new ArrayList<>();
        adItems.add("");
        adItems.add(159685);
        adItems.add("admob");
        adItems.add("");
        adItems.add("altamob");
        adItems.add("");
        adLoader.manager = new AdManager(new AdViewListener(this, adLoader.layout), getContext(), adItems);
    }

    final void onSuccessAnimationEnd() {
        succeeded = true;
        applyButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        downloadView.setSmoothPercent((float) animation.getAnimatedValue());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Listeners are removed before cancel because Animator.cancel also fires onAnimationEnd;
        // otherwise a dismiss mid-progress would still start the success stage, load an ad or
        // reveal the apply button after the dialog is gone.
        for (ValueAnimator animator : new ValueAnimator[]{progressAnimator, successAnimator}) {
            if (animator != null) {
                animator.removeAllListeners();
                animator.cancel();
            }
        }
        // manager exists only once loadAd has run, that is after the first stage ended.
        if (adLoader != null && adLoader.manager != null) {
            adLoader.manager.destroy();
        }
        if (succeeded) {
            activity.saveSkin();
        }
    }

    /** Loads the ad into a hidden layout as soon as the progress ends and shows it on success. */
    static final class AdLoader {
        final LinearLayout layout;
        AdManager manager;

        AdLoader(LinearLayout layout) {
            this.layout = layout;
            layout.setVisibility(View.GONE);
        }

        void show() {
            layout.setVisibility(View.VISIBLE);
        }
    }
}
