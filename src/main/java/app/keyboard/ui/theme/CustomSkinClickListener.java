/*
 * Opens the custom skin screen when its view is clicked, unless ClickUtils.isFastClick reports
 * true for that view's id.
 */
package app.keyboard.ui.theme;

import app.keyboard.ui.skin.CustomSkinActivity;

import android.content.Intent;
import android.view.View;

import com.android.inputmethod.common.utils.ClickUtils;

final class CustomSkinClickListener implements View.OnClickListener {
  private final ThemeAdapter adapter;

  CustomSkinClickListener(ThemeAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View v) {
    if (!ClickUtils.isFastClick(v.getId())) {
      Intent intent = new Intent(adapter.context, CustomSkinActivity.class);
      // A new-task flag lets the start succeed even when the adapter's context is not an Activity.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      adapter.context.startActivity(intent);
    }
  }
}
