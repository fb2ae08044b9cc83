/*
 * A base class whose constructor only checks that the step is non-null.
 */
package com.dalvano.android.program.ui;

import com.dalvano.android.models.program.ProgramStep;

import kotlin.jvm.internal.Intrinsics;

public class ProgramStepItem {
    public ProgramStepItem(ProgramStep programStep) {
        // The step is not stored, so this is only a null check.
        Intrinsics.checkNotNullParameter(programStep, "programStep");
    }
}
