package app.keyboard.ui.wallpaper;

final class WallpaperCategoryRefreshListener implements com.scwang.smartrefresh.layout.b.d {
    private final WallpaperCategoryFragment fragment;

    WallpaperCategoryRefreshListener(WallpaperCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void i_() {
        WallpaperCategoryFragment fragment = this.fragment;
        if (fragment.pageNumber == 1) {
            fragment.fetchWallpapers();
        } else {
            fragment.refreshLayout.j();
        }
    }
}
