/*
 * Declares an empty final class with no members beyond the default constructor.
 */
package com.dalvano.android.decorators;

public final class EmptyMarkerThree {
}
