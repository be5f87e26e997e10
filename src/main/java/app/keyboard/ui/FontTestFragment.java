/*
 * Lists the fonts the keyboard can use and marks the chosen one. onCreateView rebuilds fontList
 * from a fixed system entry plus the file names in the fonts asset folder. The inner adapter binds
 * each row: its label and typeface come from the file, and its check mark compares the entry with
 * the font stored in PreferenceStore. Holders keep the fragment and its shared list for the click
 * listener.
 */
package app.keyboard.ui;

import app.keyboard.R;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.inputmethod.common.listener.ThemeHostListener;
import com.android.inputmethod.common.utils.ContextUtils;
import com.android.inputmethod.common.utils.PreferenceStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The keyboard fonts: row 0 is the system font, the others the fonts in assets/fonts.
 */
public class FontTestFragment extends Fragment {

    RecyclerView.Adapter<FontOptionsHolder> adapter;
    ThemeHostListener hidingController;
    final List<String> fontList = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must implement ThemeHostListener, or this cast throws
        // ClassCastException.
        hidingController = (ThemeHostListener) getActivity();
        // Cleared first because onCreateView runs again whenever the view is recreated; without
        // this the list would hold every font twice.
        fontList.clear();
        // This is row 0's key and also the default when no font is stored, so a fresh install
        // marks the system row.
        fontList.add("default_system_font");
        try {
            fontList.addAll(Arrays.asList(getActivity().getAssets().list("fonts")));
        } catch (IOException ignored) {
            // Only the system font is offered.
        }
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.font_test_fragment, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnScrollListener(new FontListScrollListener(this));
        adapter = new FontAdapter();
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    private final class FontAdapter extends RecyclerView.Adapter<FontOptionsHolder> {
        @Override
        public int getItemCount() {
            return fontList.size();
        }

        @NonNull
        @Override
        public FontOptionsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FontOptionsHolder(FontTestFragment.this,
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.font_test_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FontOptionsHolder holder, int position) {
            String font = fontList.get(position);
            if (position == 0) {
                holder.name.setText(R.string.main_font_system);
                holder.name.setTypeface(Typeface.DEFAULT);
            } else {
                // Strips only the last extension: my.font.ttf shows as my.font, and a name without
                // a dot is shown unchanged.
                holder.name.setText(font.replaceFirst("\\.[^.]*$", ""));
                // The asset list gives names relative to the fonts folder, so the folder is
                // prefixed again before loading.
                holder.name.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + font));
            }
            // Rows are compared by file name, so the row whose entry equals the stored value shows
            // the mark. INVISIBLE rather than GONE keeps every row's layout the same.
            holder.mark.setVisibility(font.equals(PreferenceStore.getInstance().getString(ContextUtils.KEY_CURRENT_FONT, "default_system_font")) ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(new FontTestClickListener(holder, 0, position));
        }
    }

    static final class FontOptionsHolder extends RecyclerView.ViewHolder {
        final FontTestFragment fragment;
        /**
         * This is the same list object the adapter reads, so a holder always sees the current
         * entries.
         */
        final List<String> fontList;
        final TextView name;
        final ImageView mark;

        FontOptionsHolder(FontTestFragment fragment, View itemView) {
            super(itemView);
            this.fragment = fragment;
            this.fontList = fragment.fontList;
            name = itemView.findViewById(R.id.font_name);
            mark = itemView.findViewById(R.id.font_selected);
        }
    }
}
