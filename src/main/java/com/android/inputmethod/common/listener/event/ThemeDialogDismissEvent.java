/*
 * Memberless class; an instance carries no data beyond its class.
 */
package com.android.inputmethod.common.listener.event;

public final class ThemeDialogDismissEvent {
}
