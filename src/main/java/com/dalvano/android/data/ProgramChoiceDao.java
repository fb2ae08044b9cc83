/*
 * Writes program choices and prunes those no longer listed for a step.
 */
package com.dalvano.android.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalvano.android.models.program.ProgramChoice;

import java.util.List;

@Dao
public interface ProgramChoiceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ProgramChoice> choices);

    /**
     * Deletes choices of stepId whose id is not in ids; other steps are untouched.
     */
    @Query("DELETE FROM program_choices WHERE step_id = :stepId AND id NOT IN (:ids)")
    void deleteChoicesNotIn(String stepId, List<String> ids);
}
