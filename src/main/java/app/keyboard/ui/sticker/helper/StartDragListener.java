/*
 * Callback contract for starting a drag on a given view holder.
 */
package app.keyboard.ui.sticker.helper;

import android.support.v7.widget.RecyclerView;

public interface StartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
