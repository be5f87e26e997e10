package app.keyboard.ui.theme;

import com.android.inputmethod.common.view.HidingScrollListener;

final class ThemeScrollListener2 extends HidingScrollListener {
  final LocalThemeFragment fragment;

  ThemeScrollListener2(LocalThemeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onHide() {
    fragment.listener.animateStarsAside();
    fragment.listener.hideInputPanel();
  }
}
