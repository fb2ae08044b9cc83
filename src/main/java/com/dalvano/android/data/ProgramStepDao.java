package com.dalvano.android.data;

import androidx.lifecycle.LiveData;

import com.dalvano.android.models.program.ProgramStep;

import java.util.List;

public interface ProgramItemDao {

    LiveData<List<ProgramStep>> getItemsByCourse(String lessonId);

    /**
     * Returns the list directly rather than wrapped in LiveData.
     */
    List<ProgramStep> getItemsByCourseSync(String lessonId);

    void insertItems(List<ProgramStep> items);

    void deleteItemsNotIn(String lessonId, List<String> ids);
}
