/*
 * Builds the navigation action that opens the session results screen with one Session argument.
 * toLogSessionResults wraps the session in an ActionLogSessionResults, which keeps it in a map
 * under the key "session". The navigation library then reads getActionId for the destination and
 * getArguments, which packs the Session into a Bundle.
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

public class LogSessionResultsFragmentDirections {
  public static ActionLogSessionResults toLogSessionResults(@NonNull Session session) {
    return new ActionLogSessionResults(session);
  }

  @SuppressWarnings("unchecked")
  public static class ActionLogSessionResults implements NavDirections {
    /**
     * Keyed by argument name; the constructor always stores "session", so getSession never sees a
     * missing key.
     */
    @NonNull
    private final HashMap arguments = new HashMap();

    private ActionLogSessionResults(@NonNull Session session) {
      // The @NonNull annotation does not stop a null at runtime, so this check turns one into an
      // immediate IllegalArgumentException instead of a failure later in getArguments.
      if (session == null) {
        throw new IllegalArgumentException("Argument \"session\" is marked as non-null but was passed a null value.");
      }
      arguments.put("session", session);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("session")) {
        Session session = (Session) arguments.get("session");
        // The test is on the Session class, not the instance, so which branch runs is fixed by
        // what Session implements. A null session still goes in as a null Parcelable. If Session
        // implements neither interface, the exception is thrown when navigation asks for
        // arguments, not at construction.
        if (Parcelable.class.isAssignableFrom(Session.class) || session == null) {
          __result.putParcelable("session", Parcelable.class.cast(session));
        } else if (Serializable.class.isAssignableFrom(Session.class)) {
          __result.putSerializable("session", Serializable.class.cast(session));
        } else {
          throw new UnsupportedOperationException(Session.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_log_session_results;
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
      ActionLogSessionResults that = (ActionLogSessionResults) object;
      if (arguments.containsKey("session") != that.arguments.containsKey("session")) {
        return false;
      }
      // Sessions are compared with equals, with null matching only null. The action id is a
      // constant, so two instances of this class differ only by their session.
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
      // For example, a session hash of h gives 31 * (31 + h) + actionId.
      result = 31 * result + (getSession() != null ? getSession().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLogSessionResults(actionId=" + getActionId() + "){"
          + "session=" + getSession()
          + "}";
    }
  }
}
