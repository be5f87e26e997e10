/*
 * Empty class with no members; instances carry only their type.
 */
package com.android.inputmethod.common.listener.event;

public class EmptyBase {
}
