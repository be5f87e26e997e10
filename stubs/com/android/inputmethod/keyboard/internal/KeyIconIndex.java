// Stand-in for the keyboard engine's icon index table (com.android.inputmethod.keyboard.internal.KeyIconIndex).
package com.android.inputmethod.keyboard.internal;

import android.util.SparseIntArray;

/** Maps an icon code to its slot in the theme's icon array; each code has its own slot. */
public final class KeyIconIndex {
    public static final int COUNT = 48;
    public static final SparseIntArray INDEXES = new SparseIntArray(COUNT);

    static {
        for (int code = 0; code < COUNT; code++) {
            INDEXES.put(code, code);
        }
    }

    private KeyIconIndex() {
    }
}
