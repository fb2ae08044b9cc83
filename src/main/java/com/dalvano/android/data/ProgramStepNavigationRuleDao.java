/*
 * Replaces navigation rules in bulk and prunes a step's unlisted rules.
 */
package com.dalvano.android.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalvano.android.models.program.ProgramStepNavigationRule;

import java.util.List;

@Dao
public interface ProgramStepNavigationRuleDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ProgramStepNavigationRule> rules);

    /**
     * Only rows of stepId are checked; any whose id is missing from ids are deleted.
     */
    @Query("DELETE FROM program_step_navigation_rules WHERE step_id = :stepId AND id NOT IN (:ids)")
    void deleteExcept(String stepId, List<String> ids);
}
