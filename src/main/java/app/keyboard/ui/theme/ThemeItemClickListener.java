/*
 * Handles the action control on one theme item by passing the bound model to the adapter's
 * onThemeAction.
 */
package app.keyboard.ui.theme;

import android.view.View;

import com.android.inputmethod.common.data.ThemeModel;
import com.android.inputmethod.common.utils.ClickUtils;

final class ThemeItemClickListener implements View.OnClickListener {
  private final ThemeAdapter adapter;
  private final ThemeModel model;

  ThemeItemClickListener(ThemeAdapter adapter, ThemeModel model) {
    this.adapter = adapter;
    this.model = model;
  }

  @Override
  public final void onClick(View v) {
    // Taps that ClickUtils.isFastClick flags for this view id are dropped.
    if (!ClickUtils.isFastClick(v.getId())) {
      adapter.clickListener.onThemeAction(model);
    }
  }
}
