/*
 * Feeds ThemeModel entries to the banner pager. It supplies each page's image URL and sends a
 * click on a page to the theme adapter's listener.
 */
package app.keyboard.ui.theme;

import app.keyboard.ui.BannerPagerAdapter;

import android.content.Context;
import android.view.View;

import com.android.inputmethod.common.data.ThemeModel;
import com.android.inputmethod.common.utils.ClickUtils;

import java.util.List;

final class ThemeBannerAdapter extends BannerPagerAdapter {
  final ThemeAdapter adapter;

  ThemeBannerAdapter(ThemeAdapter adapter, Context context, List data,
      com.bumptech.glide.RequestManager glide, float ratio) {
    super(context, data, glide, ratio);
    this.adapter = adapter;
  }

  @Override
  public final String getImageUrl(Object object) {
    // Each item must be a ThemeModel, or the cast throws ClassCastException; the banner shows its
    // grid_image.
    return ((ThemeModel) object).grid_image;
  }

  @Override
  public final void onItemClick(Object object, View view) {
    ThemeModel model = (ThemeModel) object;

    // Taps that ClickUtils.isFastClick flags for this view id are dropped, so the listener is not
    // called.
    if (!ClickUtils.isFastClick(view.getId())) {
      adapter.clickListener.onThemeClicked(model);
    }
  }
}
