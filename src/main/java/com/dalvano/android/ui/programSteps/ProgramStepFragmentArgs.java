/*
 * Reads the navigation arguments for the program step screen out of a Bundle and exposes them
 * through typed getters backed by a single HashMap. The constructor is private, so fromBundle is
 * the only way to get an instance. fromBundle checks each key in turn, uses "dashboard" when
 * source is absent, and throws IllegalArgumentException when a required key is missing or any
 * present value is null. equals, hashCode and toString all work on the same four entries.
 */
package com.dalvano.android.ui.programSteps;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.dalvano.android.models.program.ProgramLesson;
import com.dalvano.android.models.program.ProgramResult;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public class ProgramStepFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. fromBundle either fills all four keys or throws, so on an
   * instance it returns every getter finds its entry.
   */
  private final HashMap values = new HashMap();

  @SuppressWarnings("unchecked")
  private ProgramStepFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static ProgramStepFragmentArgs fromBundle(Bundle bundle) {
    ProgramStepFragmentArgs __result = new ProgramStepFragmentArgs();
    // Points the Bundle at the app's class loader so that the custom Parcelable types stored for
    // programLesson and programResults can be resolved when they are read back.
    bundle.setClassLoader(ProgramStepFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("source")) {
      String source;
      source = bundle.getString("source");
      if (source == null) {
        throw new IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("source", source);
    } else {
      // Only a missing key falls back to "dashboard". A key that is present but holds null still
      // throws above.
      __result.values.put("source", "dashboard");
    }
    if (bundle.containsKey("programStepId")) {
      String programStepId;
      programStepId = bundle.getString("programStepId");
      if (programStepId == null) {
        throw new IllegalArgumentException("Argument \"programStepId\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("programStepId", programStepId);
    } else {
      // programStepId has no default, unlike source, so a Bundle without it cannot produce an
      // instance.
      throw new IllegalArgumentException("Required argument \"programStepId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("programLesson")) {
      ProgramLesson programLesson;
      // This test depends only on the ProgramLesson class, so for a given build it either always
      // passes or always throws. The value is read with the untyped bundle.get and then cast.
      if (Parcelable.class.isAssignableFrom(ProgramLesson.class) || Serializable.class.isAssignableFrom(ProgramLesson.class)) {
        programLesson = (ProgramLesson) bundle.get("programLesson");
      } else {
        throw new UnsupportedOperationException(ProgramLesson.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (programLesson == null) {
        throw new IllegalArgumentException("Argument \"programLesson\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("programLesson", programLesson);
    } else {
      throw new IllegalArgumentException("Required argument \"programLesson\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("programResults")) {
      ProgramResult[] programResults;
      // getParcelableArray returns Parcelable[], which is copied into a new ProgramResult[] to get
      // the typed array. System.arraycopy throws ArrayStoreException if any element is not a
      // ProgramResult. A null array falls through to the null check below.
      Parcelable[] __array = bundle.getParcelableArray("programResults");
      if (__array != null) {
        programResults = new ProgramResult[__array.length];
        System.arraycopy(__array, 0, programResults, 0, __array.length);
      } else {
        programResults = null;
      }
      if (programResults == null) {
        throw new IllegalArgumentException("Argument \"programResults\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("programResults", programResults);
    } else {
      throw new IllegalArgumentException("Required argument \"programResults\" is missing and does not have an android:defaultValue");
    }
    return __result;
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
  public String getProgramStepId() {
    return (String) values.get("programStepId");
  }

  @SuppressWarnings("unchecked")
  public String getSource() {
    return (String) values.get("source");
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
    ProgramStepFragmentArgs that = (ProgramStepFragmentArgs) object;
    // For each key, presence is compared first and then the value, in the same order as hashCode,
    // so two instances that differ only in whether a key exists are not equal.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the four values together with the usual multiply-by-31 scheme, in equals order. A null
    // value adds 0, and Arrays.hashCode hashes the results by element, giving 0 for null. With all
    // four null, the result is 31 to the fourth power, 923521.
    result = 31 * result + (getSource() != null ? getSource().hashCode() : 0);
    result = 31 * result + (getProgramStepId() != null ? getProgramStepId().hashCode() : 0);
    result = 31 * result + (getProgramLesson() != null ? getProgramLesson().hashCode() : 0);
    result = 31 * result + Arrays.hashCode(getProgramResults());
    return result;
  }

  @Override
  public String toString() {
    // programResults is concatenated as a plain array, so it prints the array type and identity
    // hash rather than its elements.
    return "ProgramStepFragmentArgs{"
        + "source=" + getSource()
        + ", programStepId=" + getProgramStepId()
        + ", programLesson=" + getProgramLesson()
        + ", programResults=" + getProgramResults()
        + "}";
  }
}
