/*
 * Reports a full data change to the fragment's adapter, so its views redraw. ThemeLoader posts it
 * to the UI thread after swapping in new items.
 */
package app.keyboard.ui.theme;

final class AdapterRefresher implements Runnable {
  private final LocalThemeFragment fragment;

  AdapterRefresher(LocalThemeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    fragment.adapter.notifyDataSetChanged();
  }
}
