/*
 * Lists the user's locally installed sticker packs, one row per directory under
 * StickerHelper.getUserDir(), and lets the user delete or drag-reorder them. The first time
 * lazyLoad runs with the fragment visible, it wires the add button and RecyclerView and runs
 * LoadAdapterTask with that RecyclerView on the shared background executor. The editMode field is
 * shared by the fragment and the adapter and decides whether rows show delete and sort handles.
 * refreshList reloads from disk and rebinds every row after each mode change and on resume. Drag
 * moves swap entries in the adapter's files list and persist the order through StickerHelper.
 */
package app.keyboard.ui.sticker;

import app.keyboard.R;
import app.keyboard.ui.BaseFragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.listener.PauseOnFling;
import com.android.inputmethod.common.listener.ThemeHostListener;
import com.android.inputmethod.common.utils.BackgroundTasks;
import com.android.inputmethod.common.utils.FileUtils;
import com.android.inputmethod.common.utils.ImageSizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.keyboard.ui.sticker.helper.ItemMoveListener;
import app.keyboard.ui.sticker.helper.StartDragListener;

public class LocalStickerFragment extends BaseFragment
{
    /**
     * Edit state: 1 shows delete and drag handles in every row and 0 is normal mode;
     * toggleEditMode turns 0 into 1 and any other value into 0.
     */
    public int editMode = 0;
    /**
     * refreshList returns early while this is still null.
     */
    LocalStickerAdapter adapter;
    ItemTouchHelper itemTouchHelper;
    ThemeHostListener themeHostListener;
    private RequestManager requestManager;

    @Override
    protected final void initView()
    {
        // The host activity must implement ThemeHostListener, otherwise this cast throws
        // ClassCastException.
        themeHostListener = (ThemeHostListener) getActivity();
        // Glide requests are tied to this fragment's lifecycle; PauseOnFling pauses the same
        // manager during flings, and the adapter uses it to load icons.
        requestManager = Glide.with(this);
    }

    @Override
    protected final void lazyLoad(boolean isVisibleToUser)
    {
        super.lazyLoad(isVisibleToUser);
        // Every call with isVisibleToUser true goes on to set the click listener, layout manager,
        // scroll listeners and adapter task below.
        if (!isVisibleToUser) return;
        if (!isLoaded) isLoaded = true;
        rootView.findViewById(R.id.sticker_local_sticker_add_card_view).setOnClickListener(new AddStickerClickListener(this));
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnScrollListener(new PauseOnFling(requestManager));
        recyclerView.addOnScrollListener(new LocalScrollListener(this));
        // LoadAdapterTask gets the RecyclerView and runs on the shared background executor rather
        // than the main thread.
        BackgroundTasks.getInstance().getExecutor().execute(new LoadAdapterTask(this, recyclerView));
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Picks up packs that were added or deleted while the fragment was not in the foreground.
        refreshList();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Leaving the screen always drops back to normal mode, so the delete and sort handles are
        // hidden on return.
        exitEditMode();
        Object inputMethodService = getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = getActivity().getCurrentFocus();
        // Hides the soft keyboard only when a view has focus, because the window token comes from
        // that view.
        if (currentFocus != null && inputMethodService != null)
            ((InputMethodManager) inputMethodService).hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void refreshList()
    {
        if (adapter == null) return;
        // Entries whose directory has vanished are removed from the current list first.
        // loadStickers then clears the list, rebuilds it from disk and may replace it with the
        // sorted list object.
        List stickerFiles = adapter.files;
        Iterator iterator = stickerFiles.iterator();
        while (iterator.hasNext())
        {
            File file = (File) iterator.next();
            if (!file.exists()) iterator.remove();
        }
        adapter.loadStickers();
        // A full rebind is needed because editMode changes the layout of every row, not only some
        // rows.
        adapter.notifyDataSetChanged();
    }

    public final void toggleEditMode()
    {
        if (editMode == 0)
        {
            editMode = 1;
        } else
        {
            editMode = 0;
        }
        refreshList();
    }

    /**
     * 返回true表示退出了编辑模式
     **/
    public final boolean exitEditMode()
    {
        // Only editMode 1 leads to toggling and rebinding. Any other value returns false without
        // refreshing.
        if (editMode != 1) return false;
        toggleEditMode();
        return true;
    }

    static void showDeleteDialog(LocalStickerFragment fragment, int position)
    {
        // Cancel does nothing. Confirming passes the fragment and the adapter position to
        // DeleteStickerDialogListener.
        new AlertDialog.Builder(fragment.getActivity()).setMessage(R.string.delete_dialog_message)
                .setTitle(R.string.delete_dialog_title).setNegativeButton(R.string.cancel, (dialog, which) -> {
                })
                .setPositiveButton(R.string.vivi_selector_delete, new DeleteStickerDialogListener(fragment, position)).create().show();
    }

    static void doNothing()
    {
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.sticker_local_layout;
    }

    /**
     * Each row is one sticker pack directory. The row's name comes from that directory's
     * sticker.json and its icon from StickerHelper.findIconFile.
     */
    final class LocalStickerAdapter extends RecyclerView.Adapter implements ItemMoveListener
    {
        /**
         * Holds the order returned by StickerHelper.sortStickerFiles, and drag moves change that
         * order in place.
         */
        ArrayList<File> files = new ArrayList();
        final LocalStickerFragment fragment = LocalStickerFragment.this;
        StartDragListener dragListener;
        private Context context;

        public LocalStickerAdapter(Context context)
        {
            this.context = context;
            loadStickers();
        }

        public final void setOnStartDragListener(StartDragListener listener)
        {
            dragListener = listener;
        }

        public final int getItemCount()
        {
            return files.size();
        }

        final void loadStickers()
        {
            File[] stickerDirs;
            try
            {
                // listFiles returns null when the user directory is missing or unreadable, and any
                // exception from getUserDir is also turned into null; both cases give an empty
                // list.
                stickerDirs = StickerHelper.getUserDir().listFiles();
            } catch (Exception e)
            {
                e.printStackTrace();
                stickerDirs = null;
            }

            files.clear();
            if (stickerDirs != null)
            {
                int index = 0;
                for (int length = stickerDirs.length; index < length; ++index)
                {
                    File file = stickerDirs[index];
                    // Loose files are skipped; only existing directories count as packs.
                    if (file.exists() && file.isDirectory())
                    {
                        files.add(file);
                    }
                }
            }
            // Reassigns files, so any reference taken before this call still points at the
            // previous list.
            files = StickerHelper.sortStickerFiles(files);
        }

        StickerModel readStickerModel(File stickerDir)
        {
            File jsonFile = new File(stickerDir, "sticker.json");
            // With no sticker.json there is no model, and the row then shows an empty name.
            if (!jsonFile.isFile()) return null;

            // The file length is narrowed to int to size the buffer, and a single read call fills
            // it. If reading fails, the buffer keeps its zero bytes and the parse below decides
            // the result.
            int length = Long.valueOf(jsonFile.length()).intValue();
            byte[] bytes = new byte[length];

            FileInputStream stream = null;
            try
            {
                stream = new FileInputStream(jsonFile);
                stream.read(bytes);
            } catch (Exception e)
            {
                e.printStackTrace();
            } finally
            {
                // The stream is closed whether or not the read succeeded.
                FileUtils.closeQuietly(new Closeable[]{stream});
            }

            Gson gson = new Gson();

            try
            {
                // Malformed JSON gives null instead of an exception; other Gson exceptions are not
                // caught here.
                return gson.fromJson(new String(bytes), StickerModel.class);
            } catch (JsonSyntaxException e)
            {
                e.printStackTrace();
                return null;
            }
        }

        final public @android.support.annotation.NonNull RecyclerView.ViewHolder onCreateViewHolder(@android.support.annotation.NonNull ViewGroup parent, int viewType)
        {
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.sticker_local_list_item, parent, false);
            return new LocalStickerViewHolder(itemView);
        }

        @Override
        public final boolean onItemMove(int fromPosition, int toPosition)
        {
            // Swaps the two positions, so dragging row 2 onto row 1 exchanges their directories.
            // The new order is then written out on every single move, not only when the drag ends.
            Collections.swap(this.files, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            StickerHelper.saveStickerOrder(files);
            return true;
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position)
        {
            final LocalStickerViewHolder viewHolder = (LocalStickerViewHolder) holder;
            // While Glide loads the pack icon, the row shows a placeholder taken from
            // ImageSizeUtils.ImageSizeCache for this position.
            LocalStickerFragment.this.requestManager.asDrawable()
                    .load(StickerHelper.findIconFile(files.get(position)))
                    .apply(new RequestOptions().placeholder(ImageSizeUtils.ImageSizeCache.INSTANCE.get(context, position)))
                    .into(viewHolder.iconImageView);
            // sticker.json is read and parsed on the calling thread for every bind. Setting empty
            // text on failure keeps a recycled row from showing the previous pack's name.
            StickerModel sticker = readStickerModel(files.get(position));
            if (sticker != null)
            {
                viewHolder.nameTextView.setText(sticker.getName());
            } else
            {
                viewHolder.nameTextView.setText("");
            }
            //item on click and long click
            viewHolder.mainCardView.setOnClickListener(new ItemClickListener(this, viewHolder));
            viewHolder.mainCardView.setOnLongClickListener(new ItemLongClickListener(this));

            if (editMode == 1)
            {
                //edit mode
                viewHolder.deleteImageView.setVisibility(View.VISIBLE);
                viewHolder.sortImageView.setVisibility(View.VISIBLE);
                viewHolder.rightArrowImageView.setVisibility(View.GONE);

                // start sort
                viewHolder.sortImageView.setOnTouchListener(new ItemTouchListener(this, viewHolder));
                viewHolder.deleteImageView.setOnClickListener(new ItemDeleteClickListener(this, viewHolder));
            } else
            {
                //normal mode
                viewHolder.deleteImageView.setVisibility(View.GONE);
                viewHolder.sortImageView.setVisibility(View.GONE);
                viewHolder.rightArrowImageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Looks up the row's views once per inflated item, so binding needs no findViewById calls.
     */
    static final class LocalStickerViewHolder extends RecyclerView.ViewHolder
    {
        ImageView iconImageView;
        CardView mainCardView;
        ImageView deleteImageView;
        ImageView sortImageView;
        TextView nameTextView;
        ImageView rightArrowImageView;

        public LocalStickerViewHolder(View itemView)
        {
            super(itemView);
            iconImageView = itemView.findViewById(R.id.sticker_local_icon_image_view);
            nameTextView = itemView.findViewById(R.id.sticker_local_sticker_name_text_view);
            rightArrowImageView = itemView.findViewById(R.id.sticker_local_sticker_right_into_image_view);
            mainCardView = itemView.findViewById(R.id.sticker_local_main_card_view);
            deleteImageView = itemView.findViewById(R.id.sticker_delete);
            sortImageView = itemView.findViewById(R.id.sticker_sort);
        }
    }
}
