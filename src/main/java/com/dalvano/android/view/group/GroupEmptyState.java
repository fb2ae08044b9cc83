/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.dalvano.android.view.group;

public final class GroupEmptyState {
}
