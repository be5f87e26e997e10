/*
 * Feeds a RecyclerView from a list of WallpaperRow entries in which each row's type picks its
 * look: a section title, a paged banner carousel, a wallpaper card laid out two per line, or a
 * load-error footer with a retry action. onCreateViewHolder inflates a holder for the type, and
 * onBindViewHolder dispatches on the holder's class and fills it from the row at that position.
 * Rows are appended through addItem, which locks on the list. Card clicks and retry taps are
 * handed to small listener classes built with this adapter.
 */
package app.keyboard.ui.wallpaper;

import app.keyboard.R;
import app.keyboard.ui.LoadErrorViewHolder;
import app.keyboard.ui.NavigatorFactory;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.inputmethod.common.utils.DensityUtils;
import com.android.inputmethod.common.utils.ImageSizeUtils;
import com.android.inputmethod.common.utils.LogUtils;
import com.android.inputmethod.common.utils.transform.ZoomOutPageTransformer;
import com.android.inputmethod.common.view.AutoScrollViewPager;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type for banner rows; the other types are written as bare numbers in onCreateViewHolder:
     * 1 for a title, 2 for a wallpaper card, 6 for a load error.
     */
    private static final int VIEW_TYPE_BANNER = 3;

    /**
     * Pager of the first banner that was bound; later banner binds leave it unchanged.
     */
    public AutoScrollViewPager bannerPager;
    private RequestManager requestManager;
    WallpaperItemListener listener;
    /**
     * Card that currently hosts adView, remembered so the ad can be taken out of it before it is
     * placed in a newly bound card.
     */
    private CardView adContainer;
    private View adView;
    final List<WallpaperRow> items;
    LoadErrorViewHolder loadErrorHolder;

    private int spacing;
    private final int verticalSpacing;

    private int itemWidth;
    private int itemHeight;
    private LayoutInflater inflater;
    private Context context;

    public WallpaperAdapter(Context context, RequestManager requestManager, WallpaperItemListener listener) {
        this.requestManager = requestManager;
        this.listener = listener;
        this.context = context;
        this.spacing = DensityUtils.dpToPx(context, 6f);
        this.verticalSpacing = DensityUtils.dpToPx(context, 16f);
        // Two cards share a line with 6*spacing of horizontal margin in total (see
        // onBindViewHolder), so each card gets half of what is left. With spacing 18px on a 1080px
        // screen: (1080 - 108) / 2 = 486px wide, then 486 / 162 * 91 = 273px high, a 162:91 ratio.
        this.itemWidth = Math.round((DensityUtils.getScreenWidth(context) - 6f * spacing) / 2f);
        this.itemHeight = Math.round(itemWidth / 162f * 91f);
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new TitleHolder(inflater.inflate(R.layout.wallpaper_title_item_layout, parent, false));
            case VIEW_TYPE_BANNER:
                return new BannerHolder(inflater.inflate(R.layout.wallpaper_banner_item_layout, parent, false));
            case 2: {
                View itemView = inflater.inflate(R.layout.wallpaper_list_item_layout, parent, false);
                final ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                // Fixing the size here means every card measures the same, and the image request
                // in onBindViewHolder decodes at these same numbers.
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
                itemView.setLayoutParams(layoutParams);
                return new WallpaperViewHolder(itemView);
            }
            case 6:
                return new LoadErrorViewHolder(inflater.inflate(R.layout.common_load_error_layout, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WallpaperRow row = items.get(position);
        Wallpaper wallpaper = row.wallpaper;

        if (holder instanceof WallpaperViewHolder) {
            final WallpaperViewHolder viewHolder = (WallpaperViewHolder) holder;
            viewHolder.name.setText(wallpaper.name);
            String imageUrl = wallpaper.imageUrl;
            // Loads the image as a bitmap scaled to the card size, showing a placeholder chosen by
            // position until it arrives.
            requestManager
                    .asBitmap()
                    .load(imageUrl)
                    .apply(new RequestOptions().override(itemWidth, itemHeight).placeholder(ImageSizeUtils.Holder.INSTANCE.get(context, position)))
                    .into(viewHolder.image);
            // A fresh click listener is attached on each bind because recycled holders move
            // between wallpapers.
            viewHolder.itemView.setOnClickListener(new WallpaperClickListener(this, wallpaper));

            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            // Only the first two cards (index 0 and 1) get a full top gap; later ones get half,
            // which adds to the half bottom gap of the card above to make one full verticalSpacing
            // between lines. row.index, not the adapter position, decides line and column, so
            // title and banner rows do not shift the grid.
            int topMargin = row.index < 2 ? verticalSpacing : verticalSpacing / 2;
            // Even index is the left column: outer margin 2*spacing, inner margin spacing; odd is
            // the mirror, so each line totals 6*spacing as assumed for itemWidth.
            if (row.index % 2 == 0) {
                margins.setMargins(2 * spacing, topMargin, spacing, verticalSpacing / 2);
            } else {
                margins.setMargins(spacing, topMargin, 2 * spacing, verticalSpacing / 2);
            }
        } else if (holder instanceof WallpaperAdapterAdHolder) {
            WallpaperAdapterAdHolder adHolder = (WallpaperAdapterAdHolder) holder;
            // A view can have only one parent, so the ad is detached from the previous card before
            // being added to this one; if addView still throws, the error is logged instead of
            // breaking the bind.
            if (adContainer != null) {
                adContainer.removeAllViews();
            }

            adContainer = adHolder.adCard;
            if (adView != null) {
                try {
                    adContainer.addView(adView);
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            }
        } else if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).titleView.setText(row.title);
        } else if (holder instanceof BannerHolder) {
            BannerHolder bannerHolder = (BannerHolder) holder;
            ViewGroup.LayoutParams layoutParams = bannerHolder.pager.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            // Banner size scales a 318:183 design to the screen width less 42dp. On a 1080px
            // screen where 42dp is 126px: scale = 954 / 318 = 3, so the pager is 549px high and
            // the indicator gets 84px of bottom padding.
            float scale = (DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 42f)) / 318f;
            layoutParams.height = Math.round(183f * scale);
            bannerHolder.pager.setLayoutParams(layoutParams);
            bannerHolder.pager.setAutoScrollDurationFactor(2D);
            bannerHolder.pager.setStopScrollWhenTouch(true);
            //allow setting page transition animation
            bannerHolder.pager.setPageTransformer(true, new ZoomOutPageTransformer());
            //allow setting banner layout
            bannerHolder.pager.setAdapter(new WallpaperBannerAdapter(this, context, row.wallpapers, requestManager, scale));
            //start away from the first page
            bannerHolder.pager.setCurrentItem(300);
            // Keeps one page alive on each side, so the zoom transform has neighbours to draw
            // during a swipe.
            bannerHolder.pager.setOffscreenPageLimit(1);

            //allow setting banner indicator
            bannerHolder.indicator.setPadding(0, 0, 0, Math.round(28f * scale));
            // The dot count comes from the number of banner wallpapers, not from the pager's page
            // count.
            NavigatorFactory.initIndicatorDots(context, bannerHolder.indicator, bannerHolder.pager, row.wallpapers.size());
            bannerHolder.pager.startAutoScroll();
            //keep a reference to the first banner pager
            if (bannerPager == null) {
                bannerPager = bannerHolder.pager;
            }
        } else if (holder instanceof LoadErrorViewHolder) {
            // The holder is kept so the retry path can reach its views later.
            loadErrorHolder = (LoadErrorViewHolder) holder;
            loadErrorHolder.tryAgainTextView.setOnClickListener(new WallpaperFooterClickListener(this));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each value must be one of the types handled in onCreateViewHolder.
        return items.get(position).type;
    }

    interface WallpaperItemListener {
        void onItemClick(Wallpaper item);

        void onItemAction(Wallpaper item);

        void onMoreClick();
    }

    /**
     * Locks on the same list other writers lock on; it does not notify the RecyclerView, so
     * callers report the change themselves.
     */
    final void addItem(WallpaperRow row) {
        synchronized (items) {
            items.add(row);
        }
    }

    /**
     * Views of a banner row: the auto-scrolling pager and the row of indicator dots.
     */
    private static final class BannerHolder extends RecyclerView.ViewHolder {
        AutoScrollViewPager pager;
        LinearLayout indicator;

        BannerHolder(View itemView) {
            super(itemView);
            pager = itemView.findViewById(R.id.auto_slides);
            indicator = itemView.findViewById(R.id.ll_indicator);
        }
    }

    private static final class TitleHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TitleHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.category_name);
        }
    }

    public static class WallpaperViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        public WallpaperViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.main_image_view);
            name = itemView.findViewById(R.id.name_text_view);
        }
    }

    private static final class WallpaperAdapterAdHolder extends RecyclerView.ViewHolder {
        CardView adCard;

        protected WallpaperAdapterAdHolder() {
            super(null);
        }
    }
}
