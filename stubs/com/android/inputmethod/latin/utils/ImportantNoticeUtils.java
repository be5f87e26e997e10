// Stand-in for the keyboard engine's important-notice texts.
package com.android.inputmethod.latin.utils;

import android.content.Context;

import a.keyboard.R;

public final class ImportantNoticeUtils {
    private ImportantNoticeUtils() {
    }

    public static String getSuggestContactsNoticeTitle(Context context) {
        return context.getString(R.string.setting_notice_suggest_contacts);
    }
}
