/*
 * Shows a dismissible notice bar above the keyboard inside the input method's view. A static
 * factory decides from a lifetime show counter whether the bar may appear, and the constructor
 * inserts a full-size container into the keyboard view with the notice pinned at its bottom. Taps
 * on the title or ok icon open the notice contents through the input method service, while the
 * close icon pushes the counter to its cap so the factory refuses from then on.
 */
package com.android.inputmethod.common.utils.notice;

import a.keyboard.R;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.utils.ContextUtils;
import com.android.inputmethod.common.utils.DrawableUtils;
import com.android.inputmethod.common.utils.PreferenceStore;
import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.settings.Settings;
import com.android.inputmethod.latin.settings.SettingsValues;
import com.android.inputmethod.latin.utils.ImportantNoticeUtils;
import com.android.inputmethod.latin.utils.ResourceUtils;

public final class ImportantNoticeBar implements View.OnClickListener {
    /**
     * A value of -1 means the count has not been read yet; after the first create it lives for the
     * process and is shared by all bars.
     */
    private static int showCount = -1;
    private final LatinIME ime;
    public final LinearLayout noticeContainer;
    public final LinearLayout.LayoutParams noticeParams;
    public final int stripHeight;
    public final View noticeView;

    private ImportantNoticeBar(LatinIME imeService, ViewGroup mainKeyboardContainer, String title) {
        ime = imeService;
        noticeContainer = new LinearLayout(imeService);
        SettingsValues settingsValues = Settings.getInstance().getCurrent();
        int height = AnyApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.config_suggestions_strip_height);
        // The margin equals keyboard height plus strip height, so the notice sits just above the
        // suggestion strip and keys.
        int bottomMargin = ResourceUtils.getKeyboardHeight(AnyApplication.getInstance().getResources(), settingsValues) + height;

        stripHeight = height;
        // Index 0 places the container first among the keyboard view's children.
        mainKeyboardContainer.addView(noticeContainer, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        noticeView = LayoutInflater.from(imeService).inflate(R.layout.important_notice_layout, noticeContainer, false);
        noticeParams = (LinearLayout.LayoutParams) noticeView.getLayoutParams();
        noticeParams.height = height;
        noticeParams.weight = -1f;
        noticeParams.gravity = Gravity.BOTTOM;
        noticeParams.bottomMargin = bottomMargin;
        noticeView.setLayoutParams(noticeParams);
        noticeContainer.addView(noticeView);

        TextView titleTextView = noticeView.findViewById(R.id.title_text_view);
        titleTextView.setText(title);
        titleTextView.setTextColor(DrawableUtils.createPressedColorList(Color.BLACK, 0xff999999));
        // The instance handles clicks on all three controls, and onClick separates them by view
        // id.
        titleTextView.setOnClickListener(this);

        ImageView closeImageView = noticeView.findViewById(R.id.close_image_view);
        closeImageView.setOnClickListener(this);
        closeImageView.setImageDrawable(DrawableUtils.createPressedDrawable(R.drawable.ic_important_notice_close, 0xfff04f3c, 0x80f04f3c));

        ImageView okImageView = noticeView.findViewById(R.id.ok_image_view);
        okImageView.setOnClickListener(this);
        okImageView.setImageDrawable(DrawableUtils.createPressedDrawable(R.drawable.ic_important_notice_ok, 0xfff9d502, 0x80f9d502));
    }

    public void hide() {
        noticeContainer.setVisibility(View.GONE);
    }

    @Nullable
    public static ImportantNoticeBar create(LatinIME imeService, ViewGroup
            mainKeyboardContainer) {
        // No bar is built for a missing or hidden keyboard view, and these early returns leave the
        // counter unchanged.
        if (mainKeyboardContainer == null || !mainKeyboardContainer.isShown()) {
            return null;
        }
        if (showCount == -1) {
            showCount = PreferenceStore.getInstance().getInt("pref_show_important_notice_time", 0);
        }

        // The checks below use the count from before this showing.
        int count = showCount;
        boolean forbid;
        // At 106 or more the counter stops advancing and no bar is shown again.
        if (count >= 106) {
            forbid = true;
        } else {
            forbid = false;
            // The counter advances even for counts later forbidden or for an empty title, so every
            // allowed-range call uses up one step.
            showCount++;
            // The pre-increment count is saved at multiples of five, for example 0, 5 and 10.
            if (count % 5 == 0) {
                ContextUtils.saveImportantNoticeShowTime(count);
            }
            // Tracing the rules, counts 0–4, 21–24 and 101–105 show the bar, while 5–20 and 25–100
            // do not.
            if ((count >= 25 && count <= 100) || (count >= 5 && count <= 20)) {
                forbid = true;
            }
        }

        if (forbid) {
            return null;
        }

        String title = ImportantNoticeUtils.getSuggestContactsNoticeTitle(imeService);
        // An empty title suppresses the bar after the counter has already moved on.
        if (TextUtils.isEmpty(title)) {
            return null;
        }
        return new ImportantNoticeBar(imeService, mainKeyboardContainer, title);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_image_view:
                // Jumping to the cap makes create return null from now on, and the cap is saved
                // before the service removes the notice.
                showCount = 106;
                ContextUtils.saveImportantNoticeShowTime(showCount);
                ime.destroyImportantNotice();

                break;
            case R.id.ok_image_view:
            case R.id.title_text_view:
                ime.showImportantNoticeContents();
                break;
        }
    }
}
