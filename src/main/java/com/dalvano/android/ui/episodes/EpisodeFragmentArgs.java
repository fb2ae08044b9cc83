/*
 * Typed holder for the episode screen's navigation arguments. fromBundle validates the required
 * "episode" entry and copies it into a private map, and getEpisode reads it back. Equality and
 * hashing depend only on that entry, so two holders for equal episodes compare equal.
 */
package com.dalvano.android.ui.episodes;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.dalvano.android.models.Episode;

import java.io.Serializable;
import java.util.HashMap;

public class EpisodeFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private EpisodeFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static EpisodeFragmentArgs fromBundle(Bundle bundle) {
    EpisodeFragmentArgs __result = new EpisodeFragmentArgs();
    // Setting the class loader first lets the bundle unmarshal the app's Episode class when it is
    // read below.
    bundle.setClassLoader(EpisodeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("episode")) {
      // Episode is checked at run time; if it implemented neither interface, the read would be
      // refused with UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(Episode.class) || Serializable.class.isAssignableFrom(Episode.class)) {
        Episode episode = (Episode) bundle.get("episode");
        if (episode == null) {
          throw new IllegalArgumentException("Argument \"episode\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("episode", episode);
      } else {
        throw new UnsupportedOperationException(Episode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"episode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public Episode getEpisode() {
    return (Episode) arguments.get("episode");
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
    EpisodeFragmentArgs that = (EpisodeFragmentArgs) object;
    // Presence of the key is compared before the values, because getEpisode returns null both for
    // a missing key and for a stored null.
    if (arguments.containsKey("episode") != that.arguments.containsKey("episode")) {
      return false;
    }
    if (getEpisode() != null ? !getEpisode().equals(that.getEpisode()) : that.getEpisode() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getEpisode() != null ? getEpisode().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EpisodeFragmentArgs{"
        + "episode=" + getEpisode()
        + "}";
  }
}
