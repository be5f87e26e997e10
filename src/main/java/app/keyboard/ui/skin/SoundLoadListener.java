/*
 * Notifies the custom skin activity each time the sound pool finishes loading a sample. The sample
 * id and status are ignored, so a failed load notifies too.
 */
package app.keyboard.ui.skin;

import android.media.SoundPool;

final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    final CustomSkinActivity activity;

    SoundLoadListener(CustomSkinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadComplete(SoundPool pool, int sampleId, int status) {
        activity.onSoundLoaded();
    }
}
