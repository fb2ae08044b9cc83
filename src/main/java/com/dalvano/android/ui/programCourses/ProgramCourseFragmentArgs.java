/*
 * Reads the arguments a program course screen receives and turns the incoming Bundle into a typed
 * holder with a required ProgramCourse. The constructor is private, so fromBundle is the only way
 * to get an instance. fromBundle checks the key, rejects null and stores the value in a map, which
 * getProgramCourse, equals and hashCode then read.
 */
package com.dalvano.android.ui.programCourses;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.dalvano.android.models.program.ProgramCourse;

import java.io.Serializable;
import java.util.HashMap;

public class ProgramCourseFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ProgramCourseFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ProgramCourseFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ProgramCourseFragmentArgs __result = new ProgramCourseFragmentArgs();
    // Points the bundle at this class's class loader so the app's own ProgramCourse class can be
    // resolved when the value is unpacked.
    bundle.setClassLoader(ProgramCourseFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("programCourse")) {
      // Fails before reading the value if ProgramCourse is neither Parcelable nor Serializable.
      if (!Parcelable.class.isAssignableFrom(ProgramCourse.class) && !Serializable.class.isAssignableFrom(ProgramCourse.class)) {
        throw new UnsupportedOperationException(ProgramCourse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      ProgramCourse programCourse;
      // bundle.get returns an Object that is cast here, so a value of another type under this key
      // throws ClassCastException.
      programCourse = (ProgramCourse) bundle.get("programCourse");
      if (programCourse == null) {
        throw new IllegalArgumentException("Argument \"programCourse\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("programCourse", programCourse);
    } else {
      // There is no default value, so a bundle without "programCourse" throws rather than
      // producing args with a null course.
      throw new IllegalArgumentException("Required argument \"programCourse\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ProgramCourse getProgramCourse() {
    return (ProgramCourse) arguments.get("programCourse");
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
    ProgramCourseFragmentArgs that = (ProgramCourseFragmentArgs) object;
    // Every instance comes from fromBundle, which always stores the key, so in practice this
    // presence check matches and the value comparison decides equality.
    if (arguments.containsKey("programCourse") != that.arguments.containsKey("programCourse")) {
      return false;
    }
    if (getProgramCourse() != null ? !getProgramCourse().equals(that.getProgramCourse()) : that.getProgramCourse() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a course whose hashCode is h, the result is 31 * 1 + h, that is 31 + h.
    result = 31 * result + (getProgramCourse() != null ? getProgramCourse().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ProgramCourseFragmentArgs{"
        + "programCourse=" + getProgramCourse()
        + "}";
  }
}
