/*
 * Reads Lottie animation JSON through FileUtils, reports an animation's declared size and loads an
 * animation into a view asynchronously. The size check and the loader each read the JSON on their
 * own; nothing is cached in this class.
 */
package com.android.inputmethod.common.utils;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lottie animations read from the app's assets.
 */
public final class LottieUtils {

    private LottieUtils() {
    }

    /** An animation's JSON; the same reader as {@link FileUtils#readString(String)}. */
    public static String getLoadingJson(String name) {
        return FileUtils.readString(name);
    }

    /** Width and height ("w", "h") of an animation; {0, 0} when the JSON can't be read. */
    public static int[] getAnimationSize(String json) {
        // Both slots start at 0, so a null or unparsable JSON gives {0, 0}. optInt also gives 0
        // for a missing "w" or "h".
        int[] size = new int[2];
        if (json == null) {
            return size;
        }
        try {
            JSONObject object = new JSONObject(json);
            size[0] = object.optInt("w");
            size[1] = object.optInt("h");
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        return size;
    }

    public static final class Loader {

        private Loader() {
        }

        /** Loads the named animation into the view; an animation that can't be read is left out. */
        public static void load(final LottieAnimationView view, String name) {
            String json = FileUtils.readString(name);
            if (json == null) {
                return;
            }
            // Lottie parses the JSON in a task and the listener sets the composition once it is
            // ready. The name is passed as Lottie's cache key, so loading the same name again can
            // reuse the parsed composition.
            LottieCompositionFactory.fromJsonString(json, name).addListener(new LottieListener<LottieComposition>() {
                @Override
                public void onResult(LottieComposition composition) {
                    view.setComposition(composition);
                }
            });
        }
    }
}
