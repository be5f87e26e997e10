package app.keyboard.ui.sticker;

import android.content.DialogInterface;

import java.io.File;

final class DeleteStickerDialogListener
    implements android.content.DialogInterface.OnClickListener
{
    private final LocalStickerFragment fragment;
    private final int position;

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        LocalStickerFragment localstickerfragment = fragment;
        int j = position;
        LocalStickerFragment.LocalStickerAdapter localstickeradapter = localstickerfragment.adapter;
        File file = localstickeradapter.files.get(j);
        if(StickerHelper.restoreSticker(file, file.getName()))
        {
            localstickeradapter.files.remove(j);
            localstickeradapter.notifyItemRemoved(j);
            localstickeradapter.notifyItemRangeChanged(j, localstickeradapter.files.size() - j);
        }
    }

    DeleteStickerDialogListener(LocalStickerFragment localstickerfragment, int i)
    {
        fragment = localstickerfragment;
        position = i;
    }
}
