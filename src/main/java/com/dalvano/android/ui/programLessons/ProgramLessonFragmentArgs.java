/*
 * Reads the arguments a program lesson screen receives, producing a typed holder with a source
 * string and a required ProgramLesson. The constructor is private, so fromBundle is the only way
 * in. fromBundle fills the map that getSource, getProgramLesson, equals and hashCode read. Its
 * keys and the "dashboard" default for source match what
 * ProgramCourseDirections.ActionProgramLesson.getArguments writes.
 */
package com.dalvano.android.ui.programLessons;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.dalvano.android.models.program.ProgramLesson;

import java.io.Serializable;
import java.util.HashMap;

public class ProgramLessonFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ProgramLessonFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ProgramLessonFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ProgramLessonFragmentArgs __result = new ProgramLessonFragmentArgs();
    // Points the bundle at this class's class loader so the app's ProgramLesson class can be
    // resolved when the value is unpacked.
    bundle.setClassLoader(ProgramLessonFragmentArgs.class.getClassLoader());
    String source;
    // Handles three cases: an absent key gives "dashboard", a present string is kept, and a
    // present null throws IllegalArgumentException. After this step, source is always in the map
    // and non-null, so getSource on these args never returns null.
    if (bundle.containsKey("source")) {
      source = bundle.getString("source");
      if (source == null) {
        throw new IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("source", source);
    } else {
      __result.arguments.put("source", "dashboard");
    }
    if (bundle.containsKey("programLesson")) {
      // Fails before reading if ProgramLesson is neither Parcelable nor Serializable.
      if (!Parcelable.class.isAssignableFrom(ProgramLesson.class) && !Serializable.class.isAssignableFrom(ProgramLesson.class)) {
        throw new UnsupportedOperationException(ProgramLesson.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      ProgramLesson programLesson;
      // bundle.get returns an Object that is cast here, so a value of another type under this key
      // throws ClassCastException.
      programLesson = (ProgramLesson) bundle.get("programLesson");
      if (programLesson == null) {
        throw new IllegalArgumentException("Argument \"programLesson\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("programLesson", programLesson);
    } else {
      // There is no default value, so a bundle without "programLesson" throws rather than yielding
      // args with a null lesson.
      throw new IllegalArgumentException("Required argument \"programLesson\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ProgramLesson getProgramLesson() {
    return (ProgramLesson) arguments.get("programLesson");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getSource() {
    return (String) arguments.get("source");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ProgramLessonFragmentArgs that = (ProgramLessonFragmentArgs) object;
    // fromBundle stores both keys in every instance, so these presence checks always match and the
    // value comparisons decide equality.
    if (arguments.containsKey("source") != that.arguments.containsKey("source")) {
      return false;
    }
    if (getSource() != null ? !getSource().equals(that.getSource()) : that.getSource() != null) {
      return false;
    }
    if (arguments.containsKey("programLesson") != that.arguments.containsKey("programLesson")) {
      return false;
    }
    if (getProgramLesson() != null ? !getProgramLesson().equals(that.getProgramLesson()) : that.getProgramLesson() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With source "dashboard" hashing to d and a lesson hash l, the result is 31 * (31 + d) + l.
    result = 31 * result + (getSource() != null ? getSource().hashCode() : 0);
    result = 31 * result + (getProgramLesson() != null ? getProgramLesson().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ProgramLessonFragmentArgs{"
        + "source=" + getSource()
        + ", programLesson=" + getProgramLesson()
        + "}";
  }
}
