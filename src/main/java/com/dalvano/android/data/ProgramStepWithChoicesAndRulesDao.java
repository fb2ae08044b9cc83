package com.dalvano.android.data;

import androidx.lifecycle.LiveData;

import com.dalvano.android.models.program.ProgramStepWithChoicesAndRules;

/**
 * Reads one step by ID, either observed or as a single result.
 */
public interface ProgramStepDao {
    LiveData<ProgramStepWithChoicesAndRules> observeStepById(String stepId);

    ProgramStepWithChoicesAndRules getStepById(String stepId);
}
