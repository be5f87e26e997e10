/*
 * Drives the theme store list, whose rows are ThemeCollection entries. Each entry's position field
 * is the view type: 3 is a banner carousel, 2 is a theme card, 4 is the custom-skin entry, and
 * 1000 is a load-error row. Clicks are routed through small listener classes to the
 * ThemeClickListener set with setClickListener. The first bound banner pager is kept in
 * bannerPager and the latest error holder in loadErrorHolder, both for outside access.
 */
package app.keyboard.ui.theme;

import a.keyboard.R;
import app.keyboard.ui.LoadErrorViewHolder;
import app.keyboard.ui.NavigatorFactory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.inputmethod.common.data.ThemeCollection;
import com.android.inputmethod.common.data.ThemeModel;
import com.android.inputmethod.common.utils.DensityUtils;
import com.android.inputmethod.common.utils.ImageSizeUtils;
import com.android.inputmethod.common.utils.transform.ZoomOutPageTransformer;
import com.android.inputmethod.common.view.AutoScrollViewPager;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public AutoScrollViewPager bannerPager;
    final List<ThemeCollection> items = new ArrayList<>();
    Context context;
    ThemeClickListener clickListener;
    LoadErrorViewHolder loadErrorHolder;

    private int itemWidth;
    private int itemHeight;
    private int padding;
    private LayoutInflater inflater;
    private RequestManager requestManager;

    ThemeAdapter(Context context, RequestManager requestManager) {
        this.context = context;
        // Cards split the screen into two columns around six paddings, in a 156:117 aspect ratio.
        // A 1080-pixel screen with 24-pixel padding gives (1080 - 144) / 2 = 468 wide and 468 /
        // 156 * 117 = 351 tall.
        padding = DensityUtils.dpToPx(context, 8.0f);
        itemWidth = Math.round((DensityUtils.getScreenWidth(context) - 6.0f * padding) / 2);
        itemHeight = Math.round(itemWidth / 156.0f * 117.0f);

        this.inflater = LayoutInflater.from(context);
        this.requestManager = requestManager;
    }

    public void setClickListener(ThemeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Unknown view types return null.
        switch (viewType) {
            case 3:
                return new BannerViewHolder(inflater.inflate(R.layout.theme_banner_item_layout, parent, false));
            case 2: {
                View view = inflater.inflate(R.layout.theme_type_item_layout, parent, false);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = itemWidth;
                params.height = itemHeight;
                view.setLayoutParams(params);

                return new ThemeTypeViewHolder(view);
            }
            case 4: {
                return new DiyViewHolder(inflater.inflate(R.layout.theme_diy_item_layout, parent, false));
            }
            case 1000:
                return LoadErrorViewHolder.create(inflater, parent);
            default:
                break;
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int pos) {
        if (holder instanceof ThemeTypeViewHolder) {
            ThemeTypeViewHolder vh = (ThemeTypeViewHolder) holder;
            ThemeCollection collection = items.get(pos);
            // An entry without a selected theme leaves the recycled view as it was.
            if (collection == null || collection.selectedTheme == null) {
                return;
            }

            final ThemeModel theme = collection.selectedTheme;
            // An empty icon or name skips that update; the placeholder index is the adapter
            // position.
            if (!TextUtils.isEmpty(theme.icon)) {
                requestManager.asDrawable().load(theme.icon).apply(new RequestOptions()
                        .placeholder(ImageSizeUtils.ImageSizeCache.INSTANCE.get(context, pos))).into(vh.image);
            }

            if (!TextUtils.isEmpty(theme.name)) {
                vh.nameText.setText(theme.name);
            }

            holder.itemView.setOnClickListener(new ThemeItemClickListener(this, theme));
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            // Parity of the adapter position picks the side: even positions get a double left
            // margin, odd ones a double right. With 24-pixel padding, the outer edges get 48 and
            // the inner edges 24.
            if (pos % 2 == 0) {
                params.setMargins(padding * 2, padding, padding, padding);
            } else {
                params.setMargins(padding, padding, padding * 2, padding);
            }

            return;
        }

        // 自定义主题
        if (holder instanceof DiyViewHolder) {
            holder.itemView.setOnClickListener(new CustomSkinClickListener(this));
            return;
        }

        if (holder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            // 宽度是控件整体的宽度
            ViewGroup.LayoutParams params = bannerViewHolder.pager.getLayoutParams();
            // -1 is MATCH_PARENT. The height scales a 318-by-183 design: a 1080-pixel screen less
            // 42dp (126 px at density 3) gives 954 / 318 = 3.0, so the height is 549 and the
            // indicator's bottom padding is 84.
            params.width = -1;
            float widthFactor = (DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 42.0f)) / 318.0f;
            params.height = Math.round(183 * widthFactor);

            bannerViewHolder.pager.setLayoutParams(params);
            bannerViewHolder.pager.setStopScrollWhenTouch(true);
            bannerViewHolder.pager.setAutoScrollDurationFactor(2.0);
            bannerViewHolder.pager.setPageTransformer(true, new ZoomOutPageTransformer());
            bannerViewHolder.pager.setAdapter(new ThemeBannerAdapter(this, context,
                    items.get(pos).themes, requestManager, widthFactor));
            // The pager opens at page index 300 rather than 0, before the indicator dots are built
            // for the real theme count.
            bannerViewHolder.pager.setCurrentItem(300);
            bannerViewHolder.pager.setOffscreenPageLimit(1);

            bannerViewHolder.indicatorLayout.setPadding(0, 0, 0, Math.round(28 * widthFactor));
            NavigatorFactory.initIndicatorDots(context,
                    bannerViewHolder.indicatorLayout,
                    bannerViewHolder.pager,
                    items.get(pos).themes.size());

            bannerViewHolder.pager.startAutoScroll();

            // Only the first banner bound is kept; later banner binds do not replace it.
            if (bannerPager == null) {
                bannerPager = bannerViewHolder.pager;
            }

            return;
        }

        if (holder instanceof LoadErrorViewHolder) {
            LoadErrorViewHolder vh = (LoadErrorViewHolder) holder;
            // The holder is kept so later code can reach it; binding also wires the try-again tap
            // and schedules an automatic retry.
            loadErrorHolder = vh;
            vh.tryAgainTextView.setOnClickListener(new ThemeTryAgainClickListener(this));
            vh.scheduleRetry();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // No bounds check here: a position outside items throws.
        return items.get(position).position;
    }

    private static final class ThemeTypeViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView nameText;

        ThemeTypeViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.main_image_view);
            nameText = view.findViewById(R.id.name_text_view);
        }
    }

    private static final class BannerViewHolder extends RecyclerView.ViewHolder {
        AutoScrollViewPager pager;
        LinearLayout indicatorLayout;

        BannerViewHolder(View view) {
            super(view);
            pager = view.findViewById(R.id.auto_slides);
            indicatorLayout = view.findViewById(R.id.ll_indicator);
        }
    }

    /**
     * Callbacks for a theme tap, a theme action, and a retry after a failed load.
     */
    interface ThemeClickListener {
        void onThemeClicked(ThemeModel theme);

        void onThemeAction(ThemeModel theme);

        void onTryAgainClicked();
    }

    private static final class DiyViewHolder extends RecyclerView.ViewHolder {
        DiyViewHolder(View view) {
            super(view);
        }
    }
}
