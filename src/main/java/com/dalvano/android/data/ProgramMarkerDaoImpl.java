/*
 * Also implements the empty LessonMarkerDao, exposing nothing but an empty list of required
 * converter classes.
 */
package com.dalvano.android.data;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProgramMarkerDaoImpl implements LessonMarkerDao {
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
