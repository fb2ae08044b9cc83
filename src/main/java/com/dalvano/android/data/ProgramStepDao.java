/*
 * Room access to program_steps for one lesson: steps as LiveData or as a blocking list, both
 * sorted by index, plus a replacing insert and a lesson-scoped delete.
 */
package com.dalvano.android.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalvano.android.models.program.ProgramStep;

import java.util.List;

@Dao
public interface ProgramStepDao {

    /**
     * Despite the name, this filters on lesson_id and not on a course.
     */
    @Query("SELECT * FROM program_steps WHERE lesson_id = :lessonId ORDER BY `index` ASC")
    LiveData<List<ProgramStep>> getItemsByCourse(String lessonId);

    /**
     * Runs synchronously and blocks the calling thread until the rows are read.
     */
    @Query("SELECT * FROM program_steps WHERE lesson_id = :lessonId ORDER BY `index` ASC")
    List<ProgramStep> getItemsByCourseSync(String lessonId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertItems(List<ProgramStep> items);

    /**
     * Limited to one lesson, so deleting stale steps here leaves other lessons' steps in place.
     */
    @Query("DELETE FROM program_steps WHERE lesson_id = :lessonId AND id NOT IN (:ids)")
    void deleteItemsNotIn(String lessonId, List<String> ids);
}
