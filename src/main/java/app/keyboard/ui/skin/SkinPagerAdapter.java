/*
 * Serves a fixed list of prebuilt views to a ViewPager: each view is its own page key, added to
 * the container when instantiated and removed when destroyed, while the list keeps it for reuse.
 */
package app.keyboard.ui.skin;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The editor's option pages, one view per tab.
 */
final class SkinPagerAdapter extends PagerAdapter {
    private final List<View> pages;

    SkinPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = pages.get(position);
        // addView fails if the page still has a parent, so destroyItem must have removed it first.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
