/*
 * Hosts three pages in a ViewPager under a tab indicator. The small listener classes are each
 * given this activity and read its package fields, so those fields are all assigned in onCreate
 * before any listener is attached. The back view and system back share one path that first leaves
 * sticker edit mode. Scroll callbacks move the action layout aside and restart a one-second timer
 * for its entrance animation, while pausing, paging and destroying tidy up the search panel and
 * that timer.
 */
package app.keyboard.ui;

import app.keyboard.R;
import app.keyboard.ui.emoji.LocalEmojiFragment;
import app.keyboard.ui.sticker.LocalStickerFragment;
import app.keyboard.ui.theme.LocalThemeFragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.inputmethod.common.listener.ThemeHostListener;
import com.android.inputmethod.common.view.magicindicator.MagicIndicator;
import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * "Mine": the local themes, emoji styles and stickers, one page each; the page to show first
 * comes in the extra currentType (0, 1 or 2).
 */
public class MineActivity extends AppCompatActivity implements ThemeHostListener {

    ViewPager viewPager;
    MagicIndicator indicator;
    public LocalStickerFragment localStickerFragment;
    public ImageView editButton;
    EditText searchInput;
    View clearButton;
    /** Holds the action button; it steps aside while a page scrolls. */
    View contentView;
    private View inputLayout;
    private final Handler handler = new Handler();
    /**
     * Posted by animateStarsAside and cancelled in onDestroy; because each post is preceded by a
     * removal, at most one copy is ever pending.
     */
    private final Runnable entranceAnimation = new MineEntranceAnimRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        findViewById(R.id.mine_back).setOnClickListener(new MineBackClickListener(this));
        viewPager = findViewById(R.id.mine_viewpager);
        indicator = findViewById(R.id.mine_magic_indicator);
        editButton = findViewById(R.id.mine_action_button);
        editButton.setOnClickListener(new MineActionClickListener(this));
        contentView = findViewById(R.id.mine_action_layout);
        inputLayout = findViewById(R.id.mine_input_layout);
        searchInput = findViewById(R.id.mine_input_text);
        clearButton = findViewById(R.id.mine_clear_img);
        searchInput.addTextChangedListener(new MineSearchTextWatcher(this));
        clearButton.setOnClickListener(new MineClearClickListener(this));

        localStickerFragment = new LocalStickerFragment();
        // List order is page order: theme 0, emoji 1, sticker 2, which is the index
        // MineActionClickListener checks before toggling edit mode.
        List<Fragment> fragments = Arrays.asList(new LocalThemeFragment(), new LocalEmojiFragment(), localStickerFragment);
        List<String> titles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.mine_tab_titles)));
        // With three pages, a limit of 2 keeps every page's fragment alive whichever page is
        // current, so the sticker page keeps its edit state while paging.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new MineTabAdapter(this, titles));
        indicator.setNavigator(navigator);
        viewPager.addOnPageChangeListener(new MinePageChangeListener(this));
        // Jumps to the page named by currentType without a scroll animation; with no extra it
        // opens on the first page.
        viewPager.setCurrentItem(getIntent().getIntExtra("currentType", 0), false);
    }

    void onPageChanged() {
        hideInputPanel();
    }

    void onBackClicked() {
        // Both the back view and system back arrive here. When exitEditMode returns true the icon
        // goes back to edit and the screen stays; only a false result closes it.
        if (localStickerFragment.exitEditMode()) {
            editButton.setImageResource(R.drawable.ic_sticker_local_edit);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onBackClicked();
    }

    @Override
    public void animateStarsAside() {
        // Removing before posting restarts the delay: calls at 0 ms and 600 ms run the animation
        // once, at 1600 ms.
        handler.removeCallbacks(entranceAnimation);
        handler.postDelayed(entranceAnimation, 1000);
        MainActivityTwo.moveAside(contentView);
    }

    @Override
    public void hideInputPanel() {
        MainActivityTwo.showSearchBox(inputLayout, searchInput, false);
    }

    @Override
    public void showInputPanel() {
        MainActivityTwo.showSearchBox(inputLayout, searchInput, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideInputPanel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending entrance animation so it cannot run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
