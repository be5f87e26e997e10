/*
 * Walks the user through turning the keyboard on and picking it. The buttons open the system
 * input-method settings or the picker. A polling Timer, two content observers on the secure
 * settings, and refreshes on resume and focus all end in refreshSteps or the enabled check. These
 * update the buttons and, once the keyboard is both enabled and selected, hand over to the main
 * screen. The stopped flag ends polling and the hand-over, and onDestroy releases the timer,
 * handlers, observer, pulse and animators.
 */
package app.keyboard.ui;

import a.keyboard.R;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.android.inputmethod.common.utils.InputMethodUtils;
import com.android.inputmethod.common.utils.ToastUtils;
import com.android.inputmethod.common.view.dialog.GuideTipDialog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

/**
 * Simple setup guide: step 1 enables the keyboard in the system settings, step 2 selects it in the
 * input-method picker; then the main screen opens.
 */
public class GuideNewActivity extends AppCompatActivity {
    /**
     * Milliseconds between enabled checks while step 1 waits on the settings screen.
     */
    private static final long CHECK_DELAY = 500L;

    View logo, title, subtitle, key1, key2, key3, key4, key5, steps;
    View firstNumber, firstText, firstArrow;
    View secondNumber, secondText, secondArrow;
    final Path firstPointer = new Path();
    final Path secondPointer = new Path();
    // 0: step 1 (enable), 1: step 2 (select)
    int mode;
    /**
     * Holds every started entrance set, so onDestroy can cancel any that are still running.
     */
    final List<AnimatorSet> animatorSets = new ArrayList<>();
    /**
     * Set once the main screen has been launched or the activity is destroyed. It is volatile so
     * that writes made on the main thread are visible to any other thread that reads it.
     */
    volatile boolean stopped;
    /**
     * Both handlers are bound to the main looper, so work posted to them from any thread runs on
     * the UI thread.
     */
    final Handler timerHandler = new GuideNewMessageHandler(this);
    final Handler messageHandler = new GuideNewMessageHandler(this);
    InputMethodManager inputMethodManager;

    TextView firstButton;
    TextView secondButton;
    private GuideTipDialog tipDialog;
    private GuideNewSettingsObserver settingsObserver;
    /**
     * A daemon Timer thread. Once cancelled, schedule throws IllegalStateException, which is why
     * onDestroy sets stopped before cancel and scheduleCheck tests stopped first.
     */
    private final Timer timer = new Timer(true);
    private Disposable pulse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_new);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        logo = findViewById(R.id.guide_new_logo);
        title = findViewById(R.id.guide_new_title);
        subtitle = findViewById(R.id.guide_new_subtitle);
        key1 = findViewById(R.id.guide_new_key1);
        key2 = findViewById(R.id.guide_new_key2);
        key3 = findViewById(R.id.guide_new_key3);
        key4 = findViewById(R.id.guide_new_key4);
        key5 = findViewById(R.id.guide_new_key5);
        steps = findViewById(R.id.guide_new_steps);
        firstNumber = findViewById(R.id.guide_new_step1_number);
        firstText = findViewById(R.id.guide_new_step1_text);
        firstArrow = findViewById(R.id.guide_new_step1_arrow);
        firstButton = findViewById(R.id.guide_new_step1_button);
        secondNumber = findViewById(R.id.guide_new_step2_number);
        secondText = findViewById(R.id.guide_new_step2_text);
        secondArrow = findViewById(R.id.guide_new_step2_arrow);
        secondButton = findViewById(R.id.guide_new_step2_button);
        firstButton.setOnClickListener(new GuideNewFirstClickListener(this));
        secondButton.setOnClickListener(new GuideNewSecondClickListener(this));

        AnimatorSet entrance = new AnimatorSet();
        // The five 250 ms fades run one after another, so the steps start appearing 1 s after
        // creation and finish at about 1.25 s.
        entrance.playSequentially(fadeIn(new ShowLogoListener(this), logo),
                fadeIn(new ShowTitleListener(this), title),
                fadeIn(new ShowSubtitleListener(this), subtitle),
                fadeIn(new ShowFiveViewsListener(this), key1, key2, key3, key4, key5),
                fadeIn(new ShowStepsListener(this), steps));
        entrance.start();
        animatorSets.add(entrance);

        settingsObserver = new GuideNewSettingsObserver(this);
        // Both keys are watched: enabling the keyboard changes the enabled list, and choosing it
        // in the picker changes the default.
        getContentResolver().registerContentObserver(Settings.Secure.getUriFor(Settings.Secure.ENABLED_INPUT_METHODS),
                false, settingsObserver);
        getContentResolver().registerContentObserver(Settings.Secure.getUriFor(Settings.Secure.DEFAULT_INPUT_METHOD),
                false, settingsObserver);
        // Every 1.5 s a pulse runs on the main thread until the check says the guide is done. The
        // scheduler posts through messageHandler, so removing that handler's callbacks also drops
        // any pending ticks.
        pulse = Observable.interval(1500L, TimeUnit.MILLISECONDS, Schedulers.from(messageHandler::post))
                .takeWhile(new GuideNewNotDoneCheck(this))
                .subscribe(new GuideNewPulseAnimationConsumer(this));
    }

    private Animator fadeIn(Animator.AnimatorListener listener, View... views) {
        AnimatorSet set = new AnimatorSet();
        Animator[] fades = new Animator[views.length];
        for (int i = 0; i < views.length; i++) {
            // Each view is hidden before its turn so nothing shows at full alpha early; animating
            // alpha alone does not make an INVISIBLE view visible again.
            views[i].setVisibility(View.INVISIBLE);
            fades[i] = ObjectAnimator.ofFloat(views[i], "alpha", 0F, 1F);
        }
        set.playTogether(fades);
        set.setDuration(250L);
        set.addListener(listener);
        return set;
    }

    @Override
    protected void onResume() {
        super.onResume();
        messageHandler.post(new GuideNewRefreshRunnable(this));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The input-method picker has closed.
        if (hasFocus) {
            messageHandler.post(new GuideNewRefreshRunnable(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set before timer.cancel so no later check tries to schedule on the cancelled timer.
        stopped = true;
        timer.cancel();
        pulse.dispose();
        timerHandler.removeCallbacksAndMessages(null);
        messageHandler.removeCallbacksAndMessages(null);
        getContentResolver().unregisterContentObserver(settingsObserver);
        for (AnimatorSet set : animatorSets) {
            set.cancel();
        }
        hideTips(this);
    }

    static void handleFirstClick(GuideNewActivity activity) {
        Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
        // NO_HISTORY keeps the settings screen out of the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            activity.startActivity(intent);
            // Polling starts only when the settings screen actually opened; the failure branch
            // shows a toast and schedules nothing.
            activity.scheduleCheck();
            activity.messageHandler.postDelayed(new GuideNewStepTextRunnable(activity, false), 1000L);
        } catch (ActivityNotFoundException e) {
            ToastUtils.makeText(activity.getApplicationContext(),
                    R.string.setup_wizard_step_one_action_error_no_settings_activity, Toast.LENGTH_LONG).show();
        }
    }

    static void handleSecondClick(GuideNewActivity activity) {
        activity.inputMethodManager.showInputMethodPicker();
        // The step-two text follows 400 ms after the picker opens, while step one's waits 1 s
        // after the settings screen.
        activity.messageHandler.postDelayed(new GuideNewStepTextRunnable(activity, true), 400L);
    }

    static void showStepText(GuideNewActivity activity, boolean isStepTwo, String text) {
        // The dialog is created lazily and reused; hideTips closes and drops it, so the next tip
        // builds a new one.
        if (activity.tipDialog == null) {
            activity.tipDialog = new GuideTipDialog(activity);
        }
        activity.tipDialog.showTip(isStepTwo, text);
    }

    static void hideTips(GuideNewActivity activity) {
        if (activity.tipDialog != null) {
            activity.tipDialog.close();
            activity.tipDialog = null;
        }
    }

    // Shows the step the keyboard's state calls for; with both steps done it opens the main screen.
    static void refreshSteps(GuideNewActivity activity) {
        boolean enabled = InputMethodUtils.isImeEnabled(activity, activity.inputMethodManager);
        if (enabled && InputMethodUtils.isImeSelected(activity, activity.inputMethodManager)) {
            // Several refreshes can arrive close together (resume, focus, observer, enabled
            // check); stopped lets only the first one launch the main screen.
            if (!activity.stopped) {
                activity.stopped = true;
                new LaunchMainRunnable(new HostActivityHolder(activity)).run();
            }
            return;
        }
        // Enabled but not yet selected gives mode 1: step 1 shows done and is disabled, and step 2
        // is enabled at full alpha. Not enabled gives mode 0, with step 2 dimmed to 0.4 and its
        // button disabled.
        activity.mode = enabled ? 1 : 0;
        activity.firstButton.setEnabled(!enabled);
        activity.firstButton.setText(enabled ? R.string.guide_new_done : R.string.enable);
        activity.secondButton.setEnabled(enabled);
        activity.steps.findViewById(R.id.guide_new_step2).setAlpha(enabled ? 1F : 0.4F);
    }

    private void scheduleCheck() {
        if (!stopped) {
            // Schedules a single check 500 ms from now; the loop continues only because
            // onKeyboardNotEnabled calls this again.
            timer.schedule(new DelayedMessageTask(this), CHECK_DELAY);
        }
    }

    void onKeyboardEnabled() {
        // SINGLE_TOP with CLEAR_TOP brings this existing instance back to the front instead of
        // creating a new one, and finishes whatever was opened over it.
        if (mode == 0) {
            // Back from the system settings to step 2.
            startActivity(new Intent(this, GuideNewActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        // Runs in both modes, so the buttons move to step 2 or the hand-over happens.
        messageHandler.post(new GuideNewRefreshRunnable(this));
    }

    void onKeyboardNotEnabled() {
        if (mode == 0) {
            // In mode 1 the polling loop ends here.
            scheduleCheck();
        }
    }
}
