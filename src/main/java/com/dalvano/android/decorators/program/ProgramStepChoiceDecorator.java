/*
 * Presents a program step together with a choice as one item in the step list, built on
 * ProgramStepItem.
 */
package com.dalvano.android.decorators.program;

import com.dalvano.android.program.ui.ProgramStepItem;
import com.dalvano.android.models.program.ProgramChoice;
import com.dalvano.android.models.program.ProgramStep;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramStepChoiceDecorator extends ProgramStepItem {
    private final ProgramChoice choice;
    private final ProgramStep step;

    public ProgramStepChoiceDecorator(ProgramStep programStep, ProgramChoice programChoice) {
        // Java requires the superclass call first, so ProgramStepItem receives the step before
        // either null check runs. A null choice still throws before the object is usable.
        super(programStep);
        Intrinsics.checkNotNullParameter(programStep, "programStep");
        Intrinsics.checkNotNullParameter(programChoice, "programChoice");
        this.step = programStep;
        this.choice = programChoice;
    }

    public final ProgramChoice getChoice() {
        return this.choice;
    }
}
