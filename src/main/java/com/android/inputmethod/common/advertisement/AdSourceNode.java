/*
 * Base link of the fallback chain; next stays null for the last source.
 */
package com.android.inputmethod.common.advertisement;

/**
 * One ad source in a chain of fallbacks. A source that fails reports it and loads next.
 */
abstract class AdSourceNode {
    AdSourceNode next;

    abstract void load();

    abstract void destroy();
}
