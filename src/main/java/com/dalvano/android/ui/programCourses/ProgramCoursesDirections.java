/*
 * Builds the navigation request from the program course list to a single course screen, carrying
 * one required ProgramCourse. The static factory validates and stores the course. The navigation
 * library then reads getActionId and getArguments; getArguments copies the course into a Bundle
 * under "programCourse", the same key that ProgramCourseFragmentArgs.fromBundle reads.
 */
package com.dalvano.android.ui.programCourses;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dalvano.android.models.program.ProgramCourse;

import java.io.Serializable;
import java.util.HashMap;

public class ProgramCoursesDirections {
  @NonNull
  public static ActionProgramCourse actionProgramCourse(@NonNull ProgramCourse programCourse) {
    return new ActionProgramCourse(programCourse);
  }

  public static class ActionProgramCourse implements NavDirections {
    /**
     * Holds the course under "programCourse". The constructor is the only writer, so that key is
     * present in every instance.
     */
    private final HashMap arguments = new HashMap();

    private ActionProgramCourse(@NonNull ProgramCourse programCourse) {
      // A null course is rejected when the action is created, not later when navigating.
      if (programCourse == null) {
        throw new IllegalArgumentException("Argument \"programCourse\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("programCourse", programCourse);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("programCourse")) {
        ProgramCourse programCourse = (ProgramCourse) arguments.get("programCourse");
        // Picks putParcelable if ProgramCourse is Parcelable, otherwise putSerializable if it is
        // Serializable, and throws otherwise. This matches the type check in
        // ProgramCourseFragmentArgs.fromBundle.
        if (Parcelable.class.isAssignableFrom(ProgramCourse.class) || programCourse == null) {
          __result.putParcelable("programCourse", Parcelable.class.cast(programCourse));
        } else if (Serializable.class.isAssignableFrom(ProgramCourse.class)) {
          __result.putSerializable("programCourse", Serializable.class.cast(programCourse));
        } else {
          throw new UnsupportedOperationException(ProgramCourse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action. It also takes part in equals and hashCode.
      return com.dalvano.android.R.id.action_program_course;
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
      ActionProgramCourse that = (ActionProgramCourse) object;
      if (arguments.containsKey("programCourse") != that.arguments.containsKey("programCourse")) {
        return false;
      }
      // The course is compared with its own equals, so two actions built from equal but distinct
      // course objects are equal.
      if (getProgramCourse() != null ? !getProgramCourse().equals(that.getProgramCourse()) : that.getProgramCourse() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With a course hash h and action id a, the result is 31 * (31 + h) + a, computed in int
      // arithmetic that can wrap around.
      result = 31 * result + (getProgramCourse() != null ? getProgramCourse().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionProgramCourse(actionId=" + getActionId() + "){"
          + "programCourse=" + getProgramCourse()
          + "}";
    }
  }
}
