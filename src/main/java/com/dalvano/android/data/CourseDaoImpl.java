/*
 * Stores and reads course rows in the program_courses table through Room. The constructor builds
 * one insertion adapter whose bind() maps a ProgramCourse onto the ten placeholders of an INSERT
 * OR REPLACE, turning image and icon into strings through the shared JsonConverters instance.
 * insertCourses and deleteCoursesNotIn each run their write in a transaction of their own.
 * getActiveCourses returns a LiveData that reruns its query whenever the invalidation tracker
 * reports a change to program_courses, and rebuilds each ProgramCourse with the matching reverse
 * converters.
 */
package com.dalvano.android.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalvano.android.models.Icon;
import com.dalvano.android.models.Image;
import com.dalvano.android.models.program.ProgramCourse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CourseDaoImpl implements ProgramCourseDao {
  // Database handle shared by every method: it compiles statements, runs transactions and owns the
  // invalidation tracker that drives the LiveData query.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insertCourses call; its statement replaces
  // a conflicting row instead of failing.
  private final EntityInsertionAdapter<ProgramCourse> __insertionAdapterOfProgramCourse;

  // One converter instance serves both writing and reading, so each column is read back with the
  // counterpart of the method that wrote it.
  private final JsonConverters __jsonConverters = new JsonConverters();

  public CourseDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProgramCourse = new EntityInsertionAdapter<ProgramCourse>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a course already stored under the same key is deleted and written again
        // with the new values, so inserting the same list twice does not fail.
        return "INSERT OR REPLACE INTO `program_courses` (`id`,`title`,`subtitle`,`description`,`status`,`position`,`lessons_count`,`first_lesson_index`,`image`,`icon`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ProgramCourse entity) {
        // Indices 1 to 10 follow the column list in createQuery(). Reordering one side without the other
        // stores values in the wrong columns.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSubtitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStatus());
        }
        // getIndex() feeds the position column, and position and lessons_count are bound as plain
        // numbers with no null branch, so this path never stores NULL in them.
        statement.bindLong(6, entity.getIndex());
        statement.bindLong(7, entity.getLessons_count());
        // first_lesson_index is an Integer that may be null, so it is checked before being unboxed
        // for bindLong; unboxing a null would throw.
        if (entity.getFirst_lesson_index() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getFirst_lesson_index());
        }
        // The image column holds whatever string metaToJson returns, and a null result is written
        // as SQL NULL.
        final String _tmp = __jsonConverters.metaToJson(entity.getImage());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp);
        }
        // icon goes through extraDataToJson, a different converter from image, and
        // getActiveCourses reads it back with jsonToExtraData.
        final String _tmp_1 = __jsonConverters.extraDataToJson(entity.getIcon());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_1);
        }
      }
    };
  }

  @Override
  public void insertCourses(final List<ProgramCourse> courses) {
    // Room check that this blocking call is not made from inside a suspending transaction; it
    // throws if it is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful() is reached only if every course was written. An exception skips
      // it and goes straight to endTransaction().
      __insertionAdapterOfProgramCourse.insert(courses);
      __db.setTransactionSuccessful();
    } finally {
      // Commits if the transaction was marked successful and rolls back otherwise, so a failed
      // batch leaves none of its courses written.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCoursesNotIn(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM program_courses WHERE id NOT IN(");
    final int _inputSize = ids.size();
    // One ? is appended per id because the list length is known only at run time, so each call
    // compiles a fresh statement.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Placeholders are numbered from 1 in the order the ids are iterated.
    int _argIndex = 1;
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
      // The number of deleted rows returned here is not passed on to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ProgramCourse>> getActiveCourses() {
    final String _sql = "SELECT * FROM program_courses WHERE status = 'active' ORDER BY position ASC";
    // The SQL has no placeholders, so the pooled query is acquired with 0 bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observing program_courses means any write through insertCourses or deleteCoursesNotIn makes
    // the LiveData run call() again; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"program_courses"}, false, new Callable<List<ProgramCourse>>() {
      @Override
      public List<ProgramCourse> call() {
        // Each run opens a fresh cursor on the same pooled query, and the finally block closes it
        // even if a conversion throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the row loop, so a missing
          // column throws here instead of filling fields with the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfLessonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lessons_count");
          final int _cursorIndexOfFirstLessonIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "first_lesson_index");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          // Presized to the row count so the list does not grow while it is filled.
          final List<ProgramCourse> _result = new ArrayList<ProgramCourse>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProgramCourse _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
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
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final int _tmpIndex;
            // position and lessons_count are read without a null check, matching the write side
            // that always binds a number for them.
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final int _tmpLessons_count;
            _tmpLessons_count = _cursor.getInt(_cursorIndexOfLessonsCount);
            final Integer _tmpFirst_lesson_index;
            if (_cursor.isNull(_cursorIndexOfFirstLessonIndex)) {
              _tmpFirst_lesson_index = null;
            } else {
              _tmpFirst_lesson_index = _cursor.getInt(_cursorIndexOfFirstLessonIndex);
            }
            final Image _tmpImage;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImage);
            }
            // The raw text, null included, goes to jsonToMeta, the reverse of the metaToJson used
            // in bind().
            _tmpImage = __jsonConverters.jsonToMeta(_tmp);
            final Icon _tmpIcon;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfIcon);
            }
            _tmpIcon = __jsonConverters.jsonToExtraData(_tmp_1);
            // Arguments follow the ProgramCourse constructor, not the SELECT * column order; the
            // index variables already resolved each column by name.
            _item = new ProgramCourse(_tmpId,_tmpTitle,_tmpSubtitle,_tmpDescription,_tmpStatus,_tmpIndex,_tmpLessons_count,_tmpFirst_lesson_index,_tmpImage,_tmpIcon);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back to the pool only when this callable is collected, because
      // call() may run many times over the life of the LiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an immutable empty list, declaring no extra converter classes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
