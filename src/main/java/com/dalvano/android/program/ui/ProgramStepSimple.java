package com.dalvano.android.program.ui;

import com.dalvano.android.models.program.ProgramStep;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramStepSimple extends ProgramStepItem {
    private final ProgramStep step;

    public ProgramStepSimple(ProgramStep programStep) {
        // The base constructor checks the step but does not keep it, so this class stores its own
        // reference.
        super(programStep);
        Intrinsics.checkNotNullParameter(programStep, "programStep");
        this.step = programStep;
    }

    public final ProgramStep getStep() {
        return this.step;
    }
}
