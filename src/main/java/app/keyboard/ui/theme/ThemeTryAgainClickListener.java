/*
 * Belongs to ThemeAdapter rather than ThemeCategoryAdapter and calls onTryAgainClicked on that
 * adapter's listener. It passes the clicked view's id to the fast-click check.
 */
package app.keyboard.ui.theme;

import android.view.View;

import com.android.inputmethod.common.utils.ClickUtils;

/**
 * Sends the try-again click to the adapter's listener and skips fast repeats.
 */
final class ThemeTryAgainClickListener implements View.OnClickListener {
  private final ThemeAdapter adapter;

  ThemeTryAgainClickListener(ThemeAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View v) {
    if (!ClickUtils.isFastClick(v.getId())) {
      adapter.clickListener.onTryAgainClicked();
    }
  }
}
