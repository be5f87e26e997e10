/*
 * Backs the grid of locally installed themes with two row kinds: title rows (type 1) and theme
 * cards (type 2), taken from each ThemeItem's position field. Binding a card compares its theme id
 * with selectedThemeId to draw the selection border and records that card's position and theme
 * type. The preview comes through Glide from one of four sources: a downloaded zip theme, a custom
 * skin file, a tinted built-in preview, or a drawable in a plugin package. Card clicks and menu
 * clicks go through listener objects that are rebuilt on every bind, and deletions pass through
 * removeItem.
 */
package app.keyboard.ui.theme;

import a.keyboard.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.addons.theme.ThemeAddOn;
import com.android.inputmethod.common.utils.ActivityUtils;
import com.android.inputmethod.common.utils.DensityUtils;
import com.android.inputmethod.common.utils.ImageSizeUtils;
import com.android.inputmethod.common.utils.PathUtils;
import com.android.inputmethod.common.utils.transform.ThemeColorTransformation;
import com.android.inputmethod.common.view.roundimage.RoundedImageView;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LocalThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be non-null before any theme card is bound, because binding calls equals on it.
     */
    String selectedThemeId;
    ThemeSelectListener themeSelectListener;
    /**
     * Set as a side effect of binding the selected card, so it reflects the last selected card
     * that was bound.
     */
    int selectedThemeType;
    /**
     * -1 until a selected card has been bound; the fragment uses it to redraw the previously
     * selected cell.
     */
    int selectedPosition = -1;
    /**
     * Tinted previews of built-in themes, keyed by themeType - 1; a hit skips the tinting request.
     */
    SparseArray<Drawable> drawableCache;
    /**
     * removeItem synchronizes on this list while removing.
     */
    final List<ThemeItem> items;
    Context context;
    /**
     * Both color arrays are indexed by themeType - 1 for built-in themes.
     */
    private int backgroundColors[];
    private int textColors[];
    private int itemWidth;
    private int itemHeight;
    private int itemMargin;
    private LayoutInflater inflater;
    private RequestManager requestManager;

    LocalThemeAdapter(Context context, RequestManager requestManager) {
        this.context = context;
        itemMargin = context.getResources().getDimensionPixelSize(R.dimen.local_theme_theme_item_margin);
        // Two columns with six margins of space: a 1080-pixel screen with a 12-pixel margin gives
        // (1080 - 72) / 2 = 504 wide, then (504 - 12) * 2 / 3 = 328 tall.
        itemWidth = Math.round((DensityUtils.getScreenWidth(context) - 6.0f * itemMargin) / 2);
        itemHeight = Math.round((itemWidth - itemMargin) * 2.0f / 3.0f);

        this.inflater = LayoutInflater.from(context);
        this.requestManager = requestManager;

        items = new ArrayList<>();
        drawableCache = new SparseArray<>(6);
        textColors = this.context.getResources().getIntArray(R.array.default_theme_text_color);
        backgroundColors = this.context.getResources().getIntArray(R.array.default_theme_bg_color);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 @SuppressLint("RecyclerView") int position) {
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder vh = (TitleViewHolder) holder;
            vh.titleText.setText(items.get(position).titleRes);
        } else if (holder instanceof ThemeViewHolder) {
            ThemeViewHolder vh = (ThemeViewHolder) holder;
            ThemeAddOn addOn = items.get(position).addon;

            boolean selected = selectedThemeId.equals(addOn.themeId);
            // Binding is what moves the recorded selection, so selectedPosition follows whichever
            // matching card was drawn last.
            if (selected) {
                selectedThemeType = addOn.themeType;
                selectedPosition = position;
                vh.previewImage.setBorderColor(ContextCompat.getColor(context, R.color.main_theme_mine_outline));
                vh.previewImage.setBorderWidth(DensityUtils.dpToPx(context, 2.0f));
                vh.enabledImage.setVisibility(View.VISIBLE);
            } else {
                vh.previewImage.setBorderColor(ContextCompat.getColor(context, R.color.unchecked_border_color));
                vh.previewImage.setBorderWidth(0.0f);
                vh.enabledImage.setVisibility(View.GONE);
            }

            RoundedImageView imageView = vh.previewImage;
            if (addOn != null) {
                // Zip themes show the stored data file if it exists; otherwise the preview URL is
                // fetched into a LocalThemeImageTarget. The placeholder comes from a random index
                // in 0 to 99.
                if (addOn.isZipTheme()) {
                    File previewFile = ThemeFileUtils.getThemeDataFile(addOn.themeId);
                    if (!previewFile.isFile()) {
                        // 如果主题包没找到 则下载
                        String previewUrl = ThemeFileUtils.getPreviewImageUrl(addOn.themeId);
                        requestManager.asDrawable().load(previewUrl)
                                .apply(new RequestOptions()
                                        .placeholder(ImageSizeUtils.ImageSizeCache.INSTANCE.get(context, new Random().nextInt(100) /* 随机数 */)))
                                .into(new LocalThemeImageTarget(LocalThemeAdapter.this, imageView, addOn));
                    } else {
                        // 从磁盘加载
                        requestManager.asDrawable().load(previewFile)
                                .apply(new RequestOptions()
                                        .placeholder(ImageSizeUtils.ImageSizeCache.INSTANCE.get(context, new Random().nextInt(100) /* 随机数 */)))
                                .into(imageView);
                    }
                } else if (addOn.isCustomSkin()) {
                    File customSkinPreviewFile = PathUtils.getCustomSkinPreview(addOn.themeId);
                    requestManager.asDrawable().load(customSkinPreviewFile)
                            .apply(new RequestOptions()
                                    .placeholder(ImageSizeUtils.ImageSizeCache.INSTANCE.get(context, new Random().nextInt(100) /* 随机数 */)))
                            .into(imageView);
                } else if (addOn.getPluginContext() != null) {
                    Context themeContext = addOn.getPluginContext();
                    // A plugin context with the app's own package name marks a built-in theme.
                    // themeType 3, for example, gives index 2, which picks the third text and
                    // background colors.
                    if (AnyApplication.getInstance().getPackageName().equals(themeContext.getPackageName())) {
                        // 默认主题
                        int index = addOn.themeType - 1;
                        int textColor = textColors[index];
                        int bgColor = backgroundColors[index];

                        // 默认主题
                        Drawable drawable = drawableCache.get(index);
                        // On a cache miss the base preview is tinted with the theme's colors,
                        // bypassing Glide's memory and disk caches, and handed to
                        // LocalThemeBitmapTarget along with the index.
                        if (drawable == null) {
                            requestManager.asDrawable().load(R.drawable.ic_default_theme_preview)
                                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                                            .transform(new ThemeColorTransformation(textColor, bgColor))
                                            .placeholder(ImageSizeUtils.ImageSizeCache.INSTANCE.get(context, new Random().nextInt(100) /* 随机数 */)))
                                    .into(new LocalThemeBitmapTarget(LocalThemeAdapter.this, index, imageView));
                        } else {
                            requestManager.asDrawable().load(drawable)
                                    .apply(new RequestOptions()
                                            .placeholder(ImageSizeUtils.ImageSizeCache.INSTANCE.get(context, new Random().nextInt(100) /* 随机数 */)))
                                    .into(imageView);
                        }
                    } else {
                        // External theme packages supply a drawable named keyboard_theme_preview;
                        // a result of 0 means it is missing, and then nothing is loaded into the
                        // view.
                        int resId = themeContext.getResources().getIdentifier("keyboard_theme_preview",
                                "drawable",
                                themeContext.getPackageName());
                        if (resId != 0) {
                            requestManager.load(ContextCompat.getDrawable(themeContext, resId))
                                    .into(imageView);
                        }
                    }
                }
            }

            // The listeners capture this bind's position and selected state, so positions shifted
            // by a removal need a rebind, as removeItem requests.
            vh.menuImage.setOnClickListener(new LocalThemeMenuListener(LocalThemeAdapter.this, addOn, selected, position));
            vh.itemView.setOnClickListener(new LocalThemeClickListener(LocalThemeAdapter.this, addOn, position));
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) vh.itemView.getLayoutParams();
            p.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
            vh.itemView.setLayoutParams(p);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's position field serves as its view type; 0 is returned beyond the end of the
        // list.
        if (position < items.size()) {
            return items.get(position).position;
        }

        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates a title row; type 2 inflates a theme card forced to the computed
        // itemWidth by itemHeight.
        switch (viewType) {
            case 1: {
                View view = inflater.inflate(R.layout.local_theme_title_item, parent, false);
                return new TitleViewHolder(view);
            }
            case 2: {
                View view = inflater.inflate(R.layout.add_on_browser_select_theme_view_item, parent, false);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = itemWidth;
                params.height = itemHeight;
                view.setLayoutParams(params);

                return new ThemeViewHolder(view);
            }
            default:
                break;
        }

        return null;
    }

    /**
     * Holds a card's child views, looked up once when the holder is created.
     */
    public static class ThemeViewHolder extends RecyclerView.ViewHolder {
        private final RoundedImageView previewImage;
        private final ImageView menuImage;
        private final TextView themeIdText;
        private final ImageView enabledImage;

        ThemeViewHolder(View itemView) {
            super(itemView); // 获取主题所有子View
            enabledImage = itemView.findViewById(R.id.enabled_image);
            previewImage = itemView.findViewById(R.id.demo_keyboard_view_image);
            menuImage = itemView.findViewById(R.id.menu_img);
            themeIdText = itemView.findViewById(R.id.local_theme_id);
        }
    }

    /**
     * Holds the section title text view.
     */
    final class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        TitleViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title);
        }
    }

    /**
     * 主题选择事件
     */
    interface ThemeSelectListener {
        /**
         * Receives the chosen add-on and its adapter position.
         */
        void onThemeSelected(ThemeAddOn themeAddOn, int position);
    }

    /**
     * Menu ids: 1 deletes the theme, 2 calls ActivityUtils.share, 3 rebinds everything. Always
     * returns false.
     */
    final boolean onThemeMenuItemClick(final ThemeAddOn themeAddOn, final int position,
                                       MenuItem item) {
        switch (item.getItemId()) {
            case 2:
                ActivityUtils.share(context);
                break;
            case 1:
                // A zip theme leaves the list only if its files were actually deleted. A custom
                // skin is removed whatever the deletion does. A plugin theme opens the system
                // uninstall screen and stays in the list.
                if (themeAddOn.isZipTheme() && ThemeFileUtils.deleteThemeFiles(themeAddOn.themeId)) {
                    removeItem(position);
                } else if (themeAddOn.isCustomSkin()) {
                    PathUtils.deleteCustomSkin(themeAddOn.themeId); // 自定义皮肤
                    removeItem(position);
                } else if (themeAddOn.isPluginTheme()) {
                    Uri uri = Uri.parse("package:" + themeAddOn.packageName);
                    context.startActivity(new Intent(Intent.ACTION_DELETE, uri));
                }
                break;
            case 3:
                notifyDataSetChanged();
                break;
            default:
                break;
        }
        return false;
    }

    // 移除主题 并刷新
    private void removeItem(int position) {
        // Removes the row, then asks for the rows after it to be rebound, since their bound
        // listeners hold old positions. With 5 items, removing position 2 leaves 4, so positions 2
        // and 3 are refreshed. Removing the last row makes position equal the new size, and the
        // range update is skipped.
        synchronized (items) {
            items.remove(position);
            // 刷新视图
            notifyItemRemoved(position);
            if (position != items.size()) {
                // 刷新后面的所有item的位置
                notifyItemRangeChanged(position, items.size() - position);
            }
        }
    }
}
