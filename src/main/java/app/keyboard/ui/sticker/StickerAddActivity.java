/*
 * Shows the stickers of the add folder in a three-column grid and switches between a normal mode 0
 * and a selection mode 1. StickerItemAdapter holds the list of StickerFileItem objects. The cell
 * listener flips their selected flags, and showDeleteDialog reads those flags back. The action
 * button opens a take-photo or pick-photo menu in mode 0 and the delete dialog in mode 1, and back
 * leaves mode 1 before it leaves the screen. New images arrive in onActivityResult, are written
 * into the add folder, are put first in the stored order, and the list is then reloaded from disk.
 */
package app.keyboard.ui.sticker;

import app.keyboard.R;
import app.keyboard.ui.sticker.helper.ItemMoveListener;
import app.keyboard.ui.sticker.helper.StartDragListener;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.inputmethod.common.utils.BackgroundTasks;
import com.android.inputmethod.common.utils.ContextUtils;
import com.android.inputmethod.common.utils.FileUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The user's own stickers from the add folder, newest first. Mode 1 selects stickers for deletion
 * and shows the drag handles.
 */
public class StickerAddActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView recyclerView;
    StickerItemAdapter adapter;
    ItemTouchHelper itemTouchHelper;
    /**
     * Every cell reads this when it is bound, so any change must be followed by a rebind of the
     * whole grid, as enterSelectMode and exitDeleteMode do.
     */
    int mode = 0;
    private ImageView actionButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_add);
        findViewById(R.id.fl_back).setOnClickListener(this);
        actionButton = findViewById(R.id.sticker_add_action);
        actionButton.setOnClickListener(this);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The rest of the setup is handed to InitStickerAddTask on the shared background executor,
        // and onCreate itself never sets adapter.
        BackgroundTasks.getInstance().getExecutor().execute(new InitStickerAddTask(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_back) {
            onBackPressed();
        } else if (mode == 1) {
            showDeleteDialog();
        } else {
            // Items 1 and 2 are take photo and pick photo, and MenuItemClickListener receives the
            // chosen id.
            PopupMenu popupMenu = new PopupMenu(this, v);
            popupMenu.getMenu().add(Menu.NONE, 1, Menu.NONE, R.string.sticker_take_photo);
            popupMenu.getMenu().add(Menu.NONE, 2, Menu.NONE, R.string.sticker_pick_photo);
            popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(this));
            popupMenu.show();
        }
    }

    @Override
    public void onBackPressed() {
        if (mode == 1) {
            exitDeleteMode();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The adapter must already be set. Rebinding every cell makes each one show its drag handle.
     */
    final void enterSelectMode() {
        mode = 1;
        actionButton.setImageResource(R.drawable.sticker_add_delete);
        adapter.notifyDataSetChanged();
    }

    /**
     * Clearing every selected flag before the rebind means that a later return to mode 1 starts
     * with nothing selected.
     */
    final void exitDeleteMode() {
        mode = 0;
        for (StickerFileItem item : adapter.files) {
            item.selected = false;
        }
        actionButton.setImageResource(R.drawable.sticker_add_icon);
        adapter.notifyDataSetChanged();
    }

    /**
     * Deletes the selected stickers, or all of them through the clear button; the list is read
     * again from the add folder when the dialog closes.
     */
    private void showDeleteDialog() {
        // This list is taken before the dialog opens and is handed to DeleteStickersListener. It
        // can be empty when no cell was marked.
        ArrayList<StickerFileItem> selected = new ArrayList<>();
        for (StickerFileItem item : adapter.files) {
            if (item.selected) {
                selected.add(item);
            }
        }
        // Cancel has no handler, but every way of closing the dialog ends in reloadStickers, so
        // afterwards the grid matches what is on disk.
        new AlertDialog.Builder(this).setMessage(R.string.sticker_add_delete_message)
                .setPositiveButton(R.string.vivi_selector_delete, new DeleteStickersListener(this, selected))
                .setNeutralButton(R.string.sticker_add_clear, ClearStickersListener.instance)
                .setNegativeButton(R.string.cancel, null)
                .setOnDismissListener(dialog -> reloadStickers())
                .create().show();
    }

    /**
     * Builds a new list from the folder instead of patching the old one, then rebinds everything.
     */
    private void reloadStickers() {
        adapter.loadFiles();
        adapter.notifyDataSetChanged();
        if (mode == 1 && adapter.files.isEmpty()) {
            exitDeleteMode(); // nothing left to select, as after Clear all
        }
    }

    /**
     * Removes every file of the add folder and the stored order.
     */
    static void clearStickers() {
        // listFiles returns null when the folder is missing or cannot be read, and then nothing is
        // deleted.
        File[] files = StickerHelper.getAddDir().listFiles();
        if (files != null) {
            for (File file : files) {
                FileUtils.deleteRecursive(file);
            }
        }
        ContextUtils.setAddStickerOrder("");
    }

    /**
     * A picked image comes back as a content URI, a camera shot without output file as a bitmap
     * extra; either is saved into the add folder and put first.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed request, or one without an Intent, leaves the folder untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The name is the current millisecond count followed by .png, and that name is the id that
        // later goes to the front of the order.
        File file = new File(StickerHelper.getAddDir(), System.currentTimeMillis() + ".png");
        try {
            if (data.getData() != null) {
                try (InputStream in = getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    // Copies in 8 KB chunks and stops when read returns a count below 1, which at
                    // the end of the stream is -1.
                    byte[] buffer = new byte[8192];
                    for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                        out.write(buffer, 0, n);
                    }
                }
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                // Quality 100 is passed, but PNG is lossless, so the quality value has no effect
                // on the output.
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            } else {
                // When neither a URI nor a bitmap is present, the method returns before any stream
                // is opened, so no file is created.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Removes a partly written file so that no broken image stays in the folder or appears
            // in the grid.
            file.delete();
            return;
        }
        // The name enters the order only after a complete write, and it goes in at the front.
        StickerHelper.prependStickerId(file.getName());
        // adapter can still be null here, and in that case the reload is skipped.
        if (adapter != null) {
            reloadStickers();
        }
    }

    /**
     * Holds the sticker list and binds the cells. As an ItemMoveListener it also applies drags to
     * the list and saves the new order straight away.
     */
    final class StickerItemAdapter extends RecyclerView.Adapter<StickerItemAdapter.StickerViewHolder>
            implements ItemMoveListener {

        final StickerAddActivity activity;
        /**
         * loadFiles replaces this list as a whole, and the only in-place change is the swap in
         * onItemMove.
         */
        ArrayList<StickerFileItem> files = new ArrayList<>();
        StartDragListener dragListener;

        StickerItemAdapter(StickerAddActivity activity) {
            this.activity = activity;
            // Building the adapter reads the disk at once, through loadFiles.
            loadFiles();
        }

        final void setOnStartDragListener(StartDragListener listener) {
            dragListener = listener;
        }

        /**
         * Files of the add folder in the stored order, the others after it oldest first.
         */
        final void loadFiles() {
            ArrayList<StickerFileItem> items = new ArrayList<>();
            File[] stickerFiles = StickerHelper.getAddDir().listFiles();
            if (stickerFiles != null) {
                for (File file : stickerFiles) {
                    // Only plain files become items, and subfolders are skipped.
                    if (file.isFile()) {
                        StickerFileItem item = new StickerFileItem();
                        item.file = file;
                        items.add(item);
                    }
                }
            }
            // For example, with a stored order of b, a and files a, b and c, the list becomes b,
            // a, c.
            files = StickerHelper.sortLocalStickers(items);
        }

        @NonNull
        @Override
        public StickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new StickerViewHolder(LayoutInflater.from(activity).inflate(R.layout.sticker_add_item, parent, false));
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public void onBindViewHolder(@NonNull StickerViewHolder holder, int position) {
            // New listeners are created on every bind, so each one captures this position's item
            // and holder.
            StickerFileItem item = files.get(position);
            Glide.with(activity).load(item.file).into(holder.image);
            holder.itemView.setOnClickListener(new SelectOrShareClickListener(this, item, holder));
            holder.itemView.setOnLongClickListener(new StickerItemLongClickListener(this));
            // The mark needs both mode 1 and the item's flag, so in mode 0 it stays hidden
            // whatever the flag says.
            holder.selectedView.setVisibility(mode == 1 && item.selected ? View.VISIBLE : View.GONE);
            holder.sortView.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
            // Touching the handle is what starts a drag, and the handle is visible only in mode 1.
            holder.sortView.setOnTouchListener(new StickerAddTouchListener(this, holder));
        }

        @Override
        public int getItemCount() {
            return files.size();
        }

        /**
         * Swaps the two entries and then saves the whole order on every call, so storage always
         * matches the list, even partway through a drag. Returning true reports that the move was
         * applied.
         */
        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            Collections.swap(files, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            StickerHelper.saveLocalStickerOrder(files);
            return true;
        }

        /**
         * Finds the three child views once for each created cell, so binding does no view lookups.
         */
        final class StickerViewHolder extends RecyclerView.ViewHolder {
            ImageView image;
            View selectedView;
            ImageView sortView;

            StickerViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.sticker_add_image);
                selectedView = itemView.findViewById(R.id.sticker_add_selected);
                sortView = itemView.findViewById(R.id.sticker_add_sort);
            }
        }
    }
}
