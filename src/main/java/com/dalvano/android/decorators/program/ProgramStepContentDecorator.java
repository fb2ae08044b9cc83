/*
 * Presents a program step's content as one item in the step list.
 */
package com.dalvano.android.decorators.program;

import com.dalvano.android.program.ui.ProgramStepItem;
import com.dalvano.android.models.program.ProgramStep;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramStepContentDecorator extends ProgramStepItem {
    private final ProgramStep step;

    public ProgramStepContentDecorator(ProgramStep programStep) {
        // The superclass receives the step before the null check runs, because Java requires the
        // super call first.
        super(programStep);
        Intrinsics.checkNotNullParameter(programStep, "programStep");
        this.step = programStep;
    }

    public final ProgramStep getStep() {
        return this.step;
    }
}
