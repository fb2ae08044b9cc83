/*
 * Loads one program step by ID together with its related rows, either as observable LiveData or
 * through a blocking call. @Transaction makes Room read the step and its relations inside one
 * transaction.
 */
package com.dalvano.android.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

import com.dalvano.android.models.program.ProgramStepWithChoicesAndRules;

@Dao
public interface ProgramStepWithChoicesAndRulesDao {
    @Transaction
    @Query("SELECT * FROM program_steps WHERE id = :stepId")
    LiveData<ProgramStepWithChoicesAndRules> observeStepById(String stepId);

    @Transaction
    @Query("SELECT * FROM program_steps WHERE id = :stepId")
    ProgramStepWithChoicesAndRules getStepById(String stepId);
}
