/*
 * Handles a tap on one row of the font list. For type 0 it stores the chosen font and resets the
 * cool font style preference. For every type it then redraws the list and shows the input panel
 * again.
 */
package app.keyboard.ui;

import android.view.View;

import com.android.inputmethod.common.utils.ContextUtils;
import com.android.inputmethod.common.utils.PreferenceStore;

final class FontTestClickListener implements View.OnClickListener {

    final FontTestFragment.FontOptionsHolder holder;
    final int type;
    final int position;

    FontTestClickListener(FontTestFragment.FontOptionsHolder fontOptionsHolder, int type, int position) {
        this.holder = fontOptionsHolder;
        this.type = type;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (this.type == 0) {
            // Row 0 stands for the system default font. Any other position names an entry in the
            // holder's fontList, so position 3 selects fontList.get(3).
            if (this.position == 0) {
                ContextUtils.setCurrentFont("default_system_font");
            } else {
                ContextUtils.setCurrentFont((String) this.holder.fontList.get(this.position));
            }
            PreferenceStore.getInstance().putString("current_cool_font_style", "cool_font_default");
        }
        this.holder.fragment.adapter.notifyDataSetChanged();
        this.holder.fragment.hidingController.showInputPanel();
    }
}
