/*
 * Reads the required "sessionId" string from a navigation argument Bundle into a value holder and
 * throws IllegalArgumentException when the key is absent or maps to null. Only fromBundle can
 * build an instance because the constructor is private, so the stored id is never null. equals and
 * hashCode are based on that id alone.
 */
package com.dalvano.android.ui.sessions;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SessionFragmentArgs implements NavArgs {
  private final HashMap values;

  private SessionFragmentArgs() {
    values = new HashMap();
  }

  @SuppressWarnings("unchecked")
  public static SessionFragmentArgs fromBundle(Bundle bundle) {
    SessionFragmentArgs __result = new SessionFragmentArgs();
    // The bundle's class loader is set first so its contents can be unparcelled with this app's
    // classes.
    bundle.setClassLoader(SessionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("sessionId")) {
      String sessionId;
      sessionId = bundle.getString("sessionId");
      // Present-but-null is rejected just like absent, so getSessionId on a built instance always
      // returns a non-null string.
      if (sessionId == null) {
        throw new IllegalArgumentException("Argument \"sessionId\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("sessionId", sessionId);
    } else {
      throw new IllegalArgumentException("Required argument \"sessionId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public String getSessionId() {
    return (String) values.get("sessionId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    SessionFragmentArgs that = (SessionFragmentArgs) object;
    if (values.containsKey("sessionId") != that.values.containsKey("sessionId")) {
      return false;
    }
    if (getSessionId() != null ? !getSessionId().equals(that.getSessionId()) : that.getSessionId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // One field folded into a seed of 1: an id hashing to 5 gives 31 * 1 + 5 = 36.
    result = 31 * result + (getSessionId() != null ? getSessionId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SessionFragmentArgs{"
        + "sessionId=" + getSessionId()
        + "}";
  }
}
