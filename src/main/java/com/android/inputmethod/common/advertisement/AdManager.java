/*
 * Builds a fallback chain of ad sources from a flat list and starts loading the first one. Each
 * source holds a link to the next and loads it itself on failure, so this class only wires the
 * chain and forwards results. All sources share one Relay, which forwards to the screen's callback
 * only while that field is set. That is why destroy() clears the callback before it releases the
 * sources: late results then go nowhere.
 */
package com.android.inputmethod.common.advertisement;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one native ad from a chain of sources. The list holds pairs of source name ("du",
 * "admob", "altamob") and placement id, in the order the sources are tried; a pair with an
 * unknown or empty name is skipped. Loading starts at once with the first source; each failure is
 * reported to the callback with the source's tag, and the first filled view is handed to it.
 */
public final class AdManager {
    /**
     * Kept in chain order. Each source's next is always the following element of this list, and
     * the last source has none.
     */
    private final List<AdSourceNode> sources = new ArrayList<>();
    private AdCallback callback;

    public AdManager(AdCallback callback, Context context, List list) {
        this.callback = callback;
        AdCallback relay = new Relay();
        // Walks the list two entries at a time, and i + 1 < size drops an unpaired trailing name.
        // For example, a list of 5 entries yields pairs at 0 and 2 and ignores index 4.
        for (int i = 0; i + 1 < list.size(); i += 2) {
            AdSourceNode source = createSource(String.valueOf(list.get(i)), list.get(i + 1), relay, context);
            if (source == null) {
                continue;
            }
            // Links the new source behind the previously kept one, so skipped pairs leave no gap
            // in the chain.
            if (!sources.isEmpty()) {
                sources.get(sources.size() - 1).next = source;
            }
            sources.add(source);
        }
        // An empty or fully skipped list starts nothing, and the callback is never called.
        if (!sources.isEmpty()) {
            sources.get(0).load();
        }
    }

    private static AdSourceNode createSource(String name, Object placementId, AdCallback relay,
            Context context) {
        switch (name) {
            case "du":
                // A du placement id must be a Number; any other object makes this cast throw out
                // of the constructor.
                return new DuAdSource(relay, context, ((Number) placementId).intValue());
            case "admob":
                return new AdmobProvider(relay, context, String.valueOf(placementId));
            case "altamob":
                return new AltamobNativeAd(relay, String.valueOf(placementId), context);
            default:
                return null;
        }
    }

    /**
     * Stops the chain and releases every source; nothing reaches the callback afterwards.
     */
    public void destroy() {
        callback = null;
        for (AdSourceNode source : sources) {
            source.next = null;
            source.destroy();
        }
        sources.clear();
    }

    /** Hands the sources' results to the screen's callback until destroy(). */
    private final class Relay implements AdCallback {
        @Override
        public void onAdReady(View view) {
            if (callback != null) {
                callback.onAdReady(view);
            }
        }

        @Override
        public void onAdFailed(String sourceTag) {
            if (callback != null) {
                callback.onAdFailed(sourceTag);
            }
        }
    }
}
