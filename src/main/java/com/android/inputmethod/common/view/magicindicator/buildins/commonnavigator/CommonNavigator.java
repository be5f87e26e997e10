/*
 * Builds a HorizontalScrollView holding a FrameLayout in which the indicator layer lies under a
 * horizontal row of title views. setAdapter creates the titles and indicator; onLayout then
 * records each title's bounds and hands them to the indicator. onPageScrolled and onPageSelected
 * fan out to every title and to the indicator, and scroll the row so the point between the current
 * and next title stays centred. The selected index and last scroll state are kept so that a
 * relayout or a new adapter redraws the current page.
 */
package com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrollable row of tab titles with an indicator drawn over it. The titles and the indicator
 * come from the adapter; the pager's events arrive through MagicIndicator.
 */
public class CommonNavigator extends FrameLayout {
    private final HorizontalScrollView scrollView;
    private final LinearLayout titleContainer;
    private final FrameLayout indicatorContainer;
    /**
     * Same order and indices as the children of titleContainer.
     */
    private final List<IPagerTitleView> titles = new ArrayList<>();
    /**
     * Each title's bounds in titleContainer coordinates, which match the indicator layer's because
     * both containers start at the content's left edge. It is empty until the first layout, and
     * until then onPageScrolled does not scroll.
     */
    private final List<Rect> titleBounds = new ArrayList<>();
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private int titleLeftPadding;
    private int titleRightPadding;
    private int selectedIndex;
    /**
     * 0 is ViewPager's idle state; while idle the navigator snaps titles, indicator and scroll to
     * selectedIndex.
     */
    private int scrollState;

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        // Stretches the content to at least the navigator's width when the titles are narrower, so
        // the indicator layer still fills the view.
        scrollView.setFillViewport(true);
        FrameLayout content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicatorContainer = new FrameLayout(context);
        // Added before the titles so the indicator is drawn beneath them.
        content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTitleLeftPadding(int padding) {
        titleLeftPadding = padding;
        titleContainer.setPadding(titleLeftPadding, 0, titleRightPadding, 0);
    }

    public void setTitleRightPadding(int padding) {
        titleRightPadding = padding;
        titleContainer.setPadding(titleLeftPadding, 0, titleRightPadding, 0);
    }

    /**
     * Builds one title per page and the indicator at once.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        // Old titles and indicator are dropped before new ones are built, so a null adapter leaves
        // an empty row.
        titleContainer.removeAllViews();
        indicatorContainer.removeAllViews();
        titles.clear();
        indicator = null;
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            titles.add(title);
            titleContainer.addView((View) title, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            indicatorContainer.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }
        // A selection past the new page count falls back to the first page; e.g. index 4 with a
        // 3-page adapter becomes 0.
        if (selectedIndex >= count) {
            selectedIndex = 0;
        }
        // Gives the new titles their selected or deselected state and positions them at once,
        // without waiting for a pager event.
        onPageSelected(selectedIndex);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Rebuilt from the children's actual positions on every layout, so the bounds follow any
        // change in title width.
        titleBounds.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View child = titleContainer.getChildAt(i);
            titleBounds.add(new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
        }
        if (indicator != null) {
            // The indicator gets the whole list after every layout, the only way it learns the
            // title positions.
            indicator.onPositionDataProvide(titleBounds);
        }
        // Only when idle, so a layout during a swipe does not snap everything back to the selected
        // page.
        if (scrollState == 0) {
            onPageScrolled(selectedIndex, 0f, 0);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titles.size();
        // The title at position is being left and the next is entered by positionOffset. All
        // others are deselected; e.g. position 1, offset 0.3 and 4 titles: title 1 leaves at 0.3,
        // title 2 enters at 0.3, titles 0 and 3 are deselected.
        for (int i = 0; i < count; i++) {
            if (i == position) {
                titles.get(i).onLeave(i, count, positionOffset);
            } else if (i == position + 1) {
                titles.get(i).onEnter(i, count, positionOffset);
            } else {
                titles.get(i).onDeselected(i, count);
            }
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // Keeps the point between the two titles in the middle of the row.
        if (position >= 0 && position < titleBounds.size()) {
            float center = titleBounds.get(position).exactCenterX();
            if (position + 1 < titleBounds.size()) {
                // Moves from this centre toward the next by the offset; e.g. centres 50 and 150
                // with offset 0.3 give 80. On the last title there is no next, so its own centre
                // is used.
                center += (titleBounds.get(position + 1).exactCenterX() - center) * positionOffset;
            }
            // Puts that point at the middle; e.g. 80 in a 300 px wide navigator asks for scrollX
            // −70, which HorizontalScrollView clamps to 0.
            scrollView.scrollTo((int) (center - getWidth() / 2f), 0);
        }
    }

    public void onPageSelected(int position) {
        // Stored even if no title has this index; then every title is deselected.
        selectedIndex = position;
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                titles.get(i).onSelected(i, count);
            } else {
                titles.get(i).onDeselected(i, count);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        // While a swipe runs, the pager's own onPageScrolled calls keep positions current, so the
        // snap to the selected page happens only when idle.
        if (scrollState == 0) {
            onPageScrolled(position, 0f, 0);
        }
    }

    public void onPageScrollStateChanged(int state) {
        // Stored before forwarding so later onLayout and onPageSelected calls see the new state.
        scrollState = state;
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
