/*
 * Feeds the two-column grid of one wallpaper category from a list of Wallpaper items whose type
 * field picks the cell: 2 for a thumbnail card, 5 for an ad card, 6 for a load-error footer.
 * Binding a card loads its thumbnail with Glide, attaches a click listener built with this adapter
 * and the wallpaper, and sets grid margins by position. The footer's retry text gets a listener
 * built with this adapter. The owner fills items and sets clickListener.
 */
package app.keyboard.ui.wallpaper;

import app.keyboard.R;
import app.keyboard.ui.LoadErrorViewHolder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.inputmethod.common.utils.DensityUtils;
import com.android.inputmethod.common.utils.ImageSizeUtils;
import com.android.inputmethod.common.utils.LogUtils;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class WallpaperCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the loading code, which adds to it while holding a lock on this list.
     */
    final List<Wallpaper> items;
    private RequestManager requestManager;
    CategoryItemListener clickListener;
    private int sideMargin;
    private final int topMargin;
    Context context;
    private LayoutInflater inflater;
    private int itemWidth;
    LoadErrorViewHolder loadErrorHolder;
    private int itemHeight;
    View adView;
    CardView adCardView;

    public WallpaperCategoryAdapter(Context context, RequestManager requestManager) {
        this.items = new ArrayList<>();
        this.requestManager = requestManager;
        this.context = context;
        this.topMargin = DensityUtils.dpToPx(context, 12f);
        this.sideMargin = DensityUtils.dpToPx(context, 6f);
        // Splits the width for two cards per line with 6*sideMargin of horizontal margin in total.
        // With sideMargin 18px on a 1080px screen: width (1080 - 108) / 2 = 486 and height 122 *
        // 486 / 162 = 366; multiplying before dividing keeps integer division from dropping the
        // fraction early.
        this.itemWidth = (DensityUtils.getScreenWidth(context) - 6 * sideMargin) / 2;
        this.itemHeight = 122 * itemWidth / 162;
        this.inflater = LayoutInflater.from(context);
    }

    public void setClickListener(CategoryItemListener listener) {
        this.clickListener = listener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2: {
                View view = inflater.inflate(R.layout.wallpaper_main_item, parent, false);
                final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Card size is fixed when the holder is created, so every thumbnail fills the same
                // box.
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
                view.setLayoutParams(layoutParams);
                return new WallpaperHolder(view);
            }
            case 5: {
                View view = inflater.inflate(R.layout.wallpaper_category_adapter_ad_item, parent, false);
                return new WallpaperCategoryAdHolder(view);
            }
            case 6: {
                return new LoadErrorViewHolder(inflater.inflate(R.layout.common_load_error_layout, parent, false));
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof WallpaperHolder) {
            WallpaperHolder wallpaperHolder = (WallpaperHolder) holder;
            Wallpaper wallpaper = items.get(position);
            wallpaperHolder.image.setOnClickListener(new WallpaperCategoryItemClickListener(this, wallpaper));
            Context context = this.context;
            String thumbnailUrl = wallpaper.thumbnailUrl;
            ImageView view = wallpaperHolder.image;
            // Created from the context on first use if none was passed in.
            if (requestManager == null) requestManager = Glide.with(context);
            // The same position-based drawable stands in while loading, on a null URL and on
            // failure; RESOURCE disk caching stores the decoded, transformed image rather than the
            // downloaded source.
            requestManager
                    .load(thumbnailUrl)
                    .apply(new RequestOptions()
                            .fallback(ImageSizeUtils.Holder.INSTANCE.get(context, position))
                            .error(ImageSizeUtils.Holder.INSTANCE.get(context, position))
                            .placeholder(ImageSizeUtils.Holder.INSTANCE.get(context, position))
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE))
                    .listener(new WallpaperImageLoadListener(this))
                    .into(view);
            // Margins are set on every bind because holders are recycled between positions.
            applyMargins(holder, position);
        } else {
            if (holder instanceof WallpaperCategoryAdHolder) {
                WallpaperCategoryAdHolder adHolder = (WallpaperCategoryAdHolder) holder;
                // Detaches the ad from the previously bound card first, since a view can have only
                // one parent; if addView fails, the error is logged instead of breaking the bind.
                if (adCardView != null) {
                    adCardView.removeAllViews();
                }
                adCardView = adHolder.adCard;
                if (adView != null) {
                    try {
                        adCardView.addView(adView);
                    } catch (Exception e) {
                        LogUtils.logException(e);
                    }
                }
                // The ad cell takes the same grid margins as a card.
                applyMargins(holder, position);
            } else if (holder instanceof LoadErrorViewHolder) {
                // Kept so the retry path can reach the footer's animation and retry text.
                loadErrorHolder = (LoadErrorViewHolder) holder;
                loadErrorHolder.tryAgainTextView.setOnClickListener(new WallpaperCategoryFooterClickListener(this));
            }
        }
    }

    private void applyMargins(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // The parity of the adapter position picks the side: position 0 gets 2*sideMargin outside
        // and sideMargin inside, position 1 the mirror, so a line totals 6*sideMargin as assumed
        // for itemWidth. There is no bottom margin; the gap between lines comes from topMargin
        // alone.
        if (position % 2 == 0) { //left item in grid
            margins.setMargins(2 * sideMargin, topMargin, sideMargin, 0);
        } else { //right item in grid
            margins.setMargins(sideMargin, topMargin, 2 * sideMargin, 0);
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

    /**
     * Callbacks to the owner: a tapped wallpaper, and a request to load again after an error.
     */
    interface CategoryItemListener {
        void onItemClick(Wallpaper item);

        void onRetry();
    }

    public static class WallpaperHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public WallpaperHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.keyboard_main_item_image);
        }
    }

    private static final class WallpaperCategoryAdHolder extends RecyclerView.ViewHolder {
        CardView adCard;

        WallpaperCategoryAdHolder(View itemView) {
            super(itemView);
            adCard = itemView.findViewById(R.id.sticker_ad);
        }
    }
}
