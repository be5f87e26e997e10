/*
 * Callback pair: onAction carries no data, and onSelected carries an index.
 */
package com.android.inputmethod.common.listener;

/**
 * Receives a plain action and a selection by position.
 */
public interface ActionSelectionListener {
    void onAction();
    void onSelected(int position);
}
