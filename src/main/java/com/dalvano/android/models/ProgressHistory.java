/*
 * Holds a list of sessions and a list of weights. Both start empty and their setters throw on
 * null, so the getters always return a list, namely the stored one rather than a copy.
 */
package com.dalvano.android.models;

import java.util.ArrayList;
import java.util.List;

public final class ProgressHistory {
    private List<Session> sessions = new ArrayList();
    private List<Weight> weights = new ArrayList();

    public final List<Session> getSessions() {
        return this.sessions;
    }

    public final List<Weight> getWeights() {
        return this.weights;
    }

    public final void setSessions(List<Session> sessions) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessions, "<set-?>");
        this.sessions = sessions;
    }

    public final void setWeights(List<Weight> weights) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(weights, "<set-?>");
        this.weights = weights;
    }
}
