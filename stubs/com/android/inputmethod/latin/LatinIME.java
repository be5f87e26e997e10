// Stand-in for the keyboard engine's input method service (the manifest declares it with @xml/method).
package com.android.inputmethod.latin;

import android.inputmethodservice.InputMethodService;

public class LatinIME extends InputMethodService {

    private android.widget.FrameLayout inputView;
    private com.android.inputmethod.common.utils.notice.ImportantNoticeBar importantNoticeBar;

    /** The keyboard's view: the container of the keyboard's panels, the important-notice bar among them. */
    @Override
    public android.view.View onCreateInputView() {
        // Only an empty frame in this stub; the engine's view holds the keyboard itself.
        inputView = new android.widget.FrameLayout(this);
        return inputView;
    }

    /** Each showing of the keyboard gives the important-notice bar its chance, once the view is on screen. */
    @Override
    public void onWindowShown() {
        super.onWindowShown();
        if (inputView != null) {
            inputView.post(() -> {
                destroyImportantNotice();
                importantNoticeBar = com.android.inputmethod.common.utils.notice.ImportantNoticeBar.create(this, inputView);
            });
        }
    }

    /** The notice is about contact names in suggestions: opens the keyboard's text-correction settings. */
    public void showImportantNoticeContents() {
        startActivity(new android.content.Intent().setClassName(getPackageName(), "app.keyboard.ui.setting.SettingTweaksActivity")
                .putExtra("SETTING_PAGE", 10).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        destroyImportantNotice();
    }

    public void destroyImportantNotice() {
        if (importantNoticeBar != null) {
            inputView.removeView(importantNoticeBar.noticeContainer);
            importantNoticeBar = null;
        }
    }

    /** A key of the keyboard: -5 deletes, a character code types it, other codes of the engine do nothing here. */
    public void onCodeInput(int code) {
        onCodeInput(code, -1, -1, false);
    }

    public void onCodeInput(int code, int x, int y, boolean isKeyRepeat) {
        if (code == -5) {
            sendDownUpKeyEvents(android.view.KeyEvent.KEYCODE_DEL);
        } else if (code >= 0) {
            sendKeyChar((char) code);
        }
    }

    /** Types a text, as the keyboard does for a pasted text. */
    public void onTextInput(String text) {
        android.view.inputmethod.InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.commitText(text, 1);
        }
    }
}
