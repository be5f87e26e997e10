/*
 * Walks the user through enabling and then selecting this keyboard. Devices without OpenGL ES 2.0,
 * devices below Lollipop, and users flagged by GuideUtils go to GuideNewActivity, while users who
 * are already set up go to MainActivityTwo. onResume then builds one of two screens: an OpenGL
 * background with a switch button once the input method is enabled, or, the first time it is not,
 * a hidden GL view plus four stacked Lottie animations. Opening system settings or the picker
 * starts a poll on the shared handler. Messages 446 and 447 are re-sent by checkImeEnabled and
 * checkImeSelected until the state changes. The main button shrinks to a 50 dp circle in
 * animateSize and grows back in restoreSize.
 */
package app.keyboard.ui;

import a.keyboard.R;
import a.keyboard.view.opengl.GuideThemeGLSurfaceView;
import a.keyboard.view.opengl.GuideThemeRenderer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ConfigurationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.android.inputmethod.common.listener.receiver.CheckObtainedBroadcastReceiver;
import com.android.inputmethod.common.utils.DensityUtils;
import com.android.inputmethod.common.utils.GuideUtils;
import com.android.inputmethod.common.utils.InputMethodUtils;
import com.android.inputmethod.common.utils.ListUtils;
import com.android.inputmethod.common.utils.LogUtils;
import com.android.inputmethod.common.utils.LottieUtils;
import com.android.inputmethod.common.utils.ToastUtils;
import com.android.inputmethod.common.view.dialog.GuideTipDialog;
import com.android.inputmethod.common.view.skin.SkinView;

public class GuideThemeActivity extends AppCompatActivity {

	/**
	 * Vertical position of the main button on a 1920-pixel-tall reference screen; onResume scales
	 * it, so on a 960-pixel screen the button's y is 960 / 1920 * 1535 = 767.5.
	 */
	private static final float GUIDE_BUTTON_HEIGHT = 1535F;

	/**
	 * Same reference-screen position for the tip text, which sits above the button: 1380 against
	 * 1535.
	 */
	private static final float SWITCH_BUTTON_HEIGHT = 1380F;

	/**
	 * Carries the 446 and 447 check messages and every delayed runnable posted here; onDestroy
	 * removes all of them so none runs after the activity is gone.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new GuideThemeMessageHandler(this);

	/**
	 * Delay before the step-text runnable after the picker is shown (step two), shorter than the
	 * delay used after opening settings.
	 */
	private static final int DELAY_OPEN_TIME = 400;

	/**
	 * Delay before the step-text runnable after the input method settings screen is opened.
	 */
	private static final int DELAY_INTERVAL_TIME = 1000;

	boolean flag;
	// 返回来的时候是否重启activity
	boolean restartOnResume;
	boolean pendingFlag;

	/**
	 * Fetched in onCreate and reused by onResume and both check methods for the enabled and
	 * selected queries.
	 */
	InputMethodManager inputMethodManager;

	/**
	 * Set only in onCreate and cleared in the Lottie branch of onResume, so that branch runs at
	 * most once per instance.
	 */
	private boolean guideReady;

	/**
	 * Recreated in both setup branches of onResume; onPause and onResume forward to it only when
	 * it exists.
	 */
	GuideThemeGLSurfaceView glSurfaceView;
	GuideThemeRenderer renderer;
	FrameLayout guideThemeMainRelativeLayout;
	FrameLayout mainFrameLayout;
	TextView enableTextView;
	TextView enableTipTextView;

	LottieAnimationView lottieView1;
	LottieAnimationView lottieView2;
	LottieAnimationView lottieView3;
	LottieAnimationView lottieView4;

	private GuideTipDialog guideTipDialog;

	Context appContext;
	/**
	 * Original button size from dimension resources, the target restoreSize animates back to after
	 * animateSize shrank it.
	 */
	int guideEnableTextViewWidth;
	int guideEnableTextViewHeight;

	/**
	 * Press-style bounce of the main button, built in onCreate; started by startAnimation and
	 * stopped by cancelAnimation.
	 */
	AnimatorSet animatorSet;
	// 动画的被cancel的状态
	boolean animationCancelled;
	boolean reversed;
	boolean applying;
	boolean stepTwoShown;
	boolean tipShown;
	SkinView skinView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CheckObtainedBroadcastReceiver.init();
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// When the keyboard is already enabled and selected there is nothing to guide, so the main
		// screen opens and this activity finishes before any layout is set.
		if(InputMethodUtils.isImeEnabled(this, inputMethodManager) && InputMethodUtils.isImeSelected(this, inputMethodManager)){
            Intent intent = new Intent(this, MainActivityTwo.class);
            startActivity(intent);
            finish();
            return;
        }
		// 判断OpenGL ES版本，不支持则跳到GuideNewActivity
		int glEsVersion = 1;
		ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		if(mngr != null) {
            final ConfigurationInfo configurationInfo = mngr.getDeviceConfigurationInfo();
            // reqGlEsVersion holds the major version in its upper 16 bits, so 0x20000 means ES
            // 2.0; 0 marks support, and the initial 1 also sends a missing ActivityManager to the
            // simple guide.
            glEsVersion = (int) (configurationInfo.reqGlEsVersion >= 0x20000 ? 0 : 1);
        }
		// Any of the three conditions sends the user to the non-OpenGL guide; the return stops
		// onCreate before the fullscreen layout is built.
		if(glEsVersion != 0 || GuideUtils.shouldUseSimpleGuide(this) || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
			Intent intent = new Intent(this, GuideNewActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			return;
		}
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 设置竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 隐藏ToolBar
        if(getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        setContentView(R.layout.activity_guide3);

        appContext = getApplicationContext();
		guideEnableTextViewWidth = getResources().getDimensionPixelSize(R.dimen.guide_enable_text_view_width);
		guideEnableTextViewHeight = getResources().getDimensionPixelSize(R.dimen.guide_enable_text_view_height);
		guideThemeMainRelativeLayout = (FrameLayout) findViewById(R.id.guide_theme_main_relative_layout);
		mainFrameLayout = (FrameLayout) findViewById(R.id.main_frame_layout);
		enableTextView = (TextView) findViewById(R.id.enable_text_view);
		enableTipTextView = (TextView) findViewById(R.id.enable_tip_text_view);
		// Lets the first onResume choose one of its setup branches; the button and tip stay hidden
		// until that branch decides what they show.
		guideReady = true;
		enableTextView.setVisibility(View.GONE);
		enableTipTextView.setVisibility(View.GONE);

		// The six scale animators form one bounce of the main button: 1.0 down to 0.9, up to 1.05,
		// then back to 1.0, with X and Y in step.
		ObjectAnimator leftTextViewAnimatorX1 = ObjectAnimator.ofFloat(enableTextView, "scaleX", 1.0f, 0.9f);
		leftTextViewAnimatorX1.setDuration(120L);
		ObjectAnimator leftTextViewAnimatorY1 = ObjectAnimator.ofFloat(enableTextView, "scaleY", 1.0f, 0.9f);
		leftTextViewAnimatorY1.setDuration(120L);
		ObjectAnimator leftTextViewAnimatorX2 = ObjectAnimator.ofFloat(enableTextView, "scaleX", 0.9f, 1.05f);
		leftTextViewAnimatorX2.setDuration(120L);
		ObjectAnimator leftTextViewAnimatorY2 = ObjectAnimator.ofFloat(enableTextView, "scaleY", 0.9f, 1.05f);
		leftTextViewAnimatorY2.setDuration(120L);
		ObjectAnimator leftTextViewAnimatorX3 = ObjectAnimator.ofFloat(enableTextView, "scaleX", 1.05f, 1.0f);
		leftTextViewAnimatorX3.setDuration(80L);
		ObjectAnimator leftTextViewAnimatorY3 = ObjectAnimator.ofFloat(enableTextView, "scaleY", 1.05f, 1.0f);
		leftTextViewAnimatorY3.setDuration(80L);

		AnimatorSet animatorSetTwo = new AnimatorSet();
		// X2 and Y2 run together, and X3 and Y3 both start after X2 ends, so the overshoot and
		// settle take 120 + 80 = 200 ms.
		animatorSetTwo.play(leftTextViewAnimatorX2).with(leftTextViewAnimatorY2).before(leftTextViewAnimatorX3).before(leftTextViewAnimatorY3);
		animatorSet = new AnimatorSet();
		// The shrink phase runs first, for a full bounce of 120 + 120 + 80 = 320 ms per start.
		animatorSet.play(leftTextViewAnimatorX1).with(leftTextViewAnimatorY1).before(animatorSetTwo);
		animatorSet.addListener(new GuideLoopAnimatorListener(this));

		// 设置隐私协议
		TextView tvPrivacy = (TextView) findViewById(R.id.tv_privacy);
		// All three spans run from the first occurrence of "Terms" to the end of the text, so the
		// string resource must contain that word; only that tail is underlined, colored white and
		// made clickable.
		String mPromotionTermsText = getResources().getString(R.string.custom_guide_bottom_text);
		SpannableString mSpannableString = new SpannableString(mPromotionTermsText);
		mSpannableString.setSpan(new WebsiteLinkSpan(this, tvPrivacy),
				mPromotionTermsText.indexOf("Terms"), mPromotionTermsText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		//下换线
		mSpannableString.setSpan(new UnderlineSpan(), mPromotionTermsText.indexOf("Terms"),
				mPromotionTermsText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		//设置颜色
		mSpannableString.setSpan(
				new ForegroundColorSpan(getResources().getColor(R.color.white)), mPromotionTermsText.indexOf("Terms"),
				mPromotionTermsText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		// Needed for clickable spans in the text to receive taps; without it the text would only
		// be styled.
		tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
		//设置超链接文字已经点击后的背景色
		tvPrivacy.setHighlightColor(getResources().getColor(R.color.tranparent));
		tvPrivacy.setText(mSpannableString);
	}

	/**
	 * The flag is only set when the bounce set exists, and startAnimation clears it again.
	 */
	final void cancelAnimation(){
		if(animatorSet != null) {
			animatorSet.cancel();
			animationCancelled = true;
		}
	}

	/**
	 * Shrinks the main button's height and width together from their current size to 50 dp over
	 * 200 ms, accelerating; the listener gets afterAction and showLoading for when this ends. The
	 * local set is separate from the bounce field, so cancelAnimation does not stop it.
	 */
	final void animateSize(final boolean showLoading , final Animator.AnimatorListener afterAction){
		int endSize = DensityUtils.dpToPx(this, 50F);
		ValueAnimator valueAnimator1 = ValueAnimator.ofInt(enableTextView.getHeight(),endSize);
		valueAnimator1.setInterpolator(new AccelerateInterpolator());
		ViewGroup.LayoutParams params = enableTextView.getLayoutParams();
		valueAnimator1.addUpdateListener(new GuideThemeHeightAnimator(this, params));
		ValueAnimator valueAnimator2 = ValueAnimator.ofInt(enableTextView.getWidth(),endSize);
		valueAnimator2.setInterpolator(new AccelerateInterpolator());
		valueAnimator2.addUpdateListener(new GuideThemeWidthIntAnimator(this, params));
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setDuration(200L);
		animatorSet.playTogether(valueAnimator1, valueAnimator2);
		animatorSet.addListener(new GuideThemeLottieAnimationListener(this, afterAction, showLoading));
		animatorSet.start();
	}

	/**
	 * The enabled check is queued before leaving for settings so polling runs while the user is
	 * away, and FLAG_ACTIVITY_NO_HISTORY keeps the settings screen off the back stack. The step
	 * text is posted only when the settings screen actually opened; otherwise a toast reports it.
	 */
	final void openInputMethodSettings(){
		scheduleEnabledCheck();
		Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		try {
			startActivity(intent);
			postDelayedAction(false);
		} catch (ActivityNotFoundException e) {
			ToastUtils.makeText(appContext,
					R.string.setup_wizard_step_one_action_error_no_settings_activity,
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Queues the selected check, shows the system keyboard picker if the service is available, and
	 * posts the step-two text after 400 ms in either case.
	 */
	final void showInputMethodPicker(){
		scheduleSelectedCheck();
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager != null) {
			inputMethodManager.showInputMethodPicker();
		}
		postDelayedAction(true);
	}

	/**
	 * First poll of the enabled state, 200 ms from now; checkImeEnabled re-sends the same message
	 * while the input method is still not enabled.
	 */
	final void scheduleEnabledCheck(){
		handler.sendMessageDelayed(handler.obtainMessage(446), 200L);
	}

	/**
	 * Same 200 ms polling for the selected state, re-sent by checkImeSelected until the keyboard
	 * is both enabled and selected.
	 */
	final void scheduleSelectedCheck(){
		handler.sendMessageDelayed(handler.obtainMessage(447), 200L);
	}

	/**
	 * Closing and nulling lets showTipDialog build a fresh dialog next time.
	 */
	final void releaseTipDialog(){
		if(this.guideTipDialog != null){
			this.guideTipDialog.close();
			this.guideTipDialog = null;
		}
	}

	/**
	 * isStepTwo true waits DELAY_OPEN_TIME (400 ms); false waits DELAY_INTERVAL_TIME (1000 ms).
	 */
	void postDelayedAction(final boolean isStepTwo) {
		int delayTime = isStepTwo ? DELAY_OPEN_TIME : DELAY_INTERVAL_TIME;
		handler.postDelayed(new GuideThemeStepTextRunnable(this, isStepTwo), delayTime);
	}

	/**
	 * The dialog is created on first use and reused for later tips until releaseTipDialog drops
	 * it.
	 */
	final void showTipDialog(boolean isOpenAccessibility, String tipMessage){
		if(this.guideTipDialog == null){
			this.guideTipDialog = new GuideTipDialog(this);
		}
		this.guideTipDialog.showTip(isOpenAccessibility, tipMessage);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs while guideReady holds and the keyboard is enabled; on the first resume it cannot
		// also be selected, since onCreate would have left. Index 0 puts the GL view behind the
		// buttons, both texts are placed by scaling their 1920-based heights to the real screen,
		// and guideReady stays true here.
		if(guideReady && InputMethodUtils.isImeEnabled(this, inputMethodManager)){
			guideThemeMainRelativeLayout.removeView(glSurfaceView);
			glSurfaceView = new GuideThemeGLSurfaceView(this);
			renderer = glSurfaceView.getRenderer();
			renderer.setOnUpdateListener(new GuideThemeCallback(this));
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			guideThemeMainRelativeLayout.addView(glSurfaceView, 0, params);
			renderer.matchSize = true;
			enableTextView.setText(R.string.switch_keyboard);
			enableTextView.setY(DensityUtils.getScreenHeight(this) / 1920F * GUIDE_BUTTON_HEIGHT);
			enableTextView.setVisibility(View.VISIBLE);
			enableTipTextView.setText(R.string.switch_to_emoji_keyboard);
			enableTipTextView.setY(DensityUtils.getScreenHeight(this) / 1920F * SWITCH_BUTTON_HEIGHT);
			enableTipTextView.setVisibility(View.VISIBLE);
			enableTextView.setOnClickListener(new GuideThemeCloseClickListener(this));
		} else if(guideReady){
			enableTextView.setVisibility(View.GONE);
			enableTipTextView.setVisibility(View.GONE);
			enableTextView.setOnClickListener(new GuideThemeSecondClickListener(this));
			guideReady = false;
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			guideThemeMainRelativeLayout.removeView(glSurfaceView);
			glSurfaceView = new GuideThemeGLSurfaceView(this);
			renderer = glSurfaceView.getRenderer();
			glSurfaceView.setVisibility(View.GONE);
			guideThemeMainRelativeLayout.addView(glSurfaceView, 0, params);
			lottieView1 = new LottieAnimationView(this);
			LottieUtils.Loader.load(lottieView1, "");
			lottieView1.setVisibility(View.GONE);
			guideThemeMainRelativeLayout.addView(lottieView1, 1, params);
			lottieView1.addAnimatorListener(new GuideThemeOverlayListener(this));
			lottieView2 = new LottieAnimationView(this);
			LottieUtils.Loader.load(lottieView2, "");
			lottieView2.setVisibility(View.GONE);
			guideThemeMainRelativeLayout.addView(lottieView2, 1, params);
			lottieView2.addAnimatorListener(new GuideShowAnimationListener(this));
			lottieView3 = new LottieAnimationView(this);
			LottieUtils.Loader.load(lottieView3, "");
			lottieView3.setVisibility(View.GONE);
			// This view loops until stopped; the other three keep Lottie's default of playing
			// once.
			lottieView3.setRepeatCount(ValueAnimator.INFINITE);
			guideThemeMainRelativeLayout.addView(lottieView3, 1, params);
			lottieView3.addAnimatorListener(new GuideHideAnimationListener(this));
			lottieView4 = new LottieAnimationView(this);
			LottieUtils.Loader.load(lottieView4, "");
			lottieView4.setVisibility(View.GONE);
			guideThemeMainRelativeLayout.addView(lottieView4, 1, params);
			lottieView4.addAnimatorListener(new GuideFadeInListener(this));
			GuidePlaceholderAnimation.fillMissing(lottieView1, lottieView2, lottieView3, lottieView4);
			lottieView1.playAnimation();
		} else if(restartOnResume && !InputMethodUtils.isImeEnabled(this, inputMethodManager)){
			Intent intent = new Intent(this, getClass());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			return;
		}
		// A GLSurfaceView needs its host's onResume and onPause forwarded; failures are logged and
		// swallowed so the activity still resumes.
		if(glSurfaceView != null) {
			try {
				glSurfaceView.onResume();
			} catch (Exception e) {
				e.printStackTrace();
				LogUtils.logException(e);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(glSurfaceView != null) {
			try {
				glSurfaceView.onPause();
			} catch (Exception e) {
				e.printStackTrace();
				LogUtils.logException(e);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending 446 and 447 polls and delayed runnables so none touches views after
		// destruction.
		handler.removeCallbacksAndMessages(null);
		if(enableTextView != null) {
			enableTextView.clearAnimation();
		}
		if(enableTipTextView != null) {
			enableTipTextView.clearAnimation();
		}
		// The four Lottie views passed here are still null if the Lottie branch of onResume never
		// ran.
		ListUtils.releaseAll(lottieView1, lottieView2, lottieView3, lottieView4);
		((ViewGroup) findViewById(Window.ID_ANDROID_CONTENT)).removeAllViews();
	}

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * Drives a 0 to 1 fraction over 300 ms, accelerating; GuideThemeScaleAnimator receives each
	 * frame's value and GuideCardSlideListener the start and end events.
	 */
	void playProgressAnimation() {
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(0F, 1F);
		valueAnimator.setInterpolator(new AccelerateInterpolator());
		valueAnimator.addUpdateListener(new GuideThemeScaleAnimator(this));
		valueAnimator.setDuration(300L);
		valueAnimator.addListener(new GuideCardSlideListener(this));
		valueAnimator.start();
	}

	/**
	 * Restarts the bounce from its beginning and clears the cancelled flag.
	 */
	void startAnimation() {
		if(animatorSet != null) {
			animatorSet.start();
			animationCancelled = false;
		}
	}

	// 把按钮恢复到原始尺寸
	void restoreSize() {
		// Counterpart of animateSize: runs from the current size back to the dimension-resource
		// size over 150 ms with deceleration, instead of 200 ms with acceleration.
		ValueAnimator valueAnimator1 = ValueAnimator.ofInt(enableTextView.getHeight(), guideEnableTextViewHeight);
		valueAnimator1.setInterpolator(new DecelerateInterpolator());
		valueAnimator1.addUpdateListener(new GuideThemeLayoutHeightAnimator(this));
		ValueAnimator valueAnimator2 = ValueAnimator.ofInt(enableTextView.getWidth(), guideEnableTextViewWidth);
		valueAnimator2.setInterpolator(new DecelerateInterpolator());
		valueAnimator2.addUpdateListener(new GuideThemeLayoutWidthAnimator(this));
		AnimatorSet restoreSet = new AnimatorSet();
		restoreSet.setDuration(150L);
		restoreSet.playTogether(valueAnimator1, valueAnimator2);
		restoreSet.addListener(new GuideThemeRestoreEndListener(this));
		restoreSet.start();
	}

	// 检查输入法是否已启用，未启用则稍后再检查
	void checkImeEnabled() {
		// When the keyboard is enabled, SINGLE_TOP with CLEAR_TOP brings this activity back in
		// front of the settings screen, the tip dialog is closed, and a tip runnable follows 100
		// ms later; returning there ends the poll. Otherwise the check repeats in 200 ms.
		appContext = getApplicationContext();
		if(appContext != null && InputMethodUtils.isImeEnabled(appContext, inputMethodManager)) {
			startActivity(new Intent(this, getClass()).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED));
			releaseTipDialog();
			handler.postDelayed(new GuideThemeTipRunnable(this), 100L);
			return;
		}
		scheduleEnabledCheck();
	}

	// 检查输入法是否已选中，未选中则稍后再检查
	void checkImeSelected() {
		// Only both conditions together end the poll: the bounce stops and the button shrinks
		// without the loading state, with GuideThemeApplyListener run afterwards. Otherwise the
		// check repeats in 200 ms.
		appContext = getApplicationContext();
		if(InputMethodUtils.isImeEnabled(appContext, inputMethodManager)
				&& InputMethodUtils.isImeSelected(appContext, inputMethodManager)) {
			releaseTipDialog();
			cancelAnimation();
			animateSize(false, new GuideThemeApplyListener(this));
			return;
		}
		scheduleSelectedCheck();
	}

	// The keyboard is set up: the main screen opens and shows it with its theme.
	static void applyTheme(GuideThemeActivity activity) {
		// The launch is posted to the handler rather than run inline, so it runs after the current
		// message finishes; the holder wraps the activity for the runnable.
		activity.handler.post(new LaunchMainRunnable(new HostActivityHolder(activity)));
	}

	// After applying, the button offers the input-method picker again.
	static void resetApplyState(GuideThemeActivity activity) {
		// Restores the switch-keyboard label that the button shows in the enabled branch of
		// onResume.
		activity.enableTextView.setText(R.string.switch_keyboard);
	}
}
