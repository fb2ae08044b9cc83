/*
 * Rebuilds the results screen's Session argument from a navigation Bundle. fromBundle checks that
 * the "session" key exists and holds a non-null Session, stores it in a private map, and throws
 * IllegalArgumentException otherwise. The private constructor leaves fromBundle as the only entry
 * point. Equality, hashing and toString depend only on that Session.
 */
package com.dalvano.android.ui.logSession;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.dalvano.android.models.Session;

import java.io.Serializable;
import java.util.HashMap;

public class LogSessionResultsFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private LogSessionResultsFragmentArgs() {
    }

    public static LogSessionResultsFragmentArgs fromBundle(Bundle bundle) {
        LogSessionResultsFragmentArgs __result = new LogSessionResultsFragmentArgs();
        // Setting this class's loader first lets the Bundle unmarshal app classes such as Session
        // when it is read.
        bundle.setClassLoader(LogSessionResultsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("session")) {
            Session session;
            // Session's type decides whether reading is allowed at all; if it implements neither
            // Parcelable nor Serializable, any Bundle containing the key fails.
            if (Parcelable.class.isAssignableFrom(Session.class) || Serializable.class.isAssignableFrom(Session.class)) {
                session = (Session) bundle.get("session");
            } else {
                throw new UnsupportedOperationException(Session.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            if (session == null) {
                throw new IllegalArgumentException("Argument \"session\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("session", session);
        } else {
            // A missing key has no default to fall back to, so fromBundle cannot produce an
            // instance without a session.
            throw new IllegalArgumentException("Required argument \"session\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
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
        LogSessionResultsFragmentArgs that = (LogSessionResultsFragmentArgs) object;
        if (arguments.containsKey("session") != that.arguments.containsKey("session")) {
            return false;
        }
        if (getSession() != null ? !getSession().equals(that.getSession()) : that.getSession() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // For a session hash of 7, the result is 31 * 1 + 7 = 38, and that is the final value.
        result = 31 * result + (getSession() != null ? getSession().hashCode() : 0);
        return result;
    }

    @Override
    public String  toString() {
        return "LogSessionResultsFragmentArgs{"
            + "session=" + getSession()
            + "}";
    }
}
