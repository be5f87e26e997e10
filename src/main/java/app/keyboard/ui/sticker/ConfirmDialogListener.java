/*
 * Stateless dialog button listener shared through CONFIRM_LISTENER; a click only calls
 * LocalStickerFragment.doNothing, and the private constructor leaves that field as the sole
 * instance.
 */
package app.keyboard.ui.sticker;

import android.content.DialogInterface;

final class ConfirmDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    private ConfirmDialogListener()
    {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        LocalStickerFragment.doNothing();
    }

    static final android.content.DialogInterface.OnClickListener CONFIRM_LISTENER = new ConfirmDialogListener();

}
