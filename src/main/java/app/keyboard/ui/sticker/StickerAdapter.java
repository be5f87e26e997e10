/*
 * Drives a mixed sticker list in which each StickerListItem's type picks a banner, section title,
 * add-sticker tile, category tile or load-error row. Tile sizes and margins are computed once in
 * the constructor from the screen width, so two tiles fill a grid row exactly. Category tiles, the
 * add tile and the retry text route clicks through listener classes that receive this adapter, and
 * the host supplies listener for the callbacks. The banner row sizes an AutoScrollViewPager to the
 * screen, attaches a StickerBannerAdapter and indicator dots, and starts auto-scrolling.
 */
package app.keyboard.ui.sticker;

import app.keyboard.R;
import app.keyboard.ui.LoadErrorViewHolder;
import app.keyboard.ui.NavigatorFactory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.utils.DensityUtils;
import com.android.inputmethod.common.utils.ListUtils;
import com.android.inputmethod.common.utils.transform.ZoomOutPageTransformer;
import com.android.inputmethod.common.view.AutoScrollViewPager;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Holds the pager of the first banner that was bound; later banner binds do not replace it.
     */
    public AutoScrollViewPager bannerPager;
    /**
     * Each item's type field picks the view holder in onCreateViewHolder and the branch in
     * onBindViewHolder.
     */
    final List<StickerListItem> items = new ArrayList<>();
    StickerActionListener listener;
    Context context;
    LoadErrorViewHolder loadErrorViewHolder;
    private List<Animation> animations;
    private RequestManager requestManager;
    private int spacing;
    private final int topMargin;
    private final int bottomMargin;
    private int itemWidth;
    private int itemHeight;
    private LayoutInflater inflater;

    StickerAdapter(Context context, RequestManager requestManager)
    {
        this.context = context;
        this.animations = new ArrayList<>();
        this.requestManager = requestManager;
        this.spacing = DensityUtils.dpToPx(context, 4f);
        this.topMargin = 0;
        this.bottomMargin = DensityUtils.dpToPx(context, 16f);
        // Two tiles share a row: the screen width minus six spacings (2s outer and s inner on each
        // tile) is split in half. For example, 1080 px at density 3 gives spacing 12 and width
        // round((1080 - 72) / 2) = 504.
        this.itemWidth = Math.round((DensityUtils.getScreenWidth(context) - spacing * 6) / 2f);
        // Tiles keep a 168:92 aspect ratio, so a width of 504 gives a height of round(3 * 92) =
        // 276.
        this.itemHeight = Math.round(itemWidth / 168f * 92f);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view;
        // Codes are 1 banner, 2 section title, 3 add tile, 4 category tile and 7 load error. Any
        // other code returns null, so items must only carry these types.
        switch (i)
        {
            case 1:
                view = inflater.inflate(R.layout.sticker_banner_item_layout, viewGroup, false);
                BannerViewHolder vh = new BannerViewHolder(view);
                return vh;

            case 2:
                view = inflater.inflate(R.layout.sticker_title_item_layout, viewGroup, false);
                return new TitleViewHolder(view);

            case 3:
                view = inflater.inflate(R.layout.sticker_add_sticker_item_layout, viewGroup, false);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Add and category tiles get their fixed size here, before they are attached, so
                // both grid columns line up.
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
                return new AddStickerViewHolder(view);

            case 4:
                view = inflater.inflate(R.layout.sticker_type_item_layout, viewGroup, false);
                layoutParams = view.getLayoutParams();
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
                return new TypeViewHolder(view);

            case 7:
                view = inflater.inflate(R.layout.common_load_error_layout, viewGroup, false);
                return new LoadErrorViewHolder(view);
            default:
                return null;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i)
    {
        // The model is read before the holder type is checked. Only the category branch
        // dereferences it, so title and banner items may leave it null.
        final StickerModel stickerModel = items.get(i).sticker;
        StickerListItem stickerListItem = items.get(i);
        if (viewHolder instanceof TypeViewHolder)
        {
            TypeViewHolder typeViewHolder = (TypeViewHolder) viewHolder;
            typeViewHolder.nameTextView.setText(stickerModel.getName());
            requestManager.asDrawable()
                    .load(stickerModel.getIcon())
                    .into(typeViewHolder.backgroundImageView);
            viewHolder.itemView.setOnClickListener(new CategoryTileClickListener(this, stickerModel, viewHolder));
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
            // The item's own position field, not the adapter position, decides the column. Even
            // values get the wider outer margin on the left, odd values on the right, so both
            // tiles plus margins add up to the screen width.
            if (stickerListItem.position % 2 == 0)
            {
                layoutParams.setMargins(spacing * 2, topMargin, spacing, bottomMargin);
            } else
            {
                layoutParams.setMargins(spacing, topMargin, spacing * 2, bottomMargin);
            }
        } else if (viewHolder instanceof AddStickerViewHolder)
        {
            ViewGroup.LayoutParams layoutParams1 = viewHolder.itemView.getLayoutParams();
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) layoutParams1;
            // The add tile always takes the left-column margins.
            layoutParams.setMargins(spacing * 2, topMargin, spacing, bottomMargin);
            viewHolder.itemView.setOnClickListener(new AddStickerTileClickListener(this));

        } else if (viewHolder instanceof TitleViewHolder)
        {
            TitleViewHolder titleViewHolder = (TitleViewHolder) viewHolder;
            titleViewHolder.categoryNameTextView.setText(stickerListItem.title);
        } else if (viewHolder instanceof BannerViewHolder)
        {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) viewHolder;
            ViewGroup.LayoutParams layoutParams = bannerViewHolder.bannerPager.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Scales a 318 by 183 design to the screen width less 42 dp of padding. For example,
            // 1080 px at density 3 gives (1080 - 126) / 318 = 3.0, a pager 549 px tall and an
            // indicator bottom padding of 84 px.
            float ratio = (DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 28.0f + 14.0f)) / 318f;
            layoutParams.height = Math.round(183f * ratio);
            bannerViewHolder.bannerPager.setLayoutParams(layoutParams);
            bannerViewHolder.bannerPager.setStopScrollWhenTouch(true);
            // A new banner adapter is created on every bind of this row, using the same ratio as
            // the sizing above.
            StickerBannerAdapter bannerAdapter = new StickerBannerAdapter(this, context, stickerListItem.stickers, requestManager, ratio);
            bannerViewHolder.bannerPager.setAutoScrollDurationFactor(2);
            bannerViewHolder.bannerPager.setPageTransformer(true, new ZoomOutPageTransformer());
            bannerViewHolder.bannerPager.setAdapter(bannerAdapter);
            bannerViewHolder.bannerPager.setCurrentItem(300);
            bannerViewHolder.bannerPager.setOffscreenPageLimit(1);
            bannerViewHolder.indicatorLayout.setPadding(0, 0, 0, Math.round(ratio * 28f));
            // One indicator dot is created per banner sticker.
            NavigatorFactory.initIndicatorDots(context, bannerViewHolder.indicatorLayout, bannerViewHolder.bannerPager, stickerListItem.stickers.size());
            bannerViewHolder.bannerPager.startAutoScroll();
            if (bannerPager == null)
            {
                bannerPager = bannerViewHolder.bannerPager;
            }
        } else if (viewHolder instanceof LoadErrorViewHolder)
        {
            // Keeps the last bound error row so it stays reachable, and wires its retry text to
            // MoreClickListener.
            loadErrorViewHolder = (LoadErrorViewHolder) viewHolder;
            loadErrorViewHolder.tryAgainTextView.setOnClickListener(new MoreClickListener(this));
        }
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        return items.get(position).type;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView)
    {
        super.onDetachedFromRecyclerView(recyclerView);
        // Running animations are stopped when the adapter leaves its RecyclerView, so they do not
        // keep acting on detached views.
        ListUtils.cancelAnimations(animations);
    }

    /**
     * Callbacks the host supplies through listener for sticker, category and more actions.
     */
    interface StickerActionListener
    {
        void onStickerClick(StickerModel stickerModel);

        void onCategoryClick(StickerModel stickerModel);

        void onMoreClick();
    }

    private static final class AddStickerViewHolder extends RecyclerView.ViewHolder
    {
        AddStickerViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    private static final class TypeViewHolder extends RecyclerView.ViewHolder
    {
        ImageView backgroundImageView;
        TextView nameTextView;

        TypeViewHolder(View itemView)
        {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.name_text_view);
            backgroundImageView = itemView.findViewById(R.id.bg_image_view);
        }
    }

    private static final class BannerViewHolder extends RecyclerView.ViewHolder
    {
        AutoScrollViewPager bannerPager;
        LinearLayout indicatorLayout;

        BannerViewHolder(View itemView)
        {
            super(itemView);
            bannerPager = itemView.findViewById(R.id.auto_slides);
            indicatorLayout = itemView.findViewById(R.id.ll_indicator);
        }
    }

    private static final class TitleViewHolder extends RecyclerView.ViewHolder
    {
        TextView categoryNameTextView;

        TitleViewHolder(View itemView)
        {
            super(itemView);
            categoryNameTextView = itemView.findViewById(R.id.category_name);
        }
    }
}
