package com.dalvano.android.program.ui;

import com.dalvano.android.models.program.ProgramStep;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramStepReview extends ProgramStepItem {
    private final ProgramStep step;

    /**
     * Stores the step itself because the base class keeps no reference to it.
     */
    public ProgramStepReview(ProgramStep programStep) {
        super(programStep);
        Intrinsics.checkNotNullParameter(programStep, "programStep");
        this.step = programStep;
    }

    public final ProgramStep getStep() {
        return this.step;
    }
}
