/*
 * Builds the navigation actions that leave the journey screen. Five of them carry no arguments and
 * are plain action ids. The program-lesson action holds a required ProgramLesson and an optional
 * source string in a map. It turns them into a Bundle only when getArguments is called, and fills
 * in "dashboard" when no source was set.
 */
package com.dalvano.android.ui.journey;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dalvano.android.R;
import com.dalvano.android.models.program.ProgramLesson;

import java.io.Serializable;
import java.util.HashMap;

public class JourneyNavigation {
   /**
    * Only entry point for the program-lesson action, because the constructor is private; a null
    * lesson throws here.
    */
   public static JourneyNavigation.ActionProgramLesson actionProgramLesson(ProgramLesson programLesson) {
      return new JourneyNavigation.ActionProgramLesson(programLesson);
   }

   public static NavDirections actionLogSession() {
      return new ActionOnlyNavDirections(R.id.action_log_session);
   }

   public static NavDirections actionSettings() {
      return new ActionOnlyNavDirections(R.id.action_settings);
   }

   public static NavDirections actionJourneySessions() {
      return new ActionOnlyNavDirections(R.id.action_journey_sessions);
   }

   public static NavDirections actionLogWeight() {
      return new ActionOnlyNavDirections(R.id.action_log_weight);
   }

   public static NavDirections actionJourneyWeights() {
      return new ActionOnlyNavDirections(R.id.action_journey_weights);
   }

   public static class ActionProgramLesson implements NavDirections {
      /**
       * Raw map keyed by argument name; a key is present only once it has been set, and the code
       * checks for presence rather than null.
       */
      private final HashMap arguments = new HashMap();

      @Override
      public Bundle getArguments() {
         Bundle res$ = new Bundle();
         // Only a source set through setSource reaches this branch; setSource rejects null, so the
         // stored value is never null.
         if (this.arguments.containsKey("source")) {
            String source = (String)this.arguments.get("source");
            res$.putString("source", source);
         } else {
            // Default for an unset source. getSource still returns null in this case, so the
            // Bundle and the getter can disagree.
            res$.putString("source", "dashboard");
         }

         if (this.arguments.containsKey("programLesson")) {
            ProgramLesson programLesson = (ProgramLesson)this.arguments.get("programLesson");
            // This checks the ProgramLesson class, not the instance. If the class implements
            // Parcelable, the lesson goes in as a Parcelable; a null lesson also takes this path
            // and is stored as null.
            if (Parcelable.class.isAssignableFrom(ProgramLesson.class) || programLesson == null) {
               res$.putParcelable("programLesson", (Parcelable)Parcelable.class.cast(programLesson));
            } else {
               // A class that is neither Parcelable nor Serializable fails only when getArguments
               // is called, not when the action is built.
               if (!Serializable.class.isAssignableFrom(ProgramLesson.class)) {
                  throw new UnsupportedOperationException(ProgramLesson.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
               }

               res$.putSerializable("programLesson", (Serializable)Serializable.class.cast(programLesson));
            }
         }

         return res$;
      }

      /**
       * The lesson is stored at construction, so the programLesson key is always present in any
       * instance.
       */
      private ActionProgramLesson(ProgramLesson programLesson) {
         if (programLesson == null) {
            throw new IllegalArgumentException("Argument \"programLesson\" is marked as non-null but was passed a null value.");
         } else {
            this.arguments.put("programLesson", programLesson);
         }
      }

      /**
       * Returns this so that calls can be chained after actionProgramLesson.
       */
      public JourneyNavigation.ActionProgramLesson setSource(String source) {
         if (source == null) {
            throw new IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.");
         } else {
            this.arguments.put("source", source);
            return this;
         }
      }

      public ProgramLesson getProgramLesson() {
         return (ProgramLesson)this.arguments.get("programLesson");
      }

      public String getSource() {
         return (String)this.arguments.get("source");
      }

      @Override
      public int getActionId() {
         return R.id.action_program_lesson;
      }

      /**
       * Two actions are equal only if they are the same class, set the same keys, hold equal
       * values and have the same action id.
       */
      @Override
      public boolean equals(Object object) {
         if (this == object) {
            return true;
         } else if (object != null && ActionProgramLesson.class == object.getClass()) {
            JourneyNavigation.ActionProgramLesson that = (JourneyNavigation.ActionProgramLesson)object;
            // An action built with setSource("dashboard") is not equal to one with no source set,
            // even though both produce "dashboard" in their Bundles.
            if (this.arguments.containsKey("source") != that.arguments.containsKey("source")) {
               return false;
            } else if (this.getSource() != null ? !this.getSource().equals(that.getSource()) : that.getSource() != null) {
               return false;
            } else if (this.arguments.containsKey("programLesson") != that.arguments.containsKey("programLesson")) {
               return false;
            } else if (this.getProgramLesson() != null ? !this.getProgramLesson().equals(that.getProgramLesson()) : that.getProgramLesson() != null) {
               return false;
            } else {
               return this.getActionId() == that.getActionId();
            }
         } else {
            return false;
         }
      }

      @Override
      public int hashCode() {
         // This follows equals: an unset source reads as null and adds 0, so equal objects give
         // the same hash. For example, with no source the first step gives 31*1+0 = 31.
         int result = 1;
         result = 31 * result + (this.getSource() != null ? this.getSource().hashCode() : 0);
         result = 31 * result + (this.getProgramLesson() != null ? this.getProgramLesson().hashCode() : 0);
         result = 31 * result + this.getActionId();
         return result;
      }

      @Override
      public String toString() {
         StringBuilder sb = new StringBuilder();
         sb.append("ActionProgramLesson(actionId=").append(this.getActionId()).append("){");
         sb.append("source=").append(this.getSource());
         sb.append(", programLesson=").append(this.getProgramLesson());
         sb.append("}");
         return sb.toString();
      }
   }
}
