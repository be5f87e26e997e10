package app.keyboard.ui.theme;

final class ThemeCategoryRefreshListener implements com.scwang.smartrefresh.layout.b.d {

    private final ThemeCategoryFragment fragment;

    ThemeCategoryRefreshListener(ThemeCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void i_() {
        final ThemeCategoryFragment fragment = this.fragment;
        if (fragment.page == 1) {
            fragment.fetchThemeCategories();
        } else {
            fragment.refreshLayout.j();
        }
    }
}
