/*
 * Robolectric tests of the sticker store against the local content server run by
 * ContentServerRule: the main screen's sticker tab, category pages with paging, pack detail, the
 * download dialog, likes and the author page. Each test reaches its screen by clicking through the
 * app and building the next activity from the intent the previous one recorded. Robolectric only
 * records started services, so runStartedServices builds each DownloadService itself and waits for
 * it to stop. Tests that check server-side counters read them with counter() before and after.
 * Teardown closes the main screen and tears down Glide.
 */
package app.keyboard.ui.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import app.keyboard.R;
import app.keyboard.testing.ContentServerRule;
import app.keyboard.ui.MainActivityTwo;
import app.keyboard.ui.MainScreenTest;

import com.android.inputmethod.common.service.DownloadService;
import com.android.inputmethod.common.utils.ClickUtils;
import com.android.inputmethod.common.utils.ContextUtils;
import com.bumptech.glide.Glide;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StickerStoreTest {
    /**
     * Gives each test the content server; its static stop and start are used by the retry test.
     */
    @Rule
    public final ContentServerRule server = new ContentServerRule();

    /** Each test is a new process: no tap of a previous test counts as the first of a double tap. */
    @Before
    public void setUp() {
        ClickUtils.isFastClick(0);
    }

    @After
    public void tearDown() {
        // Closes the main screen that openStoreTab opened through MainScreenTest.
        MainScreenTest.closeMain();
        Glide.tearDown();
    }

    /** Store tab: banner and category tiles from the stand-in; the add tile opens the custom stickers, a tile its category. */
    @Test
    public void storeTabShowsBannersAndCategoriesAndTilesOpenCategoryPages() {
        StickerFragment store = openStoreTab();
        // Waits until four rows of view type 4 have come from the server.
        ContentServerRule.await(() -> count(store.adapter, 4) == 4);
        // The first row has view type 1 and carries two stickers.
        assertEquals(1, store.adapter.getItemViewType(0));
        assertEquals(2, store.adapter.items.get(0).stickers.size());
        // Exactly one row has view type 3, and a click on it must start StickerAddActivity.
        assertEquals(1, count(store.adapter, 3));
        RecyclerView list = store.getView().findViewById(R.id.recycler_view);
        layout(list);
        list.findViewHolderForAdapterPosition(indexOf(store.adapter, 3)).itemView.performClick();
        assertEquals(StickerAddActivity.class.getName(),
                shadowOf(store.getActivity()).getNextStartedActivity().getComponent().getClassName());
        // The tile's intent must carry 1 under the Funny key and 2 under the Cute key.
        Intent intent = openTile(store);
        assertEquals(1, intent.getIntExtra("sticker_current_category_Funny", 0));
        assertEquals(2, intent.getIntExtra("sticker_category_Cute", 0));
    }

    /** A failed fetch shows the retry row; "try again" fetches again and the categories come. */
    @Test
    public void failedFetchShowsRetryRowAndRetryRecovers() {
        // The server is stopped before the tab opens, so the first fetch fails; the finally block
        // restarts it even when the wait times out.
        ContentServerRule.stop();
        StickerFragment store = openStoreTab();
        try {
            ContentServerRule.await(() -> count(store.adapter, 7) == 1);
        } finally {
            ContentServerRule.start();
        }
        RecyclerView list = store.getView().findViewById(R.id.recycler_view);
        layout(list);
        // The retry row is the only row, at position 0.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.try_again_text_view).performClick();
        ContentServerRule.await(() -> count(store.adapter, 4) == 4);
        // Once the categories come, no row of view type 7 is left.
        assertEquals(0, count(store.adapter, 7));
    }

    /** Category page: the first page of packs, the view ping, then the second page on load-more. */
    @Test
    public void categoryPageListsPacksAndLoadsSecondPage() throws Exception {
        // The view counter is read before the page opens, so the later check only counts this
        // test's pings.
        int views = counter(VIEWS);
        StickerCategoryFragment page = openCategory();
        // After the first page there are 10 rows of view type 4 and pageNumber reads 2.
        ContentServerRule.await(() -> count(page.adapter, 4) == 10 && page.pageNumber == 2);
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        // Only 800 pixels high, so the rows do not all fit and scrolling can reach the end and
        // trigger load-more.
        layout(list, 800);
        // Scrolls far past the end of the list.
        list.scrollBy(0, 100000);
        ContentServerRule.await(() -> count(page.adapter, 4) == 12 && page.pageNumber == 3);
        assertEquals(3, page.pageNumber);
        // The view pings are sent by started services, so they run here before the counter is read
        // again; at least two more are expected.
        runStartedServices();
        assertTrue(counter(VIEWS) >= views + 2);
    }

    /** Pack detail: the pack is fetched into cache/<id> and its images fill the grid; a like's animation sits on the like icon. */
    @Test
    public void packDetailShowsItsImages() {
        StickerDetailActivity detail = openDetail(1005);
        // At least four images must fill the detail grid.
        assertTrue(((RecyclerView) detail.findViewById(R.id.emoji_detail_recyc)).getAdapter().getItemCount() >= 4);
        assertTrue(StickerHelper.getCacheStickerDir(1005).isDirectory());
        // After the like, the last child of the header is the animation, and its left margin must
        // equal the like icon's x.
        detail.praiseIcon.performClick();
        android.view.ViewGroup header = detail.findViewById(R.id.detail_relative_layout);
        assertEquals((int) detail.praiseIcon.getX(), ((android.view.ViewGroup.MarginLayoutParams)
                header.getChildAt(header.getChildCount() - 1).getLayoutParams()).leftMargin);
    }

    /** A download that ends for one pack leaves the open dialog of another pack waiting for its own. */
    @Test
    public void otherPacksDownloadLeavesOpenDialogWaiting() {
        StickerCategoryFragment page = openCategory();
        ContentServerRule.await(() -> count(page.adapter, 4) == 10);
        // The open dialog must not report completion for another pack's download.
        assertFalse(otherDownloadCompletesDialog(page.adapter, page.getView().findViewById(R.id.recycler_view)));
    }

    /** Adding through the dialog: closing it after success moves the pack to user/<id> and into the order. */
    @Test
    public void addingThroughDialogPutsPackIntoKeyboard() throws Exception {
        String download = "https://www.stickers.example/api/v2/stickers/1006/download/";
        // The download counter is read before the tap, so the check only counts this test's
        // requests.
        int downloads = counter(download);
        StickerDetailActivity detail = openDetail(1006);
        // Tapping download must open a StickerDialog.
        detail.downloadText.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StickerDialog);
        // Five seconds of looper time lets the download reach the dialog.
        idle(Duration.ofSeconds(5));
        assertTrue(((StickerDialog) dialog).completed);
        // Closing the completed dialog is what moves the pack from cache to user and adds it to
        // the order.
        dialog.findViewById(R.id.sticker_dialog_iv_close).performClick();
        assertTrue(StickerHelper.getUserStickerDir(1006).isDirectory());
        assertFalse(StickerHelper.getCacheStickerDir(1006).exists());
        // Commas are added around both, so 1006 matches only a whole entry: in "10060,5" it is not
        // found, in ",7,1006," it is.
        assertTrue(("," + ContextUtils.getStickerOrder() + ",").contains(",1006,"));
        runStartedServices();
        assertTrue(counter(download) >= downloads + 2);
    }

    /** A like from a pack's row is stored, counted by the server and added once to the row's count. */
    @Test
    public void likeIsStoredAndCounted() throws Exception {
        StickerCategoryFragment page = openCategory();
        ContentServerRule.await(() -> count(page.adapter, 4) == 10);
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        layout(list);
        StickerCategoryAdapter.StickerViewHolder row = (StickerCategoryAdapter.StickerViewHolder) list.findViewHolderForAdapterPosition(0);
        // The like is taken on the pack in adapter item 0.
        int id = page.adapter.items.get(0).sticker.getId();
        String favours = "https://www.stickers.example/api/v2/stickers/" + id + "/favours/";
        int likes = counter(favours);
        // The count shown before the tap, which must grow by exactly one.
        int shown = Integer.parseInt(row.praiseCountText.getText().toString());
        row.praiseLayout.performClick();
        // The like is stored at once; the row's count is updated later, so the next line waits for
        // it.
        assertTrue(StickerHelper.isStickerLiked(id));
        ContentServerRule.await(() -> row.praiseCountText.getText().toString().equals(String.valueOf(shown + 1)));
        // Lottie may hand the failed animation to its failure listener twice: the like still counts once.
        ((com.airbnb.lottie.LottieAnimationView) row.praiseLayout.getChildAt(row.praiseLayout.getChildCount() - 1)).cancelAnimation();
        // The count must still be shown plus one after the animation is cancelled.
        assertEquals(String.valueOf(shown + 1), row.praiseCountText.getText().toString());
        runStartedServices();
        // The like requests run as started services, so they run before the counter is read again.
        assertTrue(counter(favours) >= likes + 2);
    }

    /** Author page, from a pack's author area: the author's packs, without the hidden one. */
    @Test
    public void authorPageListsAuthorsPacks() {
        StickerDetailActivity detail = openDetail(1001);
        // A tap on the author area must start an intent with author_id 7.
        detail.findViewById(R.id.detail_author).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(7, intent.getIntExtra("author_id", 0));
        StickerAuthorActivity author = Robolectric.buildActivity(StickerAuthorActivity.class, intent).setup().get();
        // The author page must list three rows of view type 4.
        ContentServerRule.await(() -> count(author.categoryAdapter, 4) == 3);
        for (StickerListItem item : author.categoryAdapter.items) {
            // No row of view type 4 may hold a sticker with status 3.
            assertTrue(item.type != 4 || item.sticker.getStatus() != 3);
        }
        // Download dialogs on the author page must also ignore another pack's download.
        assertFalse(otherDownloadCompletesDialog(author.categoryAdapter, author.recyclerView));
    }

    /** From the launcher, with the keyboard set up: the main screen's sticker tab. */
    private static StickerFragment openStoreTab() {
        MainActivityTwo main = MainScreenTest.openMain();
        ((ViewPager) main.findViewById(R.id.main_viewpager)).setCurrentItem(1);
        // Idles 100 ms after moving the pager to page 1, so its fragment is attached and visible
        // before find looks it up.
        idle(Duration.ofMillis(100));
        return find(main, StickerFragment.class);
    }

    /** Taps the store's first category tile; the intent it starts. */
    private static Intent openTile(StickerFragment store) {
        RecyclerView list = store.getView().findViewById(R.id.recycler_view);
        layout(list);
        // Clicks the first row of view type 4.
        list.findViewHolderForAdapterPosition(indexOf(store.adapter, 4)).itemView.performClick();
        return shadowOf(store.getActivity()).getNextStartedActivity();
    }

    /** The category page the store tab's first tile opens. */
    private static StickerCategoryFragment openCategory() {
        StickerFragment store = openStoreTab();
        ContentServerRule.await(() -> count(store.adapter, 4) == 4);
        // The category activity is built from the tile's intent and must open on its first page.
        StickerCategoryActivity activity = Robolectric.buildActivity(StickerCategoryActivity.class, openTile(store)).setup().get();
        idle(Duration.ofMillis(100));
        assertEquals(0, activity.viewPager.getCurrentItem());
        return find(activity, StickerCategoryFragment.class);
    }

    /** The detail page that a tap on the pack's row of the first category opens. */
    private static StickerDetailActivity openDetail(int id) {
        StickerCategoryFragment page = openCategory();
        ContentServerRule.await(() -> count(page.adapter, 4) == 10);
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        layout(list);
        int position = 0;
        // Scans for the row whose sticker has the given id, skipping items without a sticker; the
        // id must be on the first page, or the scan runs past the list and throws.
        while (page.adapter.items.get(position).sticker == null || page.adapter.items.get(position).sticker.getId() != id) {
            position++;
        }
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(page.getActivity()).getNextStartedActivity();
        StickerDetailActivity detail = Robolectric.buildActivity(StickerDetailActivity.class, intent).setup().get();
        // Runs the services the open started, then waits until downloadText is shown, which is
        // View.VISIBLE, 0.
        runStartedServices();
        ContentServerRule.await(() -> detail.downloadText.getVisibility() == 0);
        return detail;
    }

    /**
     * Taps download on the last two packs that are not fetched yet, closing the first one's dialog, and lets only the
     * first download run: whether the second pack's dialog ends as done.
     */
    private static boolean otherDownloadCompletesDialog(StickerCategoryAdapter adapter, RecyclerView list) {
        // Runs earlier services first, so the next started service read below is the one this tap
        // starts.
        runStartedServices();
        layout(list);
        java.util.List<Integer> rows = new java.util.ArrayList<>();
        // Walks from the end for two pack rows whose cache folder does not exist; the list must
        // hold two such rows.
        for (int i = adapter.items.size() - 1; rows.size() < 2; i--) {
            if (adapter.items.get(i).type == 4 && !StickerHelper.getCacheStickerDir(adapter.items.get(i).sticker.getId()).exists()) {
                rows.add(i);
            }
        }
        ((StickerCategoryAdapter.StickerViewHolder) list.findViewHolderForAdapterPosition(rows.get(0))).downloadLayout.performClick();
        // Closes the first pack's dialog, then takes its download intent without running it.
        ShadowDialog.getLatestDialog().findViewById(R.id.sticker_dialog_iv_close).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Idles and lays out again, so the second row is bound before its download is tapped.
        idle(Duration.ofSeconds(1));
        layout(list);
        ((StickerCategoryAdapter.StickerViewHolder) list.findViewHolderForAdapterPosition(rows.get(1))).downloadLayout.performClick();
        // The second pack's dialog stays open while the first download runs.
        StickerDialog dialog = (StickerDialog) ShadowDialog.getLatestDialog();
        // Runs only the first pack's download by hand.
        DownloadService service = Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1).get();
        ContentServerRule.await(() -> shadowOf(service).isStoppedBySelf());
        // After the service stops, five seconds of looper time let any completion reach the open
        // dialog.
        idle(Duration.ofSeconds(5));
        // True only if the dialog took the first pack's download as its own.
        return dialog.completed;
    }

    /** Runs the services the app asked the system to start, as the system would. */
    private static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        java.util.List<DownloadService> services = new java.util.ArrayList<>();
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null;
                intent = shadowOf(app).getNextStartedService()) {
            // Every queued service is created and started before any is waited on, so they run
            // side by side.
            services.add(Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get());
        }
        for (DownloadService service : services) {
            ContentServerRule.await(() -> shadowOf(service).isStoppedBySelf());
        }
    }

    /**
     * The server endpoint whose counter records views of category 1.
     */
    private static final String VIEWS = "https://www.stickerapp.example/api/v2/stickercates/1/views/";

    private static int counter(String url) throws Exception {
        String body = ContentServerRule.fetch(url);
        // Drops every non-digit and parses the rest, so a body of {"count": 12} gives 12; a body
        // with no digits throws NumberFormatException.
        return Integer.parseInt(body.replaceAll("[^0-9]", ""));
    }

    private static <T extends Fragment> T find(AppCompatActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The user-visible hint is required, so in a ViewPager only the current page's
            // fragment is returned.
            if (type.isInstance(fragment) && fragment.getUserVisibleHint()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no visible " + type.getSimpleName());
    }

    /**
     * Counts the adapter positions whose view type equals type.
     */
    private static int count(RecyclerView.Adapter<?> adapter, int type) {
        int n = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            n += adapter.getItemViewType(i) == type ? 1 : 0;
        }
        return n;
    }

    /**
     * Returns the first position with the given view type, or -1 if there is none.
     */
    private static int indexOf(RecyclerView.Adapter<?> adapter, int type) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == type) {
                return i;
            }
        }
        return -1;
    }

    private static void layout(RecyclerView list) {
        // The default height of 20000 lays out every row of these lists, so each position has a
        // view holder.
        layout(list, 20000);
    }

    private static void layout(RecyclerView list, int height) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(height, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    private static void idle(Duration duration) {
        // Advances the main looper's clock by duration, running the tasks that fall due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

}
