/*
 * Preview copy of the suggestion strip used on the custom skin screen. Suggestion words are
 * hidden, the clear and ads keys are gone, and clicks on the five remaining keys all go to one
 * feedback listener. The button tint is kept in the shared CustomSkinParams, so
 * setCustomSkinParams must be called before setButtonColor or applyTheme, since both dereference
 * it.
 */
package app.keyboard.ui.skin;

import app.keyboard.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;

import com.android.inputmethod.common.addons.theme.KeyboardTheme;
import com.android.inputmethod.common.listener.OnFinishedListener;
import com.android.inputmethod.common.listener.event.Sentinel;
import com.android.inputmethod.latin.suggestions.SuggestionStripView;

public class SuggestionStripViewPreview extends SuggestionStripView implements View.OnClickListener {
    /**
     * Replaced by the current theme on every applyTheme call.
     */
    private KeyboardTheme themeManager = KeyboardTheme.get();
    private CustomSkinParams customSkinParams;
    private OnFinishedListener feedbackListener;

    public SuggestionStripViewPreview(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.suggestionStripViewStyle);
    }

    public SuggestionStripViewPreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mSuggestionsVisibilityCtrl.hideSuggestionWords();
        mHideSelfKey.setOnClickListener(this);
        mSettingKey.setOnClickListener(this);
        mSearchKey.setOnClickListener(this);
        mSelectorKey.setOnClickListener(this);
        mH5GameKey.setOnClickListener(this);
        mClearKey.setVisibility(View.GONE);
        mAdsKey.setVisibility(View.GONE);
    }

    public void setCustomSkinParams(CustomSkinParams customSkinParams) {
        this.customSkinParams = customSkinParams;
    }

    @SuppressLint("RestrictedApi")
    public void setButtonColor(int color) {
        // A single empty state set matches every view state, so the one color applies whether a
        // key is pressed, focused or idle.
        ColorStateList tints = new ColorStateList(new int[][]{{}}, new int[]{color});
        // Storing the tint in the params lets a later applyTheme reapply the same color to freshly
        // set icons.
        customSkinParams.buttonTint = tints;

        mHideSelfKey.setSupportImageTintList(tints);
        mSettingKey.setSupportImageTintList(tints);
        mSearchKey.setSupportImageTintList(tints);
        mSelectorKey.setSupportImageTintList(tints);
        mH5GameKey.setSupportImageTintList(tints);
    }

    @SuppressLint("RestrictedApi")
    public final void applyTheme() {
        // Re-read so the icons come from the theme that is current at the time of the call.
        themeManager = KeyboardTheme.get();

        ColorStateList tints = customSkinParams.buttonTint;

        // The tint is set next to each icon, so the chosen button color carries over to the new
        // drawables.
        mHideSelfKey.setSupportImageTintList(tints);
        mHideSelfKey.setImageDrawable(themeManager.hideIcon);

        mSettingKey.setSupportImageTintList(tints);
        mSettingKey.setImageDrawable(themeManager.optionIcon);

        mSearchKey.setSupportImageTintList(tints);
        mSearchKey.setImageDrawable(themeManager.searchIcon);

        mSelectorKey.setSupportImageTintList(tints);
        mSelectorKey.setImageDrawable(themeManager.selectorIcon);

        mH5GameKey.setSupportImageTintList(tints);
        mH5GameKey.setImageDrawable(themeManager.h5GameIcon);
    }

    /**
     * Left empty so the base strip's event handling does not run for the preview.
     */
    @Override
    public void onMessageEvent(Sentinel event) {

    }

    /**
     * Empty and without a super call, so the base strip's size-change handling does not run for
     * the preview.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    }

    public void setFeedbackListener(OnFinishedListener feedbackListener) {
        this.feedbackListener = feedbackListener;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, key clicks do nothing.
        if (feedbackListener != null) {
            feedbackListener.onFinished();
        }
    }
}
