/*
 * Shows a download progress dialog whose bar fills in two phases, with an ad shown while waiting.
 * onCreate starts the first phase, 0 to 0.8 over three seconds, and creates the AdManager with an
 * AdContainerCallback. The second phase, 0.8 to 1 over one second, starts in startSecondPhase only
 * after both firstPhaseEnded and packReady are set; markPackReady calls it itself. After
 * markCompleted, dismiss calls the CompletionListener, and it always cancels both animators and
 * destroys the ad loader.
 */
package app.keyboard.ui.sticker;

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
import com.android.inputmethod.common.listener.CompletionListener;
import com.android.inputmethod.common.view.progressbar.MagicProgressBar;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class StickerDialog extends AppCompatDialog
    implements ValueAnimator.AnimatorUpdateListener {
  private ValueAnimator showAnimator;
  private ValueAnimator hideAnimator;
  boolean firstPhaseEnded = false;
  TextView downloadText;
  private AdCallback adListener;
  private AdManager adLoader;
  MagicProgressBar progressBar;
  private boolean packReady = false;
  private String iconUrl;
  /**
   * Set by markCompleted; dismiss calls the callback only when it is true, so closing before the
   * second phase ends skips it.
   */
  boolean completed = false;
  private CompletionListener callback;

  public StickerDialog(Context context, String iconUrl,
      CompletionListener callback) {
    super(context);
    this.iconUrl = iconUrl;
    this.callback = callback;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_sticker_detail);

    ImageView downloadView = findViewById(R.id.sticker_dialog_iv);
    Glide.with(getContext()).load(iconUrl).into(downloadView);

    LinearLayout adContainer = findViewById(R.id.sticker_dialog_ad);
    progressBar = findViewById(R.id.sticker_progressbar);
    View closeText = findViewById(R.id.sticker_dialog_iv_close);
    closeText.setOnClickListener(new DialogDismissClickListener(this));
    downloadText = findViewById(R.id.sticker_download);

    showAnimator = new ValueAnimator();
    showAnimator.setFloatValues(0f, 0.8f);
    showAnimator.addUpdateListener(this);
    showAnimator.addListener(new FirstPhaseEndListener(this));
    showAnimator.setDuration(3000);

    showAnimator.start();

    List<Object> list = new ArrayList<>();
    list.add("");
    list.add(Integer.valueOf(159685));
    list.add("admob");
    list.add("");
    list.add("altamob");
    list.add("");
    adListener = new AdContainerCallback(this, adContainer);
    adLoader = new AdManager(adListener,
        getContext(), list);
  }

  /**
   * Returns this so callers can chain show(); called before onCreate, it only sets the flag
   * because firstPhaseEnded is still false.
   */
  public final StickerDialog markPackReady() {
    packReady = true;
    startSecondPhase();
    return this;
  }

  public final void startSecondPhase() {
    if (firstPhaseEnded && packReady) {
      hideAnimator = new ValueAnimator();
      hideAnimator.setFloatValues(0.8f, 1f);
      hideAnimator.addUpdateListener(this);
      hideAnimator.addListener(new SecondPhaseEndListener(this));
      hideAnimator.setDuration(1000);
      hideAnimator.start();
    }
  }

  @Override
  public void dismiss() {
    super.dismiss();
    adListener = null;
    // Listeners are removed before cancel, because cancelling a ValueAnimator also fires
    // onAnimationEnd, which would otherwise mark a phase as ended.
    if (showAnimator != null) {
      showAnimator.removeAllListeners();
      showAnimator.cancel();
    }
    if (hideAnimator != null) {
      hideAnimator.removeAllListeners();
      hideAnimator.cancel();
    }
    if (completed) {
      callback.onComplete();
    }
    if (adLoader != null) {
      adLoader.destroy();
    }
  }

  /**
   * The first progress phase has ended; the second may start once the pack is there.
   */
  final void markFirstPhaseEnded() {
    firstPhaseEnded = true;
  }

  /**
   * The second progress phase has ended: the pack is added when the dialog closes.
   */
  final void markCompleted() {
    completed = true;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // Both animators feed this same bar, so it moves from 0 to 1 across the two phases without a
    // jump.
    float value = (float) animation.getAnimatedValue();
    progressBar.setSmoothPercent(value);
  }
}
