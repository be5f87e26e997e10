/*
 * Builds a new SkinView for the guide activity and stores it in guide.skinView, replacing any
 * earlier one; GuideSkinCallback.onShown runs it through runOnUiThread.
 */
package app.keyboard.ui;

import com.android.inputmethod.common.view.skin.SkinView;

final class CreateSkinViewRunnable implements Runnable {

    CreateSkinViewRunnable(GuideSkinCallback parent) {
        this.parent = parent;
    }

    private final GuideSkinCallback parent;

    @Override public final void run() {
        parent.guide.skinView = new SkinView(parent.guide);
    }
}
