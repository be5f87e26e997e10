/*
 * Feeds a two-column theme grid in which each entry's `position` field chooses its row type. Grid
 * items get a cover image loaded with Glide, click listeners and a download label. Sticker ad rows
 * share one ad view between cards, and an error row offers a retry. Item size comes from the
 * screen width in the constructor, and margins are set per bind by position parity. User actions
 * are passed to a ThemeClickListener set from outside.
 */
package app.keyboard.ui.theme;

import app.keyboard.R;
import app.keyboard.ui.LoadErrorViewHolder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.inputmethod.common.data.ThemeCollection;
import com.android.inputmethod.common.data.ThemeModel;
import com.android.inputmethod.common.utils.DensityUtils;
import com.android.inputmethod.common.utils.ImageSizeUtils;
import com.android.inputmethod.common.utils.LogUtils;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class ThemeCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each entry's `position` field is returned as the view type, so it must be 2, 5 or 1000 for
     * onCreateViewHolder to return a holder.
     */
    final List<ThemeCollection> items = new ArrayList<>();
    Context context;
    CardView stickerAdCard;
    View stickerAdView;
    LoadErrorViewHolder loadErrorViewHolder;
    /**
     * Set through setClickListener; the click listener classes receive this adapter rather than
     * the listener itself.
     */
    ThemeClickListener clickListener;
    private LayoutInflater inflater;
    private RequestManager glideManager;

    private int gridMargin;

    private int columnWidth;

    private int itemHeight;

    private RequestOptions requestOptions;

    /**
     * Derives the item size once, from the screen width at construction time.
     */
    ThemeCategoryAdapter(Context context, RequestManager glideManager) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.glideManager = glideManager;
        this.gridMargin = DensityUtils.dpToPx(context, 4f);
        // Two columns with six margins across the screen, items keep a 168:162 ratio
        this.columnWidth = (DensityUtils.getScreenWidth(context) - 6 * gridMargin) / 2;
        // Worked example: screen 1080 px at density 2 gives a margin of 8 and a column width of
        // (1080 - 48) / 2 = 516. The height is then 516 * 162 / 168 = 497, using integer division.
        this.itemHeight = (columnWidth * 162 / 168);
        this.requestOptions = new RequestOptions();
    }

    public void setClickListener(ThemeClickListener listener) {
        clickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // View type 2 is a grid item sized to the computed column, 5 is a sticker ad row, and 1000
        // is the load-error row.
        switch (viewType) {
            case 2:
                final View gridItemView = inflater.inflate(R.layout.theme_category_item, parent, false);
                ViewGroup.LayoutParams layoutParams = gridItemView.getLayoutParams();
                layoutParams.width = columnWidth;
                layoutParams.height = itemHeight;
                gridItemView.setLayoutParams(layoutParams);
                return new GridItemViewHolder(gridItemView);

            case 5:
                final View adItemView = inflater.inflate(R.layout.theme_category_ad_list_item, parent, false);
                return new StickerAdViewHolder(adItemView);

            case 1000:
                return LoadErrorViewHolder.create(inflater, parent);

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        if (holder instanceof GridItemViewHolder) {
            final GridItemViewHolder itemViewHolder = (GridItemViewHolder) holder;
            // A null entry or one without a selected theme returns early, so a recycled holder
            // keeps whatever it showed before.
            if (items.get(position) == null || items.get(position).selectedTheme == null) {
                return;
            }
            final ThemeModel theme = items.get(position).selectedTheme;
            if (!TextUtils.isEmpty(theme.grid_image)) {
                glideManager
                        .asDrawable()
                        .load(theme.grid_image)
                        .apply(requestOptions.placeholder(ImageSizeUtils.ImageSizeCache.INSTANCE.get(context, position)))
                        .into(itemViewHolder.coverImage);
            } else {
                // Clearing cancels any earlier Glide load into this recycled view, so a late
                // result cannot replace the placeholder set next.
                glideManager.clear(itemViewHolder.coverImage);
                itemViewHolder.coverImage.setImageDrawable(ImageSizeUtils.ImageSizeCache.INSTANCE.get(context, position));
            }

            // Listeners are reattached on every bind so that they capture this position's theme
            // and holder.
            holder.itemView.setOnClickListener(new ThemeCategoryItemClickListener(this, theme, itemViewHolder));

            itemViewHolder.viewCountText.setOnClickListener(new ViewCountClickListener(this));

            // The download label is shown until the theme's file exists locally
            if (!ThemeFileUtils.getPreviewImageFile(theme.theme_id).exists()) {
                itemViewHolder.downloadText.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.downloadText.setVisibility(View.GONE);
            }

            itemViewHolder.downloadText.setOnClickListener(new ThemeDownloadClickListener(this, theme, itemViewHolder));
            applyItemMargins(holder, position);
        } else if (holder instanceof StickerAdViewHolder) {
            StickerAdViewHolder adViewHolder = (StickerAdViewHolder) holder;
            // Move the shared ad view from the previously bound card into this one
            if (stickerAdCard != null) {
                stickerAdCard.removeAllViews();
            }

            // A view can have only one parent, so the previous card is emptied before the shared
            // ad view is added here. If addView still throws, the error is logged and the card
            // stays empty.
            stickerAdCard = adViewHolder.adCard;

            if (stickerAdView != null) {
                try {
                    stickerAdCard.addView(stickerAdView);
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            }

            applyItemMargins(holder, position);
        } else if (holder instanceof LoadErrorViewHolder) {
            // The most recently bound error row is kept in this field.
            loadErrorViewHolder = (LoadErrorViewHolder) holder;
            loadErrorViewHolder.tryAgainTextView.setOnClickListener(new ThemeCategoryTryAgainClickListener(this));
        }
    }

    /**
     * Gives each item two margins on its outer side and one elsewhere, which makes six margins
     * across a row and matches the column width calculation. Parity is taken from the adapter
     * position, so any non-grid row earlier in items changes which side gets the wide margin.
     */
    private void applyItemMargins(RecyclerView.ViewHolder holder, int position) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        if (position % 2 == 0) {
            layoutParams.setMargins(gridMargin * 2, gridMargin, gridMargin, gridMargin);
        } else {
            layoutParams.setMargins(gridMargin, gridMargin, gridMargin * 2, gridMargin);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).position;
    }

    /**
     * Callbacks for a theme tap, the error row's retry and a download label tap; the theme
     * callbacks also receive the view that was tapped.
     */
    interface ThemeClickListener {
        void onThemeClick(ThemeModel themeModel, View imageView);

        void onTryAgainClick();

        void onThemeDownloadClick(ThemeModel themeModel, View downloadLabel);
    }

    /**
     * Holds the card into which the shared sticker ad view is placed when the row is bound.
     */
    private static final class StickerAdViewHolder extends RecyclerView.ViewHolder {
        CardView adCard;

        StickerAdViewHolder(View itemView) {
            super(itemView);
            adCard = (CardView) itemView.findViewById(R.id.sticker_ad);
        }
    }

    /**
     * Caches the cover, view count and download label views of a grid item.
     */
    static final class GridItemViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;

        TextView viewCountText;
        TextView downloadText;

        GridItemViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.main_image_view);
            viewCountText = (TextView) itemView.findViewById(R.id.view_num_text_view);
            downloadText = (TextView) itemView.findViewById(R.id.download_text_view);
        }
    }


}
