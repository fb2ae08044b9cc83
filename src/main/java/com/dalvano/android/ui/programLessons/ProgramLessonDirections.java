/*
 * Builds the two navigation requests that leave a program lesson screen, one toward a program
 * course and one toward the dashboard. Both carry the same required data: a step id, a
 * ProgramLesson and an array of ProgramResult. Both also accept an optional source, which becomes
 * "dashboard" in the Bundle when left unset. Each static factory calls a private constructor that
 * checks the values and stores them in a raw map; setSource can then be chained, and the
 * navigation library reads getActionId and getArguments. The two action classes differ only in
 * their action id and the name their toString prints.
 */
package com.dalvano.android.ui.programLessons;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dalvano.android.models.program.ProgramLesson;
import com.dalvano.android.models.program.ProgramResult;

import java.io.Serializable;
import java.util.HashMap;

public class ProgramLessonDirections {
  /**
   * Factory for the action bound for the course screen. Its arguments are taken in this order:
   * step id, lesson, results.
   */
  @NonNull
  public static ActionProgramStepProgramCourse actionProgramStepProgramCourse(
      @NonNull String programStepId, @NonNull ProgramLesson programLesson,
      @NonNull ProgramResult[] programResults) {
    return new ActionProgramStepProgramCourse(programStepId, programLesson, programResults);
  }

  /**
   * Factory for the action bound for the dashboard, taking the same three values in the same
   * order.
   */
  @NonNull
  public static ActionProgramStepDashboard actionProgramStepDashboard(
      @NonNull String programStepId, @NonNull ProgramLesson programLesson,
      @NonNull ProgramResult[] programResults) {
    return new ActionProgramStepDashboard(programStepId, programLesson, programResults);
  }

  public static class ActionProgramStepProgramCourse implements NavDirections {
    /**
     * Maps each argument name to its value. A key is present only when its value was set, and that
     * presence drives both getArguments and equals.
     */
    private final HashMap arguments = new HashMap();

    private ActionProgramStepProgramCourse(@NonNull String programStepId,
        @NonNull ProgramLesson programLesson, @NonNull ProgramResult[] programResults) {
      // Each value is checked and then stored before the next is checked, so a null lesson throws
      // after the step id is already in the map. The thrown exception means the partly filled
      // object is never returned.
      if (programStepId == null) {
        throw new IllegalArgumentException("Argument \"programStepId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("programStepId", programStepId);
      if (programLesson == null) {
        throw new IllegalArgumentException("Argument \"programLesson\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("programLesson", programLesson);
      if (programResults == null) {
        throw new IllegalArgumentException("Argument \"programResults\" is marked as non-null but was passed a null value.");
      }
      // HashMap.put stores the array reference itself, so later writes into the caller's array
      // show up in this action and in its Bundle.
      this.arguments.put("programResults", programResults);
    }

    @NonNull
    public ActionProgramStepProgramCourse setSource(@NonNull String source) {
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
      if (arguments.containsKey("source")) {
        String source = (String) arguments.get("source");
        __result.putString("source", source);
      } else {
        // An unset source still reaches the Bundle as "dashboard", while getSource on this object
        // returns null.
        __result.putString("source", "dashboard");
      }
      if (arguments.containsKey("programStepId")) {
        String programStepId = (String) arguments.get("programStepId");
        __result.putString("programStepId", programStepId);
      }
      if (arguments.containsKey("programLesson")) {
        ProgramLesson programLesson = (ProgramLesson) arguments.get("programLesson");
        // Chooses putParcelable or putSerializable from ProgramLesson's runtime type, and throws
        // UnsupportedOperationException if it is neither.
        if (Parcelable.class.isAssignableFrom(ProgramLesson.class) || programLesson == null) {
          __result.putParcelable("programLesson", Parcelable.class.cast(programLesson));
        } else if (Serializable.class.isAssignableFrom(ProgramLesson.class)) {
          __result.putSerializable("programLesson", Serializable.class.cast(programLesson));
        } else {
          throw new UnsupportedOperationException(ProgramLesson.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("programResults")) {
        ProgramResult[] programResults = (ProgramResult[]) arguments.get("programResults");
        // putParcelableArray takes a Parcelable[], so passing ProgramResult[] directly compiles
        // only because ProgramResult is a Parcelable type.
        __result.putParcelableArray("programResults", programResults);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of the action toward the course screen. It takes part in equals and hashCode.
      return com.dalvano.android.R.id.action_program_step_program_course;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ProgramLesson getProgramLesson() {
      return (ProgramLesson) arguments.get("programLesson");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ProgramResult[] getProgramResults() {
      // Returns the stored array itself, so writes into it change what getArguments later puts in
      // the Bundle.
      return (ProgramResult[]) arguments.get("programResults");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getProgramStepId() {
      return (String) arguments.get("programStepId");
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
      ActionProgramStepProgramCourse that = (ActionProgramStepProgramCourse) object;
      // Presence is compared before value, so an unset source and a source set to "dashboard" make
      // the actions unequal, even though their Bundles match.
      if (arguments.containsKey("source") != that.arguments.containsKey("source")) {
        return false;
      }
      if (getSource() != null ? !getSource().equals(that.getSource()) : that.getSource() != null) {
        return false;
      }
      if (arguments.containsKey("programStepId") != that.arguments.containsKey("programStepId")) {
        return false;
      }
      if (getProgramStepId() != null ? !getProgramStepId().equals(that.getProgramStepId()) : that.getProgramStepId() != null) {
        return false;
      }
      if (arguments.containsKey("programLesson") != that.arguments.containsKey("programLesson")) {
        return false;
      }
      if (getProgramLesson() != null ? !getProgramLesson().equals(that.getProgramLesson()) : that.getProgramLesson() != null) {
        return false;
      }
      if (arguments.containsKey("programResults") != that.arguments.containsKey("programResults")) {
        return false;
      }
      if (getProgramResults() != null ? !getProgramResults().equals(that.getProgramResults()) : that.getProgramResults() != null) {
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
      result = 31 * result + (getSource() != null ? getSource().hashCode() : 0);
      result = 31 * result + (getProgramStepId() != null ? getProgramStepId().hashCode() : 0);
      result = 31 * result + (getProgramLesson() != null ? getProgramLesson().hashCode() : 0);
      // Arrays.hashCode combines the element hashes in order and gives 0 for a null array.
      result = 31 * result + java.util.Arrays.hashCode(getProgramResults());
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionProgramStepProgramCourse(actionId=" + getActionId() + "){"
          + "source=" + getSource()
          + ", programStepId=" + getProgramStepId()
          + ", programLesson=" + getProgramLesson()
          + ", programResults=" + getProgramResults()
          + "}";
    }
  }

  /**
   * Has the same arguments, checks and Bundle layout as ActionProgramStepProgramCourse; only the
   * action id and the name printed by toString differ.
   */
  public static class ActionProgramStepDashboard implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionProgramStepDashboard(@NonNull String programStepId,
        @NonNull ProgramLesson programLesson, @NonNull ProgramResult[] programResults) {
      // Same ordering as the other action: each value is checked and then stored, and the first
      // null throws.
      if (programStepId == null) {
        throw new IllegalArgumentException("Argument \"programStepId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("programStepId", programStepId);
      if (programLesson == null) {
        throw new IllegalArgumentException("Argument \"programLesson\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("programLesson", programLesson);
      if (programResults == null) {
        throw new IllegalArgumentException("Argument \"programResults\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("programResults", programResults);
    }

    @NonNull
    public ActionProgramStepDashboard setSource(@NonNull String source) {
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
      if (arguments.containsKey("source")) {
        String source = (String) arguments.get("source");
        __result.putString("source", source);
      } else {
        // An unset source reaches the Bundle as "dashboard", while getSource here returns null.
        __result.putString("source", "dashboard");
      }
      if (arguments.containsKey("programStepId")) {
        String programStepId = (String) arguments.get("programStepId");
        __result.putString("programStepId", programStepId);
      }
      if (arguments.containsKey("programLesson")) {
        ProgramLesson programLesson = (ProgramLesson) arguments.get("programLesson");
        if (Parcelable.class.isAssignableFrom(ProgramLesson.class) || programLesson == null) {
          __result.putParcelable("programLesson", Parcelable.class.cast(programLesson));
        } else if (Serializable.class.isAssignableFrom(ProgramLesson.class)) {
          __result.putSerializable("programLesson", Serializable.class.cast(programLesson));
        } else {
          throw new UnsupportedOperationException(ProgramLesson.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("programResults")) {
        ProgramResult[] programResults = (ProgramResult[]) arguments.get("programResults");
        // Stores the results array as a Parcelable array under "programResults".
        __result.putParcelableArray("programResults", programResults);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of the dashboard action. It is the one value that sets this class apart from
      // the course action in equals and hashCode.
      return com.dalvano.android.R.id.action_program_step_dashboard;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ProgramLesson getProgramLesson() {
      return (ProgramLesson) arguments.get("programLesson");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ProgramResult[] getProgramResults() {
      return (ProgramResult[]) arguments.get("programResults");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getProgramStepId() {
      return (String) arguments.get("programStepId");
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
      ActionProgramStepDashboard that = (ActionProgramStepDashboard) object;
      // As in the other action, key presence is compared first, then the values, then the action
      // id.
      if (arguments.containsKey("source") != that.arguments.containsKey("source")) {
        return false;
      }
      if (getSource() != null ? !getSource().equals(that.getSource()) : that.getSource() != null) {
        return false;
      }
      if (arguments.containsKey("programStepId") != that.arguments.containsKey("programStepId")) {
        return false;
      }
      if (getProgramStepId() != null ? !getProgramStepId().equals(that.getProgramStepId()) : that.getProgramStepId() != null) {
        return false;
      }
      if (arguments.containsKey("programLesson") != that.arguments.containsKey("programLesson")) {
        return false;
      }
      if (getProgramLesson() != null ? !getProgramLesson().equals(that.getProgramLesson()) : that.getProgramLesson() != null) {
        return false;
      }
      if (arguments.containsKey("programResults") != that.arguments.containsKey("programResults")) {
        return false;
      }
      if (getProgramResults() != null ? !getProgramResults().equals(that.getProgramResults()) : that.getProgramResults() != null) {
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
      result = 31 * result + (getSource() != null ? getSource().hashCode() : 0);
      result = 31 * result + (getProgramStepId() != null ? getProgramStepId().hashCode() : 0);
      result = 31 * result + (getProgramLesson() != null ? getProgramLesson().hashCode() : 0);
      // With source unset, step id hash s, lesson hash l, results hash r and action id a, the
      // result is ((((31 + 0) * 31 + s) * 31 + l) * 31 + r) * 31 + a, computed in int arithmetic
      // that can wrap around.
      result = 31 * result + java.util.Arrays.hashCode(getProgramResults());
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionProgramStepDashboard(actionId=" + getActionId() + "){"
          + "source=" + getSource()
          + ", programStepId=" + getProgramStepId()
          + ", programLesson=" + getProgramLesson()
          + ", programResults=" + getProgramResults()
          + "}";
    }
  }
}
