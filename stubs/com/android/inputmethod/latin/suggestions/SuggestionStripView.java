// Stand-in for the keyboard engine's suggestion strip view (com.android.inputmethod.latin.suggestions.SuggestionStripView): its function keys and an empty words area, no suggestions.
package com.android.inputmethod.latin.suggestions;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.android.inputmethod.common.listener.event.Sentinel;

public class SuggestionStripView extends LinearLayout {
    protected final SuggestionsVisibilityController mSuggestionsVisibilityCtrl = new SuggestionsVisibilityController();
    protected final AppCompatImageView mSettingKey;
    protected final AppCompatImageView mSearchKey;
    protected final AppCompatImageView mSelectorKey;
    protected final AppCompatImageView mH5GameKey;
    protected final AppCompatImageView mHideSelfKey;
    protected final View mClearKey;
    protected final View mAdsKey;
    private final LinearLayout suggestionWords;

    public SuggestionStripView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        mSettingKey = addKey(context);
        mSearchKey = addKey(context);
        suggestionWords = new LinearLayout(context);
        addView(suggestionWords, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mSelectorKey = addKey(context);
        mH5GameKey = addKey(context);
        mClearKey = addKey(context);
        mAdsKey = addKey(context);
        mHideSelfKey = addKey(context);
    }

    private AppCompatImageView addKey(Context context) {
        AppCompatImageView key = new AppCompatImageView(context);
        key.setScaleType(AppCompatImageView.ScaleType.CENTER_INSIDE);
        addView(key, new LayoutParams(0, LayoutParams.MATCH_PARENT, 0.5f));
        return key;
    }

    /** The engine posts strip events on its event bus; the stand-in has none to handle. */
    public void onMessageEvent(Sentinel event) {
    }

    /** Shows or hides the words area of the strip. */
    public final class SuggestionsVisibilityController {
        public void hideSuggestionWords() {
            suggestionWords.setVisibility(View.GONE);
        }
    }
}
