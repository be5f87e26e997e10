/*
 * Robolectric tests that drive Mine's local sticker page and the add-sticker screen through their
 * real views, then check the result both in the adapters and on disk. Each test first writes packs
 * into the user folder or images into the add folder, then builds the activity, lays its list out
 * by hand and clicks rows, buttons and dialog buttons. Stored orders live in ContextUtils, so an
 * order set before openMine decides how the page first loads. Rows can only be found by position
 * after layout(), and posted work only runs when idle() advances the main looper.
 */
package app.keyboard.ui.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.keyboard.R;
import app.keyboard.testing.ContentServerRule;
import app.keyboard.ui.MineActivity;
import app.keyboard.ui.sticker.helper.SimpleItemTouchHelperCallback;

import com.android.inputmethod.common.utils.ContextUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LocalStickerTest {

    @After
    public void tearDown() {
        // Glide is a process-wide singleton, so tearing it down keeps one test's image loads and
        // caches from reaching the next.
        Glide.tearDown();
    }

    /** Mine's sticker page lists the added packs in the stored order; a drag changes it for good. */
    @Test
    public void minePageListsPacksAndDragReorderPersists() throws IOException {
        addPack(21, "Cats");
        addPack(22, "Dogs");
        // The order is stored before the page opens, so the first load must follow it and not the
        // order the packs were added: 22 comes before 21.
        ContextUtils.setStickerOrder("22,21");
        ActivityController<MineActivity> controller = openMine();
        LocalStickerFragment page = localPage(controller.get());
        assertEquals(names("22", "21"), names(page.adapter.files));
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        // An unmeasured RecyclerView has no view holders, so findViewHolderForAdapterPosition
        // would return null without this layout.
        layout(list);
        // Calls the callback's onMove directly instead of simulating a touch drag; moving position
        // 0 onto 1 with two packs swaps them, so the saved order becomes 21,22.
        new SimpleItemTouchHelperCallback(page.adapter).onMove(list,
                list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        assertEquals("21,22", ContextUtils.getStickerOrder());
        // The first activity is destroyed and a new one is opened, so the final check proves the
        // order was saved and not only kept in the old adapter.
        controller.pause().stop().destroy();
        assertEquals(names("21", "22"), names(localPage(openMine().get()).adapter.files));
    }

    /** Long press enters edit mode; delete with confirmation moves the pack back to the cache. */
    @Test
    public void deleteRemovesPack() throws IOException {
        addPack(31, "Birds");
        addPack(32, "Fish");
        LocalStickerFragment page = localPage(openMine().get());
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        layout(list);
        // A long press on the first row is what sets editMode to 1.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertEquals(1, page.editMode);
        // Lays out again so the rows are bound in edit mode and show their delete buttons.
        layout(list);
        // The name is read before deleting because after the removal position 0 holds the other
        // pack.
        String deleted = page.adapter.files.get(0).getName();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sticker_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the main looper run posted work for 200 ms, so the deletion and the adapter update
        // have finished before the checks.
        idle();
        assertEquals(1, page.adapter.getItemCount());
        assertFalse(new File(StickerHelper.getUserDir(), deleted).exists());
        // The deleted folder's name is parsed as the pack id; the pack's sticker.json must now sit
        // in the cache folder for that id.
        assertTrue(new File(StickerHelper.getCacheStickerDir(Integer.parseInt(deleted)), "sticker.json").isFile());
    }

    /** After a drag, a row's delete acts on the pack that the row shows. */
    @Test
    public void deleteAfterDragRemovesThePackTheRowShows() throws IOException {
        addPack(41, "Animals 1");
        addPack(42, "Love 1");
        ContextUtils.setStickerOrder("41,42");
        MineActivity mine = openMine().get();
        LocalStickerFragment page = localPage(mine);
        // Edit mode is turned on here through the activity's edit button, not through a long
        // press.
        mine.editButton.performClick();
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        layout(list);
        new SimpleItemTouchHelperCallback(page.adapter).onMove(list,
                list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        // Lays out again so row 0 is bound to what now sits at position 0; after the swap that is
        // pack 42, "Love 1", so its delete must remove 42 and leave 41.
        layout(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Love 1", ((android.widget.TextView) row.findViewById(R.id.sticker_local_sticker_name_text_view)).getText().toString());
        row.findViewById(R.id.sticker_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(StickerHelper.getUserStickerDir(42).exists());
        assertTrue(StickerHelper.getUserStickerDir(41).isDirectory());
    }

    /** A row that is bound again to a pack without a sticker.json shows no other pack's name. */
    @Test
    public void reboundRowOfPackWithoutJsonShowsNoName() throws IOException {
        addPack(51, "Cats");
        // Pack 52 is only an empty folder, with no sticker.json and no icon.
        StickerHelper.getUserStickerDir(52).mkdirs();
        ContextUtils.setStickerOrder("51,52");
        LocalStickerFragment page = localPage(openMine().get());
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        layout(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // Binds the holder that showed pack 51 to position 1, pack 52, the way recycling would, so
        // a name left over from the earlier binding would still show "Cats".
        page.adapter.bindViewHolder(row, 1);
        assertEquals("", ((android.widget.TextView) row.itemView.findViewById(R.id.sticker_local_sticker_name_text_view)).getText().toString());
    }

    /** A picked image, handed back as the system would, comes first in the grid. */
    @Test
    public void pickedImageAppearsFirst() throws IOException {
        // An image already in the add folder, which the picked one must end up before.
        addImage("old.png");
        StickerAddActivity activity = openAdd();
        activity.findViewById(R.id.sticker_add_action).performClick();
        // Clicks entry 1 of the popup's menu list; the test expects that entry to start an
        // ACTION_PICK request.
        pickMenuItem(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), 1);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        write(picked);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // Registers a stream for the content URI, so the activity's content resolver reads the
        // bytes written to picked.png.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new java.io.FileInputStream(picked));
        // Delivers the result as the system would; the activity must copy the picked image into a
        // new non-empty file placed ahead of old.png.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(2, activity.adapter.getItemCount());
        // The copy's file name is not fixed by the test, so only its length is checked.
        assertTrue(activity.adapter.files.get(0).file.length() > 0);
        assertEquals("old.png", activity.adapter.files.get(1).file.getName());
    }

    /** Long press selects; the selected sticker is deleted from the grid and the add folder. */
    @Test
    public void selectedStickerIsDeleted() throws IOException {
        addImage("a.png");
        addImage("b.png");
        addImage("c.png");
        StickerAddActivity activity = openAdd();
        RecyclerView grid = activity.recyclerView;
        layout(grid);
        // A long press switches the activity to mode 1.
        grid.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertEquals(1, activity.mode);
        layout(grid);
        String selected = activity.adapter.files.get(0).file.getName();
        // In mode 1 a tap selects the sticker; outside it, the same tap opens the share dialog.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // In select mode the action button asks for confirmation, and the positive button deletes
        // the selection.
        activity.findViewById(R.id.sticker_add_action).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2, activity.adapter.getItemCount());
        assertFalse(new File(StickerHelper.getAddDir(), selected).exists());
        // The deleted name must also be gone from the stored add order, not only from the folder.
        assertFalse(ContextUtils.getAddStickerOrder().contains(selected));
    }

    /** Clear all empties the grid and leaves select mode: the action button offers photos again. */
    @Test
    public void clearAllLeavesSelectMode() throws IOException {
        addImage("a.png");
        addImage("b.png");
        StickerAddActivity activity = openAdd();
        layout(activity.recyclerView);
        // The long press enters select mode without selecting anything.
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        activity.findViewById(R.id.sticker_add_action).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The neutral button is the one that clears all; idle lets the clearing finish.
        idle();
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(0, activity.mode);
        // With mode back at 0 the same button must open the popup again instead of the delete
        // dialog.
        activity.findViewById(R.id.sticker_add_action).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** A tap opens the share dialog, whose generic share sends the image as a content URI. */
    @Test
    public void tapSharesImageAsContentUri() throws IOException {
        addImage("share.png");
        StickerAddActivity activity = openAdd();
        layout(activity.recyclerView);
        // A tap outside select mode opens a StickerShareDialog.
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        StickerShareDialog dialog = (StickerShareDialog) ShadowDialog.getLatestDialog();
        // The fourth share icon must start a chooser.
        dialog.findViewById(R.id.sticker_add_share_icon4_btn_image_view).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chooser carries the real ACTION_SEND intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The stream is a content URI under the app's file_authority, not a file path.
        assertEquals(activity.getString(R.string.file_authority), uri.getAuthority());
    }

    /** Clicks the position-th entry of the menu list in the popup window. */
    private static boolean pickMenuItem(View view, int position) {
        // A ListView is clicked at position with the position as id; the search is depth-first and
        // stops at the first ListView that takes the click, returning false if none is found.
        if (view instanceof android.widget.ListView) {
            return ((android.widget.ListView) view).performItemClick(null, position, position);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (pickMenuItem(((android.view.ViewGroup) view).getChildAt(i), position)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static ActivityController<MineActivity> openMine() {
        // The tests rely on the currentType extra of 2 to open Mine with a LocalStickerFragment
        // that localPage can find.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineActivity.class).putExtra("currentType", 2);
        // setup() runs create, start, resume and makes the activity visible; idle then lets its
        // posted work run.
        ActivityController<MineActivity> controller = Robolectric.buildActivity(MineActivity.class, intent).setup();
        idle();
        return controller;
    }

    private static LocalStickerFragment localPage(MineActivity mine) {
        // Waits until the page's view exists and its list has an adapter, because the adapter may
        // be set after loading finishes; fails if Mine holds no such fragment.
        for (Fragment fragment : mine.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LocalStickerFragment) {
                LocalStickerFragment page = (LocalStickerFragment) fragment;
                ContentServerRule.await(() -> page.getView() != null
                        && ((RecyclerView) page.getView().findViewById(R.id.recycler_view)).getAdapter() != null);
                return page;
            }
        }
        throw new AssertionError("no sticker page");
    }

    /** StickerAddActivity as the add card of Mine's sticker page opens it. */
    private static StickerAddActivity openAdd() {
        MineActivity mine = openMine().get();
        // Robolectric records the activity that the add card starts but does not launch it, so the
        // test builds StickerAddActivity from that intent itself.
        localPage(mine).getView().findViewById(R.id.sticker_local_sticker_add_card_view).performClick();
        Intent intent = shadowOf(mine).getNextStartedActivity();
        StickerAddActivity activity = Robolectric.buildActivity(StickerAddActivity.class, intent).setup().get();
        ContentServerRule.await(() -> activity.recyclerView.getAdapter() != null);
        return activity;
    }

    private static void addPack(int id, String name) throws IOException {
        // A pack is a folder named by its id in the user folder, holding an icon and a
        // sticker.json with the id and name.
        File dir = StickerHelper.getUserStickerDir(id);
        dir.mkdirs();
        write(new File(dir, "icon.png"));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "sticker.json"))) {
            out.write(("{\"id\":" + id + ",\"name\":\"" + name + "\"}").getBytes("UTF-8"));
        }
    }

    private static void addImage(String name) throws IOException {
        // Images go straight into the add folder, under the given file name.
        write(new File(StickerHelper.getAddDir(), name));
    }

    private static void write(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes four fixed bytes so every file is non-empty.
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
    }

    /**
     * Two overloads, so the assertions compare plain lists of strings: the given names, or the
     * names of the files.
     */
    private static List<String> names(String... names) {
        return java.util.Arrays.asList(names);
    }

    private static List<String> names(List<File> files) {
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        return names;
    }

    private static void layout(RecyclerView list) {
        // An exact 1080 by 4000 size lays out every row these tests create, so each position has a
        // view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    private static void idle() {
        // Advances the main looper's clock by 200 ms, running the tasks that fall due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
