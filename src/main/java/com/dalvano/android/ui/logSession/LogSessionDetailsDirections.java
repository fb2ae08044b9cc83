/*
 * Builds the navigation action that opens the log session details destination with a Session
 * argument. The static factory rejects a null Session, and the action stores the Session in a map
 * under "session". getArguments copies it into a Bundle as a Parcelable or a Serializable,
 * depending on which interface Session implements. LogSessionDetailsFragmentArgs reads the same
 * "session" key on the receiving side, so the key string must stay identical in both places.
 */
package com.dalvano.android.ui.logSession;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dalvano.android.R;
import com.dalvano.android.models.Session;

import java.io.Serializable;
import java.util.HashMap;

public class LogSessionDetailsDirections {
  @NonNull
  public static ActionLogSessionDetails actionLogSessionDetails(@NonNull Session session) {
    return new ActionLogSessionDetails(session);
  }

  public static class ActionLogSessionDetails implements NavDirections {
    /**
     * Holds the single "session" entry. getSession, equals, hashCode and toString all read from
     * this map rather than from a field.
     */
    private final HashMap arguments = new HashMap();

    private ActionLogSessionDetails(@NonNull Session session) {
      // Checked at run time because the NonNull annotation is not enforced, so a null Session
      // fails here rather than later, when the receiving side reads the Bundle.
      if (session == null) {
        throw new IllegalArgumentException("Argument \"session\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("session", session);
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("session")) {
        Session session = (Session) arguments.get("session");
        // Parcelable is tried before Serializable. A null session would also take this branch, but
        // the constructor already rules null out.
        if (Parcelable.class.isAssignableFrom(Session.class) || session == null) {
          __result.putParcelable("session", (Parcelable) Parcelable.class.cast(session));
        } else if (Serializable.class.isAssignableFrom(Session.class)) {
          __result.putSerializable("session", (Serializable) Serializable.class.cast(session));
        } else {
          throw new UnsupportedOperationException(Session.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_log_session_details;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Session getSession() {
      return (Session) arguments.get("session");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionLogSessionDetails that = (ActionLogSessionDetails) object;
      if (arguments.containsKey("session") != that.arguments.containsKey("session")) {
        return false;
      }
      if (getSession() != null ? !getSession().equals(that.getSession()) : that.getSession() != null) {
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
      // Worked example: with a session hash of 2, result becomes 31 + 2 = 33, then 33 * 31 +
      // actionId = 1023 + actionId.
      result = 31 * result + (getSession() != null ? getSession().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String  toString() {
      return "ActionLogSessionDetails(actionId=" + getActionId() + "){"
          + "session=" + getSession()
          + "}";
    }
  }
}
