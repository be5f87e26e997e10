/*
 * On hide, the fragment's callback moves the stars aside and then hides the input panel, matching
 * the local theme scroll listener.
 */
package app.keyboard.ui.wallpaper;

import com.android.inputmethod.common.view.HidingScrollListener;

final class WallpaperScrollListener extends HidingScrollListener {
    private final WallpaperFragment fragment;

    WallpaperScrollListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onHide() {
        fragment.callback.animateStarsAside();
        fragment.callback.hideInputPanel();
    }
}
