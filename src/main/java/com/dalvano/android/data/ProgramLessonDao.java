/*
 * Declares lesson access: single and bulk insert, live reads by course or by position, pruning a
 * course's lessons to given ids, and setting a lesson's events count.
 */
package com.dalvano.android.data;

import androidx.lifecycle.LiveData;

import com.dalvano.android.models.program.ProgramLesson;

import java.util.List;

public interface ProgramLessonDao {
    long insertLesson(ProgramLesson lesson);

    void insertLessons(List<ProgramLesson> lessons);

    LiveData<List<ProgramLesson>> getLessonsByCourse(String courseId);

    LiveData<ProgramLesson> getLessonByPosition(int position);

    void deleteLessonsNotIn(String courseId, List<String> ids);

    void updateEventsCount(String lessonId, int count);
}
