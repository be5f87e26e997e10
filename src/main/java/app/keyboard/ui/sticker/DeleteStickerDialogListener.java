/*
 * Dialog handler for one local sticker at a position fixed at creation: it calls
 * StickerHelper.restoreSticker on that file and only on success removes it from the list.
 */
package app.keyboard.ui.sticker;

import android.content.DialogInterface;

import java.io.File;

final class DeleteStickerDialogListener
    implements android.content.DialogInterface.OnClickListener
{
    private final LocalStickerFragment fragment;
    private final int position;

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        LocalStickerFragment.LocalStickerAdapter adapter = fragment.adapter;
        File file = adapter.files.get(position);
        if(StickerHelper.restoreSticker(file, file.getName()))
        {
            adapter.files.remove(position);
            adapter.notifyItemRemoved(position);
            // Rebinds the rows after the removed one, whose positions shifted; e.g. removing
            // position 2 of 5 files leaves 4, so rows 2 and 3 are rebound.
            adapter.notifyItemRangeChanged(position, adapter.files.size() - position);
        }
    }

    DeleteStickerDialogListener(LocalStickerFragment fragment, int position)
    {
        this.fragment = fragment;
        this.position = position;
    }
}
