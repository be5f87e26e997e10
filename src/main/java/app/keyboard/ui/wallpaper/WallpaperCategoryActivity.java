/*
 * Shows wallpaper categories as swipeable tabs, one WallpaperCategoryFragment per category.
 * onCreate turns integer intent extras into a map from category id to title, and the key prefix
 * marks whether that entry is also the category to open first; without extras the screen closes at
 * once. After reporting a view of that category, it finds the pager and tab strip and calls
 * setupTabs. setupTabs builds one page and one tab title per map entry and selects the starting
 * tab.
 */
package app.keyboard.ui.wallpaper;

import app.keyboard.R;
import app.keyboard.ui.TabPagerAdapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.android.inputmethod.common.utils.DensityUtils;
import com.android.inputmethod.common.utils.StatusBarUtils;
import com.android.inputmethod.common.view.magicindicator.IndicatorBinder;
import com.android.inputmethod.common.view.magicindicator.MagicIndicator;
import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class WallpaperCategoryActivity extends AppCompatActivity implements View.OnClickListener {

    private int currentCategoryId;
    ViewPager viewPager;
    private MagicIndicator indicator;

    //category id to category name, read from the intent extras
    SparseArray<String> categoryNames;
    /**
     * Created in onCreate with Glide.with(this), so image loads follow this activity's lifecycle.
     */
    RequestManager requestManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_category);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        //getting the categories
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            categoryNames = new SparseArray<>();
            Bundle extras = intent.getExtras();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // Only Integer values count; the key's text after the prefix becomes the title, so
                // an extra "wallpaper_category_Nature" = 7 gives id 7 titled "Nature".
                if (value instanceof Integer) {
                    String keyWallpaperCategory = "wallpaper_category_";
                    if (key.startsWith(keyWallpaperCategory)) {
                        categoryNames.put((Integer) value, key.substring(keyWallpaperCategory.length()));
                    } else {
                        // A current-category key both sets the starting id and adds that category
                        // as a tab; if several are present, the last one iterated wins.
                        String keyCurrentCategory = "wallpaper_current_category_";
                        if (key.startsWith(keyCurrentCategory)) {
                            currentCategoryId = (Integer) value;
                            categoryNames.put(currentCategoryId, key.substring(keyCurrentCategory.length()));
                        }
                    }
                }
            }
        } else {
            // Returning here stops the rest of onCreate, which needs categoryNames, from running.
            finish();
            return;
        }

        // currentCategoryId stays 0 when no current-category extra was given.
        WallpaperDetailDialog.reportView(this, currentCategoryId);

        findViewById(R.id.fl_back).setOnClickListener(this);
        TextView titleLabel = findViewById(R.id.tv_label);
        titleLabel.setText(R.string.main_wallpaper);

        viewPager = findViewById(R.id.viewpager);
        indicator = findViewById(R.id.main_magic_indicator);

        requestManager = Glide.with(this);
        setupTabs();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setupTabs() {
        try {
            List<String> titles = new ArrayList<>();
            List<Fragment> fragmentList = new ArrayList<>();
            // SparseArray keeps its keys sorted, so tabs appear in ascending id order, not in the
            // order of the extras.
            for (int i = 0; i < categoryNames.size(); i++) {
                int key = categoryNames.keyAt(i);
                Bundle bundle = new Bundle();
                bundle.putInt("wallpaper_category_id", key);
                // The category id travels in the fragment's arguments, where the fragment reads it
                // back.
                Fragment fragment = Fragment.instantiate(this, WallpaperCategoryFragment.class.getName(), bundle);
                fragmentList.add(fragment);
                titles.add(categoryNames.get(key));
            }
            viewPager.setOffscreenPageLimit(1);

            TabPagerAdapter tabAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
            CommonNavigator commonNavigator = new CommonNavigator(this);
            int sidePadding = DensityUtils.dpToPx(this, 15f);
            commonNavigator.setTitleLeftPadding(sidePadding);
            commonNavigator.setTitleRightPadding(sidePadding);
            // The tab strip and the pager get the same titles list, so tab i and page i refer to
            // the same category.
            commonNavigator.setAdapter(new WallpaperCategoryTabAdapter(this, titles));
            indicator.setNavigator(commonNavigator);
            viewPager.setAdapter(tabAdapter);
            IndicatorBinder.bind(indicator, viewPager);

            // indexOfKey gives the key's place in the same sorted order, which is also its page
            // index.
            viewPager.setCurrentItem(categoryNames.indexOfKey(currentCategoryId));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The back button in the title bar behaves like the system back key.
        if (v.getId() == R.id.fl_back) {
            onBackPressed();
        }
    }
}
