/*
 * Gives every Lottie view that has no composition the same shared placeholder.
 */
package app.keyboard.ui;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.android.inputmethod.common.utils.FileUtils;

// A guide animation that can't be read gets a plain placeholder, so that its listeners still run.
final class GuidePlaceholderAnimation {
    private static final String ASSET = "guide_placeholder.json";

    private GuidePlaceholderAnimation() {
    }

    static void fillMissing(LottieAnimationView... views) {
        LottieComposition placeholder = null;
        for (LottieAnimationView view : views) {
            if (view.getComposition() == null) {
                // The placeholder asset is read and parsed at most once per call, and only if some
                // view needs it. The parse runs synchronously on the caller's thread.
                if (placeholder == null) {
                    placeholder = LottieCompositionFactory.fromJsonStringSync(FileUtils.readString(ASSET), ASSET).getValue();
                }
                view.setComposition(placeholder);
            }
        }
    }
}
