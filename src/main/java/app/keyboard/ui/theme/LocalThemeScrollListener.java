/*
 * When the shared hiding scroll listener decides to hide, the fragment's listener first moves the
 * stars aside and then hides the input panel.
 */
package app.keyboard.ui.theme;

import com.android.inputmethod.common.view.HidingScrollListener;

final class LocalThemeScrollListener extends HidingScrollListener {
  final LocalThemeFragment fragment;

  LocalThemeScrollListener(LocalThemeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onHide() {
    fragment.listener.animateStarsAside();
    fragment.listener.hideInputPanel();
  }
}
