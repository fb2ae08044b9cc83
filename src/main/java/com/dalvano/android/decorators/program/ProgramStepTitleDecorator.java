/*
 * Presents a program step's title together with an integer index as one item in the step list.
 */
package com.dalvano.android.decorators.program;

import com.dalvano.android.program.ui.ProgramStepItem;
import com.dalvano.android.models.program.ProgramStep;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramStepTitleDecorator extends ProgramStepItem {
    private final int index;
    private final ProgramStep step;

    public ProgramStepTitleDecorator(ProgramStep programStep, int index) {
        // The superclass receives the step before the null check runs. The index is stored as
        // given, with no range check.
        super(programStep);
        Intrinsics.checkNotNullParameter(programStep, "programStep");
        this.step = programStep;
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }

    public final ProgramStep getStep() {
        return this.step;
    }
}
