/*
 * Declares course access: a live list of active courses, a bulk insert, and deletion of ids
 * missing from a list.
 */
package com.dalvano.android.data;

import androidx.lifecycle.LiveData;

import com.dalvano.android.models.program.ProgramCourse;

import java.util.List;

public interface ProgramCourseDao {
    LiveData<List<ProgramCourse>> getActiveCourses();

    void insertCourses(List<ProgramCourse> courses);

    void deleteCoursesNotIn(List<String> ids);
}
