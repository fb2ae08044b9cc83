/*
 * Builds the navigation request that moves from the program course screen to a lesson. The request
 * carries a required ProgramLesson and an optional source string. The static factory creates an
 * ActionProgramLesson, and setSource can be chained on it to change the source. The navigation
 * library then reads getActionId and getArguments to perform the move. Values stay in a raw map
 * until getArguments copies them into a Bundle, where a source that was never set becomes
 * "dashboard".
 */
package com.dalvano.android.ui.programCourses;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dalvano.android.models.program.ProgramLesson;

import java.io.Serializable;
import java.util.HashMap;

public class ProgramCourseDirections {
  @NonNull
  public static ActionProgramLesson actionProgramLesson(@NonNull ProgramLesson programLesson) {
    // The private constructor rejects a null lesson with IllegalArgumentException, so any action
    // returned here holds a lesson.
    return new ActionProgramLesson(programLesson);
  }

  public static class ActionProgramLesson implements NavDirections {
    /**
     * Maps each argument name to its value, with no type checks. A key is present only once its
     * value has been set, and getArguments and equals both test for that with containsKey.
     */
    private final HashMap arguments = new HashMap();

    private ActionProgramLesson(@NonNull ProgramLesson programLesson) {
      if (programLesson == null) {
        throw new IllegalArgumentException("Argument \"programLesson\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("programLesson", programLesson);
    }

    @NonNull
    public ActionProgramLesson setSource(@NonNull String source) {
      if (source == null) {
        throw new IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("source", source);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // If setSource was never called, the Bundle still receives "dashboard", but getSource on
      // this object returns null because the map has no entry.
      if (arguments.containsKey("source")) {
        String source = (String) arguments.get("source");
        __result.putString("source", source);
      } else {
        __result.putString("source", "dashboard");
      }
      if (arguments.containsKey("programLesson")) {
        ProgramLesson programLesson = (ProgramLesson) arguments.get("programLesson");
        // The class checks run at runtime. A Parcelable ProgramLesson goes in with putParcelable,
        // a Serializable one with putSerializable, and any other type throws
        // UnsupportedOperationException when navigating.
        if (Parcelable.class.isAssignableFrom(ProgramLesson.class) || programLesson == null) {
          __result.putParcelable("programLesson", Parcelable.class.cast(programLesson));
        } else if (Serializable.class.isAssignableFrom(ProgramLesson.class)) {
          __result.putSerializable("programLesson", Serializable.class.cast(programLesson));
        } else {
          throw new UnsupportedOperationException(ProgramLesson.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action this request triggers. It also takes part in equals
      // and hashCode.
      return com.dalvano.android.R.id.action_program_lesson;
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
      ActionProgramLesson that = (ActionProgramLesson) object;
      // Presence is compared before value, so an action whose source was set to "dashboard" is not
      // equal to one that left source unset, even though both produce the same Bundle.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Uses the multiply-by-31 hash over source, lesson and action id, with 0 for a null value.
      // It reads the same three values as equals, so equal actions hash alike.
      result = 31 * result + (getSource() != null ? getSource().hashCode() : 0);
      result = 31 * result + (getProgramLesson() != null ? getProgramLesson().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionProgramLesson(actionId=" + getActionId() + "){"
          + "source=" + getSource()
          + ", programLesson=" + getProgramLesson()
          + "}";
    }
  }
}
