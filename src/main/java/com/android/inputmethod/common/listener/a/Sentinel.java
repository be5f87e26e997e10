package com.android.inputmethod.common.listener.a;

/**
 * Has no members, so instances carry nothing beyond their type.
 */
public final class Sentinel {
}
