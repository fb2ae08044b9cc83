/*
 * Supplies the journey header's progress, status and level texts from an optional session.
 */
package com.dalvano.android.decorators.journey;

import com.dalvano.android.decorators.SessionDecorator;
import com.dalvano.android.models.Session;

public final class JourneyHeaderDecorator {
    private final Session session;

    public JourneyHeaderDecorator(Session session) {
        this.session = session;
    }

    /**
     * Each getter builds a fresh SessionDecorator around the session. With no session, the header
     * shows 0 progress, a pairing prompt and "-".
     */
    public final float getLevelValue() {
        Session session = this.session;
        if (session != null) {
            return new SessionDecorator(session).getProgress();
        }
        return 0.0f;
    }

    public final String getStatusText() {
        Session session = this.session;
        if (session != null) {
            return new SessionDecorator(session).getFatBurnDescription();
        }
        return "Pair your Keyto";
    }

    public final String getSecondaryText() {
        Session session = this.session;
        if (session != null) {
            return new SessionDecorator(session).getLevelLabel();
        }
        return "-";
    }
}
