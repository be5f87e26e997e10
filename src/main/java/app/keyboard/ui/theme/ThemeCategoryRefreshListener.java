/*
 * Pull-to-refresh handler for the category screen: a refetch starts only while the fragment is on
 * page 1, otherwise the refresh indicator is closed at once.
 */
package app.keyboard.ui.theme;

final class ThemeCategoryRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    private final ThemeCategoryFragment fragment;

    ThemeCategoryRefreshListener(ThemeCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        // On any page other than 1 no request is sent, so finishRefresh is needed to stop the
        // indicator from spinning.
        if (fragment.page == 1) {
            fragment.fetchThemeCategories();
        } else {
            fragment.refreshLayout.finishRefresh();
        }
    }
}
