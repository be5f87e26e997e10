/*
 * A dialog button listener that closes the custom skin editor, ignoring which dialog and button
 * fired.
 */
package app.keyboard.ui.skin;

import android.content.DialogInterface;

/**
 * Stateless, so one shared instance serves every dialog.
 */
final class CancelSkinClickListener implements DialogInterface.OnClickListener {
    static final DialogInterface.OnClickListener INSTANCE = new CancelSkinClickListener();

    private CancelSkinClickListener() {
    }

    /**
     * Delegates to the static CustomSkinActivity.cancelSkin.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CustomSkinActivity.cancelSkin();
    }
}
