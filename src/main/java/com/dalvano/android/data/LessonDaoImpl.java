/*
 * Persists and queries lessons in the program_lessons table through Room. The constructor builds
 * two reusable statements: an INSERT OR REPLACE adapter whose bind() maps a ProgramLesson onto
 * thirteen placeholders, and a shared UPDATE that changes only events_count. Each write runs in a
 * transaction of its own. The two reads return LiveData that reruns when program_lessons changes
 * and rebuilds lessons through the same JsonConverters used on write. Lessons belong to a course
 * through course_id, which both deleteLessonsNotIn and getLessonsByCourse filter on.
 */
package com.dalvano.android.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalvano.android.models.Image;
import com.dalvano.android.models.program.ProgramLesson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LessonDaoImpl implements ProgramLessonDao {
  // Database shared by every method for compiling statements, running transactions and tracking
  // table changes.
  private final RoomDatabase __db;

  // Used by both insertLessons and insertLesson, so single and bulk inserts write the same columns
  // in the same way.
  private final EntityInsertionAdapter<ProgramLesson> __insertionAdapterOfProgramLesson;

  // Holds the compiled UPDATE for updateEventsCount. acquire() hands it out and release() gives it
  // back, so every acquire needs a matching release.
  private final SharedSQLiteStatement __updateAdapterOfProgramLesson;

  // Turns image, icon and access into text on write and back on read; each column must be read
  // with the reverse of the method that wrote it.
  private final JsonConverters __jsonConverters = new JsonConverters();

  public LessonDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProgramLesson = new EntityInsertionAdapter<ProgramLesson>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a conflicting insert into a delete and rewrite of the whole row, so
        // every column, events_count included, takes its value from the lesson passed in.
        return "INSERT OR REPLACE INTO `program_lessons` (`id`,`course_id`,`title`,`subtitle`,`image`,`icon`,`duration`,`position`,`steps_count`,`events_count`,`access`,`status`,`is_on_dashboard`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ProgramLesson entity) {
        // Indices follow the column list in createQuery(), from 1 for id through 13 for is_on_dashboard.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getCourse_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCourse_id());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSubtitle());
        }
        // image and icon both hold Image values and both go through metaToJson; a null result
        // becomes SQL NULL.
        final String _tmp = __jsonConverters.metaToJson(entity.getImage());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = __jsonConverters.metaToJson(entity.getIcon());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        // duration, position (taken from getIndex), steps_count and events_count are primitive
        // ints, bound without a null branch.
        statement.bindLong(7, entity.getDuration());
        statement.bindLong(8, entity.getIndex());
        statement.bindLong(9, entity.getSteps_count());
        statement.bindLong(10, entity.getEvents_count());
        // access, a list of strings, is stored as a single text value produced by
        // stringListToJson.
        final String _tmp_2 = __jsonConverters.stringListToJson(entity.getAccess());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_2);
        }
        if (entity.getStatus() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getStatus());
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        final int _tmp_3 = entity.isOnDashboard() ? 1 : 0;
        statement.bindLong(13, _tmp_3);
      }
    };
    // Changes only events_count and leaves every other column of the row as it was.
    this.__updateAdapterOfProgramLesson = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first ? is the count and the second the lesson id; updateEventsCount binds them in
        // that order.
        return "UPDATE program_lessons SET events_count = ? WHERE id = ?";
      }
    };
  }

  @Override
  public void insertLessons(final List<ProgramLesson> lessons) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful() runs only after every lesson is written. An exception skips it
      // and goes straight to endTransaction().
      __insertionAdapterOfProgramLesson.insert(lessons);
      __db.setTransactionSuccessful();
    } finally {
      // Commits or rolls back the whole batch together, so a failure leaves none of its lessons
      // written.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLessonsNotIn(final String courseId, final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM program_lessons ");
    _stringBuilder.append(" WHERE course_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND id NOT IN(");
    final int _inputSize = ids.size();
    // The placeholder count follows ids.size(), so the statement is compiled again on every call.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (courseId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courseId);
    }
    // Slot 1 holds courseId, so the ids start at slot 2.
    _argIndex = 2;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ProgramLesson>> getLessonsByCourse(final String courseId) {
    final String _sql = "SELECT * FROM program_lessons WHERE course_id = ? AND status = 'active' ORDER BY position ASC";
    // One bind slot for course_id; it is filled once here and reused each time the LiveData
    // queries again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseId);
    }
    // A write to program_lessons for any course triggers a new call(), and each run filters by
    // course_id again.
    return __db.getInvalidationTracker().createLiveData(new String[] {"program_lessons"}, false, new Callable<List<ProgramLesson>>() {
      @Override
      public List<ProgramLesson> call() {
        // Each run opens a fresh cursor, and the finally block closes it even when a conversion
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are found by column name once per run, so a missing column throws instead of
          // mixing up fields.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfStepsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "steps_count");
          final int _cursorIndexOfEventsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "events_count");
          final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfOnDashboard = CursorUtil.getColumnIndexOrThrow(_cursor, "is_on_dashboard");
          // Presized to the row count so the list does not grow while it is filled.
          final List<ProgramLesson> _result = new ArrayList<ProgramLesson>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProgramLesson _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCourse_id;
            if (_cursor.isNull(_cursorIndexOfCourseId)) {
              _tmpCourse_id = null;
            } else {
              _tmpCourse_id = _cursor.getString(_cursorIndexOfCourseId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final Image _tmpImage;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImage);
            }
            // Both image and icon are read with jsonToMeta, matching the metaToJson each one used
            // in bind().
            _tmpImage = __jsonConverters.jsonToMeta(_tmp);
            final Image _tmpIcon;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfIcon);
            }
            _tmpIcon = __jsonConverters.jsonToMeta(_tmp_1);
            final int _tmpDuration;
            // The int columns are read without a null check, matching the write side, which always
            // binds a number for them.
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final int _tmpSteps_count;
            _tmpSteps_count = _cursor.getInt(_cursorIndexOfStepsCount);
            final int _tmpEvents_count;
            _tmpEvents_count = _cursor.getInt(_cursorIndexOfEventsCount);
            final List<String> _tmpAccess;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAccess)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAccess);
            }
            // The access text, possibly null, goes back through jsonToStringList, the reverse of
            // stringListToJson.
            _tmpAccess = __jsonConverters.jsonToStringList(_tmp_2);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final boolean _tmpIsOnDashboard;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfOnDashboard);
            // Any nonzero value reads as true, so only 0 gives false.
            _tmpIsOnDashboard = _tmp_3 != 0;
            // Arguments follow the ProgramLesson constructor, not the SELECT * column order.
            _item = new ProgramLesson(_tmpId,_tmpCourse_id,_tmpTitle,_tmpSubtitle,_tmpImage,_tmpIcon,_tmpDuration,_tmpIndex,_tmpSteps_count,_tmpEvents_count,_tmpAccess,_tmpStatus,_tmpIsOnDashboard);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is collected, since call() can run
      // many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<ProgramLesson> getLessonByPosition(final int position) {
    final String _sql = "SELECT * FROM program_lessons WHERE position = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // position is bound as a long; the int widens to it without loss.
    _statement.bindLong(_argIndex, position);
    return __db.getInvalidationTracker().createLiveData(new String[] {"program_lessons"}, false, new Callable<ProgramLesson>() {
      @Override
      public ProgramLesson call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfStepsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "steps_count");
          final int _cursorIndexOfEventsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "events_count");
          final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfOnDashboard = CursorUtil.getColumnIndexOrThrow(_cursor, "is_on_dashboard");
          final ProgramLesson _result;
          // Only the first row read becomes a lesson, and any further rows with the same position
          // are ignored. With no match the LiveData emits null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCourse_id;
            if (_cursor.isNull(_cursorIndexOfCourseId)) {
              _tmpCourse_id = null;
            } else {
              _tmpCourse_id = _cursor.getString(_cursorIndexOfCourseId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final Image _tmpImage;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImage);
            }
            _tmpImage = __jsonConverters.jsonToMeta(_tmp);
            final Image _tmpIcon;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfIcon);
            }
            _tmpIcon = __jsonConverters.jsonToMeta(_tmp_1);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final int _tmpSteps_count;
            _tmpSteps_count = _cursor.getInt(_cursorIndexOfStepsCount);
            final int _tmpEvents_count;
            _tmpEvents_count = _cursor.getInt(_cursorIndexOfEventsCount);
            final List<String> _tmpAccess;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAccess)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAccess);
            }
            _tmpAccess = __jsonConverters.jsonToStringList(_tmp_2);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final boolean _tmpIsOnDashboard;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfOnDashboard);
            _tmpIsOnDashboard = _tmp_3 != 0;
            _result = new ProgramLesson(_tmpId,_tmpCourse_id,_tmpTitle,_tmpSubtitle,_tmpImage,_tmpIcon,_tmpDuration,_tmpIndex,_tmpSteps_count,_tmpEvents_count,_tmpAccess,_tmpStatus,_tmpIsOnDashboard);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once this callable is collected, as in the other live reads.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void updateEventsCount(final String lessonId, final int count) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement; the finally block below gives it back.
    final SupportSQLiteStatement _stmt = __updateAdapterOfProgramLesson.acquire();
    int _argIndex = 1;
    // The count goes into slot 1 and the id into slot 2, following the SET ... WHERE order of the
    // SQL.
    _stmt.bindLong(_argIndex, count);
    _argIndex = 2;
    if (lessonId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lessonId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs even when the update throws, because it sits in finally after endTransaction().
      __updateAdapterOfProgramLesson.release(_stmt);
    }
  }

  @Override
  public long insertLesson(final ProgramLesson lesson) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id is taken before the commit but is returned only once setTransactionSuccessful has
      // run.
      final long _result = __insertionAdapterOfProgramLesson.insertAndReturnId(lesson);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an immutable empty list, declaring no extra converter classes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
