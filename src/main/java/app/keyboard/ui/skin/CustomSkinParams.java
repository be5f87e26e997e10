package app.keyboard.ui.skin;

import android.content.res.ColorStateList;

/**
 * What the skin editor has chosen so far and the saved skin takes over.
 */
public class CustomSkinParams {
    /** Tint of the keys (the strip's icons and the key labels); null until a colour is picked. */
    public ColorStateList buttonTint;
    /** Raw resource of the key sound sample, 0 for none. */
    int soundRes;
}
