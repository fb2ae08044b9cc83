/*
 * Describes the navigation action from the session screen that carries a required session id.
 * actionJourneySession is the public entry point; the nested ActionJourneySession rejects a null
 * id when constructed and stores it in a map. getArguments copies the id into a new Bundle under
 * the "sessionId" key that SessionFragmentArgs.fromBundle reads, and equality and hashing cover
 * both the id and the action id.
 */
package com.dalvano.android.ui.sessions;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dalvano.android.R;

import java.util.HashMap;

public class SessionFragmentDirections {
  public static ActionJourneySession actionJourneySession(String sessionId) {
    return new ActionJourneySession(sessionId);
  }

  public static class ActionJourneySession implements NavDirections {
    private final HashMap values;

    private ActionJourneySession(String sessionId) {
      // Checked before the map is created, so a null id fails fast at the call site instead of
      // when the destination reads its arguments.
      if (sessionId == null) {
        throw new IllegalArgumentException("Argument \"sessionId\" is marked as non-null but was passed a null value.");
      }
      values = new HashMap();
      values.put("sessionId", sessionId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changing the returned bundle does not change this
      // object.
      Bundle __result = new Bundle();
      if (values.containsKey("sessionId")) {
        String sessionId = (String) values.get("sessionId");
        __result.putString("sessionId", sessionId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_journey_session;
    }

    @SuppressWarnings("unchecked")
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
      ActionJourneySession that = (ActionJourneySession) object;
      if (values.containsKey("sessionId") != that.values.containsKey("sessionId")) {
        return false;
      }
      if (getSessionId() != null ? !getSessionId().equals(that.getSessionId()) : that.getSessionId() != null) {
        return false;
      }
      // Compared after the id, so two directions with the same session id still differ if they
      // point at different actions.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getSessionId() != null ? getSessionId().hashCode() : 0);
      // Mixes in the action id after the session id: with an id hash of 5 and an action id of 7
      // the result is 31 * (31 + 5) + 7 = 1123.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionJourneySession(actionId=" + getActionId() + "){"
          + "sessionId=" + getSessionId()
          + "}";
    }
  }
}
