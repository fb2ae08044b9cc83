/*
 * Builds NavDirections for the three navigation actions that leave the program step screen.
 * actionJourney and actionProgramCourse carry only an action id, while actionProgramStep returns
 * an ActionProgramStep holding the step id, lesson, results and an optional source in a HashMap.
 * Its getArguments writes these into a Bundle under the keys that
 * ProgramStepFragmentArgs.fromBundle reads, and fills in "dashboard" when source was never set.
 * The setters return the same object, so a caller can chain setSource onto actionProgramStep
 * before handing the result to navigation.
 */
package com.dalvano.android.ui.programSteps;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dalvano.android.R;
import com.dalvano.android.models.program.ProgramLesson;
import com.dalvano.android.models.program.ProgramResult;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public class ProgramStepFragmentDirections {
  /**
   * The three required values are checked in the ActionProgramStep constructor, so a null here
   * throws IllegalArgumentException before any navigation starts.
   */
  @SuppressWarnings("unchecked")
  public static ActionProgramStep actionProgramStep(String programStepId,
      ProgramLesson programLesson, ProgramResult[] programResults) {
    return new ActionProgramStep(programStepId, programLesson, programResults);
  }

  @SuppressWarnings("unchecked")
  public static NavDirections actionJourney() {
    // Wraps only the action's resource id, so the Bundle these directions produce carries no
    // arguments.
    return new ActionOnlyNavDirections(R.id.action_journey);
  }

  @SuppressWarnings("unchecked")
  public static NavDirections actionProgramCourse() {
    return new ActionOnlyNavDirections(R.id.action_program_course);
  }

  public static class ActionProgramStep implements NavDirections {
    /**
     * Raw map keyed by argument name. The constructor always stores programStepId, programLesson
     * and programResults, while source stays absent until setSource is called.
     */
    private final HashMap values = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionProgramStep(String programStepId, ProgramLesson programLesson,
        ProgramResult[] programResults) {
      if (programStepId == null) {
        throw new IllegalArgumentException("Argument \"programStepId\" is marked as non-null but was passed a null value.");
      }
      this.values.put("programStepId", programStepId);
      if (programLesson == null) {
        throw new IllegalArgumentException("Argument \"programLesson\" is marked as non-null but was passed a null value.");
      }
      this.values.put("programLesson", programLesson);
      if (programResults == null) {
        throw new IllegalArgumentException("Argument \"programResults\" is marked as non-null but was passed a null value.");
      }
      this.values.put("programResults", programResults);
    }

    /**
     * Replaces any earlier source and returns this for chaining. null is rejected rather than
     * stored, so getSource returns null only when this setter was never called.
     */
    @SuppressWarnings("unchecked")
    public ActionProgramStep setSource(String source) {
      if (source == null) {
        throw new IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.");
      }
      this.values.put("source", source);
      return this;
    }

    /**
     * Replaces the lesson passed to the constructor under the same non-null rule.
     */
    @SuppressWarnings("unchecked")
    public ActionProgramStep setProgramLesson(ProgramLesson programLesson) {
      if (programLesson == null) {
        throw new IllegalArgumentException("Argument \"programLesson\" is marked as non-null but was passed a null value.");
      }
      this.values.put("programLesson", programLesson);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // An unset source is written as "dashboard", matching the default fromBundle applies on the
      // other side, even though getSource on this object still returns null.
      if (values.containsKey("source")) {
        String source = (String) values.get("source");
        __result.putString("source", source);
      } else {
        __result.putString("source", "dashboard");
      }
      // The constructor always stores this key and the two below it, so on an ActionProgramStep
      // these branches always run.
      if (values.containsKey("programStepId")) {
        String programStepId = (String) values.get("programStepId");
        __result.putString("programStepId", programStepId);
      }
      if (values.containsKey("programLesson")) {
        // The storage method is chosen by the ProgramLesson class: putParcelable if it implements
        // Parcelable, otherwise putSerializable. Any other type throws when the Bundle is built
        // rather than when the action is created.
        if (Parcelable.class.isAssignableFrom(ProgramLesson.class) || values.get("programLesson") == null) {
          __result.putParcelable("programLesson", (Parcelable) values.get("programLesson"));
        } else if (Serializable.class.isAssignableFrom(ProgramLesson.class)) {
          __result.putSerializable("programLesson", (Serializable) values.get("programLesson"));
        } else {
          throw new UnsupportedOperationException(ProgramLesson.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (values.containsKey("programResults")) {
        ProgramResult[] programResults = (ProgramResult[]) values.get("programResults");
        // Stored as a Parcelable array, the form fromBundle reads back with getParcelableArray.
        __result.putParcelableArray("programResults", programResults);
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      // Always the same action id. It also takes part in equals and hashCode, so directions are
      // only equal when both their arguments and their action match.
      return R.id.action_program_step;
    }

    @SuppressWarnings("unchecked")
    public String getSource() {
      return (String) values.get("source");
    }

    @SuppressWarnings("unchecked")
    public String getProgramStepId() {
      return (String) values.get("programStepId");
    }

    @SuppressWarnings("unchecked")
    public ProgramLesson getProgramLesson() {
      return (ProgramLesson) values.get("programLesson");
    }

    @SuppressWarnings("unchecked")
    public ProgramResult[] getProgramResults() {
      return (ProgramResult[]) values.get("programResults");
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
      ActionProgramStep that = (ActionProgramStep) object;
      // Compares presence and then value for each of the four keys, as ProgramStepFragmentArgs
      // does, and additionally requires the same action id at the end.
      if (values.containsKey("source") != that.values.containsKey("source")) {
        return false;
      }
      if (getSource() != null ? !getSource().equals(that.getSource()) : that.getSource() != null) {
        return false;
      }
      if (values.containsKey("programStepId") != that.values.containsKey("programStepId")) {
        return false;
      }
      if (getProgramStepId() != null ? !getProgramStepId().equals(that.getProgramStepId()) : that.getProgramStepId() != null) {
        return false;
      }
      if (values.containsKey("programLesson") != that.values.containsKey("programLesson")) {
        return false;
      }
      if (getProgramLesson() != null ? !getProgramLesson().equals(that.getProgramLesson()) : that.getProgramLesson() != null) {
        return false;
      }
      if (values.containsKey("programResults") != that.values.containsKey("programResults")) {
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
      // Same 31-multiplier fold as in equals order, with the action id mixed in last. For example,
      // if source were unset and the other hashes were a, b and c, the result would be ((31*31 +
      // a)*31 + b)*31 + c, then multiplied by 31 and added to the action id.
      result = 31 * result + (getSource() != null ? getSource().hashCode() : 0);
      result = 31 * result + (getProgramStepId() != null ? getProgramStepId().hashCode() : 0);
      result = 31 * result + (getProgramLesson() != null ? getProgramLesson().hashCode() : 0);
      result = 31 * result + Arrays.hashCode(getProgramResults());
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prefixes the action id. The results array prints as its type and identity hash, not its
      // elements.
      return "ActionProgramStep(actionId=" + getActionId() + "){"
          + "source=" + getSource()
          + ", programStepId=" + getProgramStepId()
          + ", programLesson=" + getProgramLesson()
          + ", programResults=" + getProgramResults()
          + "}";
    }
  }
}
