/*
 * Supplies a ViewPager's pages from a list. getCount reports 1000 pages per item, and
 * instantiateItem maps a page position back to an item by remainder. For that item it builds an
 * ImageView, has the injected Glide RequestManager load the subclass's image URL into it, and
 * routes taps to the subclass. The view itself is the page key, so destroyItem removes it and
 * isViewFromObject compares by identity.
 */
package app.keyboard.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;

import java.util.List;

/**
 * Endless banner pager: page {@code p} shows item {@code p % size}, so the pager can start far
 * from the first page and be swiped both ways. Each page is the item's image; a tap goes to
 * {@link #onItemClick(Object, View)}.
 */
public abstract class BannerPagerAdapter<T> extends PagerAdapter {
    private static final int PAGES_PER_ITEM = 1000;
    protected final Context context;
    protected final List<T> items;
    protected final RequestManager requestManager;
    /** Pixels per unit of the 318-unit-wide banner design. */
    protected final float scale;

    public BannerPagerAdapter(Context context, List<T> items, RequestManager requestManager, float scale) {
        this.context = context;
        this.items = items;
        this.requestManager = requestManager;
        this.scale = scale;
    }

    public abstract String getImageUrl(T item);

    public abstract void onItemClick(T item, View view);

    @Override
    public int getCount() {
        // With 3 items the pager has 3000 pages. A null or empty list gives 0 pages, so
        // instantiateItem, which divides by the size, is not asked for a page.
        return items == null || items.isEmpty() ? 0 : items.size() * PAGES_PER_ITEM;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Page 1001 of 3 items shows item 1001 % 3 = 2. The item is captured as final so the click
        // listener reports the item this page was built for.
        final T item = items.get(position % items.size());
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Four design units of horizontal padding; for example, scale 2.5 gives 10 px on each
        // side, which leaves a gap between neighbouring banners.
        int padding = Math.round(4 * scale);
        imageView.setPadding(padding, 0, padding, 0);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(item, view);
            }
        });
        requestManager.load(getImageUrl(item)).into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
