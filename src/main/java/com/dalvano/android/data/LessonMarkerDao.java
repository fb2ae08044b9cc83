/*
 * Declares an empty interface with no methods for implementations to provide.
 */
package com.dalvano.android.data;

public interface LessonMarkerDao {
}
