/*
 * Builds the local theme list on the calling thread, then posts a redraw to the UI thread. It
 * gathers plugin, installed, zip and directory themes, drops hidden ones and sorts them with
 * AddOnsComparator. It then groups them into custom, downloaded and default sections. Each
 * non-empty section gets a header item first. The result replaces the adapter's items under a lock
 * on that list.
 */
package app.keyboard.ui.theme;

import app.keyboard.R;

import android.app.Activity;

import com.android.inputmethod.common.addons.theme.ThemeAddOn;
import com.android.inputmethod.common.addons.theme.ThemeManager;
import com.android.inputmethod.common.utils.ContextUtils;
import com.android.inputmethod.common.utils.PluginRegistry;
import com.android.inputmethod.common.utils.comparator.AddOnsComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class ThemeLoader implements Runnable {
  private final LocalThemeFragment fragment;

  ThemeLoader(LocalThemeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    // The flag is set before loading starts. It is cleared only when an activity is present.
    fragment.dataLoaded = true;

    List<ThemeAddOn> addOns = new ArrayList<>();
    PluginRegistry<ThemeAddOn> registry = ThemeManager.createRegistry();
    addOns.addAll(registry.getPluginAddOns());
    addOns.addAll(registry.getInstalledAddOns());
    addOns.addAll(ThemeManager.listZipThemes());
    addOns.addAll(ThemeManager.listDirThemes());

    // The iterator's remove is used because removing from the list inside a for-each loop would
    // throw ConcurrentModificationException.
    Iterator<ThemeAddOn> iterator = addOns.iterator();
    while (iterator.hasNext()) {
      ThemeAddOn addOn = iterator.next();
      if (addOn.hidden) {
        iterator.remove();
      }
    }

    Collections.sort(addOns, new AddOnsComparator());

    List<ThemeItem> defaultThemes = new ArrayList<>();
    List<ThemeItem> downloadThemes = new ArrayList<>();
    List<ThemeItem> customThemes = new ArrayList<>();
    List<ThemeItem> result = new ArrayList<>();
    for (ThemeAddOn addOn : addOns) {
      if (!addOn.defaultSkin) {
        ThemeItem item = new ThemeItem();
        // Position 2 marks a theme row and position 1 a section header. sortOrder is the item's
        // index within its own section.
        item.position = 2;
        item.addon = addOn;

        if (addOn.isPluginTheme()) {
          // Plugin.
          if (addOn.samePackage) {
            // Default themes.
            item.sortOrder = defaultThemes.size();
            defaultThemes.add(item);
          } else {
            // Downloaded themes.
            item.sortOrder = downloadThemes.size();
            downloadThemes.add(item);
          }
        } else if (addOn.isZipTheme()) {
          // Zip theme.
          item.sortOrder = downloadThemes.size();
          downloadThemes.add(item);
        } else if (addOn.isCustomSkin()) {
          // Custom themes.
          item.sortOrder = customThemes.size();
          customThemes.add(item);
        }
      }
    }

    // Section order is custom, then downloaded, then default. For example, two custom themes and
    // one zip theme give: custom header, custom 0, custom 1, download header, zip 0. Default-skin
    // add-ons, and add-ons that match none of the branches, never appear.
    if (customThemes.size() > 0) {
      ThemeItem title = new ThemeItem();
      title.position = 1;
      title.titleRes = R.string.custom_themes;
      result.add(title);
    }
    result.addAll(customThemes);

    if (downloadThemes.size() > 0) {
      ThemeItem title = new ThemeItem();
      title.position = 1;
      title.titleRes = R.string.download_themes;
      result.add(title);
    }
    result.addAll(downloadThemes);

    if (defaultThemes.size() > 0) {
      ThemeItem title = new ThemeItem();
      title.position = 1;
      title.titleRes = R.string.default_themes;
      result.add(title);
    }
    result.addAll(defaultThemes);

    // The selected id is set before the items change, so the posted redraw shows the current theme
    // as selected.
    fragment.adapter.selectedThemeId = ContextUtils.getCurrentThemeId();
    LocalThemeAdapter adapter = fragment.adapter;
    // The lock on the items list keeps readers that also lock on it from seeing a half-filled
    // list.
    synchronized (adapter.items) {
      adapter.items.clear();
      adapter.items.addAll(result);
    }
    Activity activity = fragment.getActivity();
    if (activity != null) {
      activity.runOnUiThread(new AdapterRefresher(fragment));
      // With no activity, the refresh is not posted and dataLoaded stays true.
      fragment.dataLoaded = false;
    }
  }
}
