/*
 * On click, reads the cache size, clears the cache, then toasts that size as the amount cleaned.
 */
package app.keyboard.ui;

import android.view.View;
import android.widget.Toast;

import com.android.inputmethod.common.utils.CacheUtils;
import com.android.inputmethod.common.utils.ToastUtils;

final class CacheCleanClickListener implements View.OnClickListener {
    private final MainActivityTwo activity;

    CacheCleanClickListener(final MainActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        try {
            // Read before clearing; reading afterwards would report what is left, not what was
            // removed.
            final String size = CacheUtils.getCacheSize(activity);
            CacheUtils.clearCache(activity);
            ToastUtils.makeText(activity, size + " was successfully cleaned", Toast.LENGTH_SHORT).show();
        } catch (final Throwable e) {
            ToastUtils.makeText(activity, "0 Kb was successfully cleaned", Toast.LENGTH_SHORT).show();
        }
    }
}
