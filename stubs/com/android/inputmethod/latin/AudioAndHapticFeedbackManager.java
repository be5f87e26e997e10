// Stand-in for the keyboard engine's key-click sound manager (com.android.inputmethod.latin.AudioAndHapticFeedbackManager).
package com.android.inputmethod.latin;

import java.io.File;
import java.io.FileNotFoundException;

/** Holds the key-click sound: the default click, or a sound file a theme brings. */
public final class AudioAndHapticFeedbackManager {
    private static final AudioAndHapticFeedbackManager INSTANCE = new AudioAndHapticFeedbackManager();

    /** Path of the theme's click sound; null means the default click. */
    public String soundPath;

    public static AudioAndHapticFeedbackManager getInstance() {
        return INSTANCE;
    }

    /** Goes back to the default click. */
    public void setAudioFeedbackSound() {
        soundPath = null;
    }

    public void loadSound(String path) throws FileNotFoundException {
        if (!new File(path).isFile()) {
            throw new FileNotFoundException(path);
        }
        soundPath = path;
    }
}
