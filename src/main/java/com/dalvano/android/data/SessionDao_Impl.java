/*
 * Stores and reads Session rows in the SQLite table sessions through androidx Room, with all three
 * write adapters binding the 23 Session properties to numbered placeholders in one fixed column
 * order. Every reader maps rows of SELECT * back through the 23-argument Session constructor,
 * looking up each column by name. Date properties pass through one shared JsonConverters instance
 * as Long values in both directions. Each write method runs inside a transaction begun and ended
 * on the database passed to the constructor. The LiveData and paging readers re-run their query
 * when Room reports a change to sessions. The two delete methods issue no DELETE: they set status
 * to 'deleted' and is_processing to 0, and every read query keeps only rows whose status is
 * 'active'.
 */
package com.dalvano.android.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.dalvano.android.models.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements SessionDao against the single RoomDatabase given to the constructor. The three entity
 * adapters and three shared statements are built once there and reused by every call, so one
 * instance serves every caller of that database.
 */
public final class SessionDao_Impl implements SessionDao {
  /**
   * Database that every query and transaction here goes through. The adapters and shared
   * statements below are bound to this same instance, so a transaction begun on it covers their
   * writes.
   */
  private final RoomDatabase __db;

  /**
   * Used only by insertIgnore. On a conflict with a unique or primary key, the stored row is left
   * untouched and the incoming session is dropped.
   */
  private final EntityInsertionAdapter<Session> __insertionAdapterOfSession;

  /**
   * Used only by insertAll. On a conflict, SQLite removes the clashing row and stores the incoming
   * one, so every column takes the new value, nulls included.
   */
  private final EntityInsertionAdapter<Session> __replacementAdapterOfSession;

  /**
   * Used only by update. It finds the stored row by the entity's id and rewrites all 23 columns
   * from the entity.
   */
  private final EntityDeletionOrUpdateAdapter<Session> __updateAdapterOfSession;

  /**
   * Shared compiled statement for updateProgress. It holds two placeholders: is_processing first,
   * id second.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  /**
   * Shared statement for deleteById. It marks one row rather than removing it from the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Shared statement for deleteAll. It has no WHERE clause, so it marks every row in the table,
   * whatever that row's current status.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * One converter shared by all three adapters and all four readers: it turns Date into Long for
   * binding and Long back into Date when reading. Its Long result is null-checked before binding,
   * so a null result is stored as SQL NULL.
   */
  private final JsonConverters __dateConverter = new JsonConverters();

  /**
   * Builds every adapter and shared statement against the given database without touching the
   * database. Each SQL string is supplied through createQuery when that adapter or statement first
   * needs a compiled statement.
   */
  public SessionDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter for insertIgnore. It and the two adapters below bind the same 23 values in
    // the same order. Placeholders are positional, so the column list in each SQL string must stay
    // in step with the bind indices; otherwise values land in the wrong columns.
    this.__insertionAdapterOfSession = new EntityInsertionAdapter<Session>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the parameter numbers: id is 1, raw_kp is 2, and so on up to
        // is_processing at 23. The bind method below relies on exactly this numbering.
        return "INSERT OR IGNORE INTO `sessions` (`id`,`raw_kp`,`kp`,`value`,`created_at`,`creation_date_time`,`version`,`device_name`,`firmware_version`,`voltage_data`,`battery_adc`,`usage_count`,`adc_no_gas_value`,`calibration_adc_5ppm_no_gas_value`,`calibration_adc_5ppm_gas_value`,`adc_min_moving_10`,`device_calibrated_modifier`,`device_calibrated_c_adc`,`raw_data`,`feel`,`content`,`status`,`is_processing`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Writes each property into its numbered placeholder. Object-typed properties are
      // null-checked so that null becomes SQL NULL. The three doubles raw_kp, kp and value are
      // primitives and are bound directly, with no null case.
      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Session
          entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        statement.bindDouble(2, entity.getRaw_kp());
        statement.bindDouble(3, entity.getKp());
        statement.bindDouble(4, entity.getValue());
        // The converter runs first for created_at and creation_date_time. Whether NULL or a number
        // is bound depends on the converter's Long result, not on the Date itself.
        final Long _tmp = __dateConverter.dateToLong(entity.getCreated_at());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final Long _tmp_1 = __dateConverter.dateToLong(entity.getCreation_date_time());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        if (entity.getVersion() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getVersion());
        }
        if (entity.getDevice_name() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDevice_name());
        }
        if (entity.getFirmware_version() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getFirmware_version());
        }
        // Integer-valued properties such as voltage_data are widened to long for bindLong. The
        // readers bring them back with getInt.
        if (entity.getVoltage_data() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getVoltage_data());
        }
        if (entity.getBattery_adc() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getBattery_adc());
        }
        if (entity.getUsage_count() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getUsage_count());
        }
        if (entity.getAdc_no_gas_value() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getAdc_no_gas_value());
        }
        if (entity.getCalibration_adc_5ppm_no_gas_value() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getCalibration_adc_5ppm_no_gas_value());
        }
        if (entity.getCalibration_adc_5ppm_gas_value() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getCalibration_adc_5ppm_gas_value());
        }
        // The three values from adc_min_moving_10 through device_calibrated_c_adc are bound with
        // bindDouble and read back as Double.
        if (entity.getAdc_min_moving_10() == null) {
          statement.bindNull(16);
        } else {
          statement.bindDouble(16, entity.getAdc_min_moving_10());
        }
        if (entity.getDevice_calibrated_modifier() == null) {
          statement.bindNull(17);
        } else {
          statement.bindDouble(17, entity.getDevice_calibrated_modifier());
        }
        if (entity.getDevice_calibrated_c_adc() == null) {
          statement.bindNull(18);
        } else {
          statement.bindDouble(18, entity.getDevice_calibrated_c_adc());
        }
        if (entity.getRaw_data() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getRaw_data());
        }
        if (entity.getFeel() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getFeel());
        }
        if (entity.getContent() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getContent());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getStatus());
        }
        // The boolean is stored as 1 or 0. Readers turn any non-zero value back into true, so a
        // row set to 2 through updateProgress still reads as processing.
        final int _tmp_2 = entity.is_processing() ? 1 : 0;
        statement.bindLong(23, _tmp_2);
      }
    };
    // Binds exactly like the adapter above. Only the conflict clause differs, and that decides
    // what happens when a session with an existing key arrives.
    this.__replacementAdapterOfSession = new EntityInsertionAdapter<Session>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes the conflicting row before inserting. A null property in the incoming
        // session therefore overwrites the stored value instead of keeping it.
        return "INSERT OR REPLACE INTO `sessions` (`id`,`raw_kp`,`kp`,`value`,`created_at`,`creation_date_time`,`version`,`device_name`,`firmware_version`,`voltage_data`,`battery_adc`,`usage_count`,`adc_no_gas_value`,`calibration_adc_5ppm_no_gas_value`,`calibration_adc_5ppm_gas_value`,`adc_min_moving_10`,`device_calibrated_modifier`,`device_calibrated_c_adc`,`raw_data`,`feel`,`content`,`status`,`is_processing`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Session
          entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        statement.bindDouble(2, entity.getRaw_kp());
        statement.bindDouble(3, entity.getKp());
        statement.bindDouble(4, entity.getValue());
        final Long _tmp = __dateConverter.dateToLong(entity.getCreated_at());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final Long _tmp_1 = __dateConverter.dateToLong(entity.getCreation_date_time());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        if (entity.getVersion() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getVersion());
        }
        if (entity.getDevice_name() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDevice_name());
        }
        if (entity.getFirmware_version() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getFirmware_version());
        }
        if (entity.getVoltage_data() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getVoltage_data());
        }
        if (entity.getBattery_adc() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getBattery_adc());
        }
        if (entity.getUsage_count() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getUsage_count());
        }
        if (entity.getAdc_no_gas_value() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getAdc_no_gas_value());
        }
        if (entity.getCalibration_adc_5ppm_no_gas_value() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getCalibration_adc_5ppm_no_gas_value());
        }
        if (entity.getCalibration_adc_5ppm_gas_value() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getCalibration_adc_5ppm_gas_value());
        }
        if (entity.getAdc_min_moving_10() == null) {
          statement.bindNull(16);
        } else {
          statement.bindDouble(16, entity.getAdc_min_moving_10());
        }
        if (entity.getDevice_calibrated_modifier() == null) {
          statement.bindNull(17);
        } else {
          statement.bindDouble(17, entity.getDevice_calibrated_modifier());
        }
        if (entity.getDevice_calibrated_c_adc() == null) {
          statement.bindNull(18);
        } else {
          statement.bindDouble(18, entity.getDevice_calibrated_c_adc());
        }
        if (entity.getRaw_data() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getRaw_data());
        }
        if (entity.getFeel() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getFeel());
        }
        if (entity.getContent() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getContent());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getStatus());
        }
        final int _tmp_2 = entity.is_processing() ? 1 : 0;
        statement.bindLong(23, _tmp_2);
      }
    };
    // Update adapter used by update. It binds the 23 SET values, then binds the id a second time
    // for the WHERE clause.
    this.__updateAdapterOfSession = new EntityDeletionOrUpdateAdapter<Session>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 24 is the WHERE id. Because SET id also receives the same id at 1, a row's
        // id never changes through this statement: updating id "s1" runs SET id = 's1' … WHERE id
        // = 's1'. OR ABORT makes a constraint failure throw and undo this statement.
        return "UPDATE OR ABORT `sessions` SET `id` = ?,`raw_kp` = ?,`kp` = ?,`value` = ?,`created_at` = ?,`creation_date_time` = ?,`version` = ?,`device_name` = ?,`firmware_version` = ?,`voltage_data` = ?,`battery_adc` = ?,`usage_count` = ?,`adc_no_gas_value` = ?,`calibration_adc_5ppm_no_gas_value` = ?,`calibration_adc_5ppm_gas_value` = ?,`adc_min_moving_10` = ?,`device_calibrated_modifier` = ?,`device_calibrated_c_adc` = ?,`raw_data` = ?,`feel` = ?,`content` = ?,`status` = ?,`is_processing` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Session
          entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        statement.bindDouble(2, entity.getRaw_kp());
        statement.bindDouble(3, entity.getKp());
        statement.bindDouble(4, entity.getValue());
        final Long _tmp = __dateConverter.dateToLong(entity.getCreated_at());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final Long _tmp_1 = __dateConverter.dateToLong(entity.getCreation_date_time());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        if (entity.getVersion() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getVersion());
        }
        if (entity.getDevice_name() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDevice_name());
        }
        if (entity.getFirmware_version() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getFirmware_version());
        }
        if (entity.getVoltage_data() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getVoltage_data());
        }
        if (entity.getBattery_adc() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getBattery_adc());
        }
        if (entity.getUsage_count() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getUsage_count());
        }
        if (entity.getAdc_no_gas_value() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getAdc_no_gas_value());
        }
        if (entity.getCalibration_adc_5ppm_no_gas_value() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getCalibration_adc_5ppm_no_gas_value());
        }
        if (entity.getCalibration_adc_5ppm_gas_value() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getCalibration_adc_5ppm_gas_value());
        }
        if (entity.getAdc_min_moving_10() == null) {
          statement.bindNull(16);
        } else {
          statement.bindDouble(16, entity.getAdc_min_moving_10());
        }
        if (entity.getDevice_calibrated_modifier() == null) {
          statement.bindNull(17);
        } else {
          statement.bindDouble(17, entity.getDevice_calibrated_modifier());
        }
        if (entity.getDevice_calibrated_c_adc() == null) {
          statement.bindNull(18);
        } else {
          statement.bindDouble(18, entity.getDevice_calibrated_c_adc());
        }
        if (entity.getRaw_data() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getRaw_data());
        }
        if (entity.getFeel() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getFeel());
        }
        if (entity.getContent() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getContent());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getStatus());
        }
        final int _tmp_2 = entity.is_processing() ? 1 : 0;
        statement.bindLong(23, _tmp_2);
        // Binding the id again at 24 is what selects the row. A null id binds NULL, and id = NULL
        // matches no row, so the update then changes nothing.
        if (entity.getId() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getId());
        }
      }
    };
    // Statement behind updateProgress. It touches only is_processing for one id and leaves every
    // other column as stored.
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE sessions SET is_processing = ? WHERE id = ?";
      }
    };
    // Soft removal: the row stays in the table, status becomes 'deleted' and is_processing is
    // cleared to 0. Every reader here filters on status = 'active', so the row disappears from all
    // of them.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE sessions SET status = 'deleted', is_processing = 0 WHERE id = ?";
      }
    };
    // Applies the same change as deleteById to every row. Calling it again rewrites rows already
    // marked deleted with the same values.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE sessions SET status = 'deleted', is_processing = 0";
      }
    };
  }

  /**
   * Returns the immutable empty list from Collections, so callers get no converter classes and
   * cannot add to the result.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Writes a batch through the replace adapter inside one transaction, so either every session is
   * stored or, if any insert throws, none are. An empty list runs the transaction with no
   * statements and commits nothing.
   */
  @Override
  public void insertAll(final List<Session> sessions) {
    // Room's guard: throws when called from inside a suspending transaction, where a blocking call
    // like this one must not run. The other blocking methods start with the same check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reuses one compiled statement for the whole list, rebinding it for each
      // session in list order. If two elements share an id, the later element is the one left
      // stored, because REPLACE removes the earlier row.
      __replacementAdapterOfSession.insert(sessions);
      // setTransactionSuccessful follows the write inside try, so it runs only when the write
      // returns normally. endTransaction sits in finally and runs on both paths. The other write methods below follow the same order.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns a LiveData that yields the active session with this id, or null when none matches.
   * While the LiveData is observed, Room re-runs the callable below whenever it reports the
   * sessions table changed.
   */
  @Override
  public LiveData<Session> observeById(final String id) {
    // A session whose status is 'deleted' yields null here, even though its row still exists in
    // the table.
    final String _sql = "SELECT * FROM sessions WHERE status = 'active' AND id = ?";
    // Acquired once and shared by every re-run of the query below. Its single binding is set now
    // and never changes, so each returned LiveData stays tied to one id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL is never true in SQL, so the LiveData then always yields
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The table array names what invalidates this query; false means the callable runs without its
    // own transaction. Every write method in this class changes sessions, so each one can trigger
    // a re-query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"sessions"}, false, new Callable<Session>() {
      @Override
      public Session call() {
        // Runs the query with no cancellation signal. The cursor is closed in finally on every
        // path, including when a column lookup throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each index is looked up by name, so the mapping does not depend on the column order of
          // SELECT *. If a column is missing from the table, IllegalArgumentException is thrown
          // here before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRawKp = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_kp");
          final int _cursorIndexOfKp = CursorUtil.getColumnIndexOrThrow(_cursor, "kp");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfCreationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date_time");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
          final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
          final int _cursorIndexOfVoltageData = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_data");
          final int _cursorIndexOfBatteryAdc = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_adc");
          final int _cursorIndexOfUsageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usage_count");
          final int _cursorIndexOfAdcNoGasValue = CursorUtil.getColumnIndexOrThrow(_cursor, "adc_no_gas_value");
          final int _cursorIndexOfCalibrationAdc5ppmNoGasValue = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration_adc_5ppm_no_gas_value");
          final int _cursorIndexOfCalibrationAdc5ppmGasValue = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration_adc_5ppm_gas_value");
          final int _cursorIndexOfAdcMinMoving10 = CursorUtil.getColumnIndexOrThrow(_cursor, "adc_min_moving_10");
          final int _cursorIndexOfDeviceCalibratedModifier = CursorUtil.getColumnIndexOrThrow(_cursor, "device_calibrated_modifier");
          final int _cursorIndexOfDeviceCalibratedCAdc = CursorUtil.getColumnIndexOrThrow(_cursor, "device_calibrated_c_adc");
          final int _cursorIndexOfRawData = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_data");
          final int _cursorIndexOfFeel = CursorUtil.getColumnIndexOrThrow(_cursor, "feel");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "is_processing");
          final Session _result;
          // Only the first row is read. If several rows shared this id, the rest would be ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            // raw_kp, kp and value are read straight into primitives with no isNull check,
            // matching how they are written.
            final double _tmpRaw_kp;
            _tmpRaw_kp = _cursor.getDouble(_cursorIndexOfRawKp);
            final double _tmpKp;
            _tmpKp = _cursor.getDouble(_cursorIndexOfKp);
            final double _tmpValue;
            _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreated_at;
            // Dates are rebuilt from the nullable Long read just above. When the column is NULL,
            // the converter receives null, not 0.
            _tmpCreated_at = __dateConverter.longToDate(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreationDateTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreationDateTime);
            }
            final Date _tmpCreation_date_time;
            _tmpCreation_date_time = __dateConverter.longToDate(_tmp_1);
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final String _tmpDevice_name;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDevice_name = null;
            } else {
              _tmpDevice_name = _cursor.getString(_cursorIndexOfDeviceName);
            }
            final String _tmpFirmware_version;
            if (_cursor.isNull(_cursorIndexOfFirmwareVersion)) {
              _tmpFirmware_version = null;
            } else {
              _tmpFirmware_version = _cursor.getString(_cursorIndexOfFirmwareVersion);
            }
            // Nullable integer columns are checked with isNull first, so a stored NULL stays null
            // instead of becoming 0.
            final Integer _tmpVoltage_data;
            if (_cursor.isNull(_cursorIndexOfVoltageData)) {
              _tmpVoltage_data = null;
            } else {
              _tmpVoltage_data = _cursor.getInt(_cursorIndexOfVoltageData);
            }
            final Integer _tmpBattery_adc;
            if (_cursor.isNull(_cursorIndexOfBatteryAdc)) {
              _tmpBattery_adc = null;
            } else {
              _tmpBattery_adc = _cursor.getInt(_cursorIndexOfBatteryAdc);
            }
            final Integer _tmpUsage_count;
            if (_cursor.isNull(_cursorIndexOfUsageCount)) {
              _tmpUsage_count = null;
            } else {
              _tmpUsage_count = _cursor.getInt(_cursorIndexOfUsageCount);
            }
            final Integer _tmpAdc_no_gas_value;
            if (_cursor.isNull(_cursorIndexOfAdcNoGasValue)) {
              _tmpAdc_no_gas_value = null;
            } else {
              _tmpAdc_no_gas_value = _cursor.getInt(_cursorIndexOfAdcNoGasValue);
            }
            final Integer _tmpCalibration_adc_5ppm_no_gas_value;
            if (_cursor.isNull(_cursorIndexOfCalibrationAdc5ppmNoGasValue)) {
              _tmpCalibration_adc_5ppm_no_gas_value = null;
            } else {
              _tmpCalibration_adc_5ppm_no_gas_value = _cursor.getInt(_cursorIndexOfCalibrationAdc5ppmNoGasValue);
            }
            final Integer _tmpCalibration_adc_5ppm_gas_value;
            if (_cursor.isNull(_cursorIndexOfCalibrationAdc5ppmGasValue)) {
              _tmpCalibration_adc_5ppm_gas_value = null;
            } else {
              _tmpCalibration_adc_5ppm_gas_value = _cursor.getInt(_cursorIndexOfCalibrationAdc5ppmGasValue);
            }
            final Double _tmpAdc_min_moving_10;
            if (_cursor.isNull(_cursorIndexOfAdcMinMoving10)) {
              _tmpAdc_min_moving_10 = null;
            } else {
              _tmpAdc_min_moving_10 = _cursor.getDouble(_cursorIndexOfAdcMinMoving10);
            }
            final Double _tmpDevice_calibrated_modifier;
            if (_cursor.isNull(_cursorIndexOfDeviceCalibratedModifier)) {
              _tmpDevice_calibrated_modifier = null;
            } else {
              _tmpDevice_calibrated_modifier = _cursor.getDouble(_cursorIndexOfDeviceCalibratedModifier);
            }
            final Double _tmpDevice_calibrated_c_adc;
            if (_cursor.isNull(_cursorIndexOfDeviceCalibratedCAdc)) {
              _tmpDevice_calibrated_c_adc = null;
            } else {
              _tmpDevice_calibrated_c_adc = _cursor.getDouble(_cursorIndexOfDeviceCalibratedCAdc);
            }
            final String _tmpRaw_data;
            if (_cursor.isNull(_cursorIndexOfRawData)) {
              _tmpRaw_data = null;
            } else {
              _tmpRaw_data = _cursor.getString(_cursorIndexOfRawData);
            }
            final Integer _tmpFeel;
            if (_cursor.isNull(_cursorIndexOfFeel)) {
              _tmpFeel = null;
            } else {
              _tmpFeel = _cursor.getInt(_cursorIndexOfFeel);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final boolean _tmpIs_processing;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsProcessing);
            // Any non-zero stored value reads as true; only 0 reads as false.
            _tmpIs_processing = _tmp_2 != 0;
            // Takes the 23 values in the same order as the column list in the insert SQL. The
            // constructor is called the same way in all four readers, so changing Session's
            // parameter order means changing each of those calls.
            _result = new Session(_tmpId,_tmpRaw_kp,_tmpKp,_tmpValue,_tmpCreated_at,_tmpCreation_date_time,_tmpVersion,_tmpDevice_name,_tmpFirmware_version,_tmpVoltage_data,_tmpBattery_adc,_tmpUsage_count,_tmpAdc_no_gas_value,_tmpCalibration_adc_5ppm_no_gas_value,_tmpCalibration_adc_5ppm_gas_value,_tmpAdc_min_moving_10,_tmpDevice_calibrated_modifier,_tmpDevice_calibrated_c_adc,_tmpRaw_data,_tmpFeel,_tmpContent,_tmpStatus,_tmpIs_processing);
          } else {
            // Either no row has this id or the row is no longer active; in both cases the LiveData
            // emits null.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query object is kept for the next re-run.
          _cursor.close();
        }
      }

      // The query object goes back to Room's pool only when this callable is garbage-collected,
      // because the LiveData may re-run the query at any later time.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a paging factory over active sessions. Each create call builds a new
   * LimitOffsetDataSource that runs this query with LIMIT and OFFSET added. That source observes
   * sessions, so a table change invalidates it and the pager then asks the factory for a new one.
   */
  @Override
  public DataSource.Factory<Integer, Session> getAllPaged() {
    // The query has no ORDER BY, so rows come out across pages in whatever order SQLite returns
    // them.
    final String _sql = "SELECT * FROM sessions WHERE status = 'active'";
    // One query object with no bindings, shared by every data source this factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Session>() {
      @Override
      public LimitOffsetDataSource<Session> create() {
        // The arguments are the database, the shared query, false for no transaction around each
        // load, true to register the invalidation observer, and the table to observe.
        return new LimitOffsetDataSource<Session>(__db, _statement, false, true, "sessions") {
          @Override
          protected List<Session> convertRows(final Cursor cursor) {
            // Called once per loaded page with a cursor over that page only. Column indices are
            // looked up by name again on each call.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfRawKp = CursorUtil.getColumnIndexOrThrow(cursor, "raw_kp");
            final int _cursorIndexOfKp = CursorUtil.getColumnIndexOrThrow(cursor, "kp");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            final int _cursorIndexOfCreationDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "creation_date_time");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(cursor, "version");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(cursor, "device_name");
            final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(cursor, "firmware_version");
            final int _cursorIndexOfVoltageData = CursorUtil.getColumnIndexOrThrow(cursor, "voltage_data");
            final int _cursorIndexOfBatteryAdc = CursorUtil.getColumnIndexOrThrow(cursor, "battery_adc");
            final int _cursorIndexOfUsageCount = CursorUtil.getColumnIndexOrThrow(cursor, "usage_count");
            final int _cursorIndexOfAdcNoGasValue = CursorUtil.getColumnIndexOrThrow(cursor, "adc_no_gas_value");
            final int _cursorIndexOfCalibrationAdc5ppmNoGasValue = CursorUtil.getColumnIndexOrThrow(cursor, "calibration_adc_5ppm_no_gas_value");
            final int _cursorIndexOfCalibrationAdc5ppmGasValue = CursorUtil.getColumnIndexOrThrow(cursor, "calibration_adc_5ppm_gas_value");
            final int _cursorIndexOfAdcMinMoving10 = CursorUtil.getColumnIndexOrThrow(cursor, "adc_min_moving_10");
            final int _cursorIndexOfDeviceCalibratedModifier = CursorUtil.getColumnIndexOrThrow(cursor, "device_calibrated_modifier");
            final int _cursorIndexOfDeviceCalibratedCAdc = CursorUtil.getColumnIndexOrThrow(cursor, "device_calibrated_c_adc");
            final int _cursorIndexOfRawData = CursorUtil.getColumnIndexOrThrow(cursor, "raw_data");
            final int _cursorIndexOfFeel = CursorUtil.getColumnIndexOrThrow(cursor, "feel");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfIsProcessing = CursorUtil.getColumnIndexOrThrow(cursor, "is_processing");
            // Presized to the page's row count. An empty page returns an empty list, not null.
            final List<Session> _result = new ArrayList<Session>(cursor.getCount());
            // Starting from before the first row, moveToNext visits every row of the page exactly
            // once.
            while(cursor.moveToNext()) {
              final Session _item;
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
              }
              final double _tmpRaw_kp;
              _tmpRaw_kp = cursor.getDouble(_cursorIndexOfRawKp);
              final double _tmpKp;
              _tmpKp = cursor.getDouble(_cursorIndexOfKp);
              final double _tmpValue;
              _tmpValue = cursor.getDouble(_cursorIndexOfValue);
              final Long _tmp;
              if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp = null;
              } else {
                _tmp = cursor.getLong(_cursorIndexOfCreatedAt);
              }
              final Date _tmpCreated_at;
              _tmpCreated_at = __dateConverter.longToDate(_tmp);
              final Long _tmp_1;
              if (cursor.isNull(_cursorIndexOfCreationDateTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getLong(_cursorIndexOfCreationDateTime);
              }
              final Date _tmpCreation_date_time;
              _tmpCreation_date_time = __dateConverter.longToDate(_tmp_1);
              final String _tmpVersion;
              if (cursor.isNull(_cursorIndexOfVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = cursor.getString(_cursorIndexOfVersion);
              }
              final String _tmpDevice_name;
              if (cursor.isNull(_cursorIndexOfDeviceName)) {
                _tmpDevice_name = null;
              } else {
                _tmpDevice_name = cursor.getString(_cursorIndexOfDeviceName);
              }
              final String _tmpFirmware_version;
              if (cursor.isNull(_cursorIndexOfFirmwareVersion)) {
                _tmpFirmware_version = null;
              } else {
                _tmpFirmware_version = cursor.getString(_cursorIndexOfFirmwareVersion);
              }
              final Integer _tmpVoltage_data;
              if (cursor.isNull(_cursorIndexOfVoltageData)) {
                _tmpVoltage_data = null;
              } else {
                _tmpVoltage_data = cursor.getInt(_cursorIndexOfVoltageData);
              }
              final Integer _tmpBattery_adc;
              if (cursor.isNull(_cursorIndexOfBatteryAdc)) {
                _tmpBattery_adc = null;
              } else {
                _tmpBattery_adc = cursor.getInt(_cursorIndexOfBatteryAdc);
              }
              final Integer _tmpUsage_count;
              if (cursor.isNull(_cursorIndexOfUsageCount)) {
                _tmpUsage_count = null;
              } else {
                _tmpUsage_count = cursor.getInt(_cursorIndexOfUsageCount);
              }
              final Integer _tmpAdc_no_gas_value;
              if (cursor.isNull(_cursorIndexOfAdcNoGasValue)) {
                _tmpAdc_no_gas_value = null;
              } else {
                _tmpAdc_no_gas_value = cursor.getInt(_cursorIndexOfAdcNoGasValue);
              }
              final Integer _tmpCalibration_adc_5ppm_no_gas_value;
              if (cursor.isNull(_cursorIndexOfCalibrationAdc5ppmNoGasValue)) {
                _tmpCalibration_adc_5ppm_no_gas_value = null;
              } else {
                _tmpCalibration_adc_5ppm_no_gas_value = cursor.getInt(_cursorIndexOfCalibrationAdc5ppmNoGasValue);
              }
              final Integer _tmpCalibration_adc_5ppm_gas_value;
              if (cursor.isNull(_cursorIndexOfCalibrationAdc5ppmGasValue)) {
                _tmpCalibration_adc_5ppm_gas_value = null;
              } else {
                _tmpCalibration_adc_5ppm_gas_value = cursor.getInt(_cursorIndexOfCalibrationAdc5ppmGasValue);
              }
              final Double _tmpAdc_min_moving_10;
              if (cursor.isNull(_cursorIndexOfAdcMinMoving10)) {
                _tmpAdc_min_moving_10 = null;
              } else {
                _tmpAdc_min_moving_10 = cursor.getDouble(_cursorIndexOfAdcMinMoving10);
              }
              final Double _tmpDevice_calibrated_modifier;
              if (cursor.isNull(_cursorIndexOfDeviceCalibratedModifier)) {
                _tmpDevice_calibrated_modifier = null;
              } else {
                _tmpDevice_calibrated_modifier = cursor.getDouble(_cursorIndexOfDeviceCalibratedModifier);
              }
              final Double _tmpDevice_calibrated_c_adc;
              if (cursor.isNull(_cursorIndexOfDeviceCalibratedCAdc)) {
                _tmpDevice_calibrated_c_adc = null;
              } else {
                _tmpDevice_calibrated_c_adc = cursor.getDouble(_cursorIndexOfDeviceCalibratedCAdc);
              }
              final String _tmpRaw_data;
              if (cursor.isNull(_cursorIndexOfRawData)) {
                _tmpRaw_data = null;
              } else {
                _tmpRaw_data = cursor.getString(_cursorIndexOfRawData);
              }
              final Integer _tmpFeel;
              if (cursor.isNull(_cursorIndexOfFeel)) {
                _tmpFeel = null;
              } else {
                _tmpFeel = cursor.getInt(_cursorIndexOfFeel);
              }
              final String _tmpContent;
              if (cursor.isNull(_cursorIndexOfContent)) {
                _tmpContent = null;
              } else {
                _tmpContent = cursor.getString(_cursorIndexOfContent);
              }
              final String _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getString(_cursorIndexOfStatus);
              }
              final boolean _tmpIs_processing;
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfIsProcessing);
              _tmpIs_processing = _tmp_2 != 0;
              _item = new Session(_tmpId,_tmpRaw_kp,_tmpKp,_tmpValue,_tmpCreated_at,_tmpCreation_date_time,_tmpVersion,_tmpDevice_name,_tmpFirmware_version,_tmpVoltage_data,_tmpBattery_adc,_tmpUsage_count,_tmpAdc_no_gas_value,_tmpCalibration_adc_5ppm_no_gas_value,_tmpCalibration_adc_5ppm_gas_value,_tmpAdc_min_moving_10,_tmpDevice_calibrated_modifier,_tmpDevice_calibrated_c_adc,_tmpRaw_data,_tmpFeel,_tmpContent,_tmpStatus,_tmpIs_processing);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Returns a LiveData list of active sessions whose creation_date_time is on or after the given
   * date. While observed, the list is re-queried whenever the sessions table changes.
   */
  @Override
  public LiveData<List<Session>> observeSince(final Date date) {
    // A row whose creation_date_time is NULL never satisfies >=, so it is left out whatever date
    // is passed.
    final String _sql = "SELECT * FROM sessions WHERE status = 'active' AND creation_date_time >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The date goes through the same converter used for writing, so the comparison uses the same
    // Long form stored in the column. For example, if the converter maps the date to 1000, rows
    // stored as 1000 or more match.
    final Long _tmp = __dateConverter.dateToLong(date);
    // A null result binds NULL, and a comparison with NULL is never true, so the list is then
    // empty on every emission.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"sessions"}, false, new Callable<List<Session>>() {
      @Override
      public List<Session> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRawKp = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_kp");
          final int _cursorIndexOfKp = CursorUtil.getColumnIndexOrThrow(_cursor, "kp");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfCreationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date_time");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
          final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
          final int _cursorIndexOfVoltageData = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_data");
          final int _cursorIndexOfBatteryAdc = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_adc");
          final int _cursorIndexOfUsageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usage_count");
          final int _cursorIndexOfAdcNoGasValue = CursorUtil.getColumnIndexOrThrow(_cursor, "adc_no_gas_value");
          final int _cursorIndexOfCalibrationAdc5ppmNoGasValue = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration_adc_5ppm_no_gas_value");
          final int _cursorIndexOfCalibrationAdc5ppmGasValue = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration_adc_5ppm_gas_value");
          final int _cursorIndexOfAdcMinMoving10 = CursorUtil.getColumnIndexOrThrow(_cursor, "adc_min_moving_10");
          final int _cursorIndexOfDeviceCalibratedModifier = CursorUtil.getColumnIndexOrThrow(_cursor, "device_calibrated_modifier");
          final int _cursorIndexOfDeviceCalibratedCAdc = CursorUtil.getColumnIndexOrThrow(_cursor, "device_calibrated_c_adc");
          final int _cursorIndexOfRawData = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_data");
          final int _cursorIndexOfFeel = CursorUtil.getColumnIndexOrThrow(_cursor, "feel");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "is_processing");
          // With no matching rows, the LiveData emits an empty list rather than null.
          final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Session _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final double _tmpRaw_kp;
            _tmpRaw_kp = _cursor.getDouble(_cursorIndexOfRawKp);
            final double _tmpKp;
            _tmpKp = _cursor.getDouble(_cursorIndexOfKp);
            final double _tmpValue;
            _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreated_at;
            _tmpCreated_at = __dateConverter.longToDate(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreationDateTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreationDateTime);
            }
            final Date _tmpCreation_date_time;
            _tmpCreation_date_time = __dateConverter.longToDate(_tmp_2);
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final String _tmpDevice_name;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDevice_name = null;
            } else {
              _tmpDevice_name = _cursor.getString(_cursorIndexOfDeviceName);
            }
            final String _tmpFirmware_version;
            if (_cursor.isNull(_cursorIndexOfFirmwareVersion)) {
              _tmpFirmware_version = null;
            } else {
              _tmpFirmware_version = _cursor.getString(_cursorIndexOfFirmwareVersion);
            }
            final Integer _tmpVoltage_data;
            if (_cursor.isNull(_cursorIndexOfVoltageData)) {
              _tmpVoltage_data = null;
            } else {
              _tmpVoltage_data = _cursor.getInt(_cursorIndexOfVoltageData);
            }
            final Integer _tmpBattery_adc;
            if (_cursor.isNull(_cursorIndexOfBatteryAdc)) {
              _tmpBattery_adc = null;
            } else {
              _tmpBattery_adc = _cursor.getInt(_cursorIndexOfBatteryAdc);
            }
            final Integer _tmpUsage_count;
            if (_cursor.isNull(_cursorIndexOfUsageCount)) {
              _tmpUsage_count = null;
            } else {
              _tmpUsage_count = _cursor.getInt(_cursorIndexOfUsageCount);
            }
            final Integer _tmpAdc_no_gas_value;
            if (_cursor.isNull(_cursorIndexOfAdcNoGasValue)) {
              _tmpAdc_no_gas_value = null;
            } else {
              _tmpAdc_no_gas_value = _cursor.getInt(_cursorIndexOfAdcNoGasValue);
            }
            final Integer _tmpCalibration_adc_5ppm_no_gas_value;
            if (_cursor.isNull(_cursorIndexOfCalibrationAdc5ppmNoGasValue)) {
              _tmpCalibration_adc_5ppm_no_gas_value = null;
            } else {
              _tmpCalibration_adc_5ppm_no_gas_value = _cursor.getInt(_cursorIndexOfCalibrationAdc5ppmNoGasValue);
            }
            final Integer _tmpCalibration_adc_5ppm_gas_value;
            if (_cursor.isNull(_cursorIndexOfCalibrationAdc5ppmGasValue)) {
              _tmpCalibration_adc_5ppm_gas_value = null;
            } else {
              _tmpCalibration_adc_5ppm_gas_value = _cursor.getInt(_cursorIndexOfCalibrationAdc5ppmGasValue);
            }
            final Double _tmpAdc_min_moving_10;
            if (_cursor.isNull(_cursorIndexOfAdcMinMoving10)) {
              _tmpAdc_min_moving_10 = null;
            } else {
              _tmpAdc_min_moving_10 = _cursor.getDouble(_cursorIndexOfAdcMinMoving10);
            }
            final Double _tmpDevice_calibrated_modifier;
            if (_cursor.isNull(_cursorIndexOfDeviceCalibratedModifier)) {
              _tmpDevice_calibrated_modifier = null;
            } else {
              _tmpDevice_calibrated_modifier = _cursor.getDouble(_cursorIndexOfDeviceCalibratedModifier);
            }
            final Double _tmpDevice_calibrated_c_adc;
            if (_cursor.isNull(_cursorIndexOfDeviceCalibratedCAdc)) {
              _tmpDevice_calibrated_c_adc = null;
            } else {
              _tmpDevice_calibrated_c_adc = _cursor.getDouble(_cursorIndexOfDeviceCalibratedCAdc);
            }
            final String _tmpRaw_data;
            if (_cursor.isNull(_cursorIndexOfRawData)) {
              _tmpRaw_data = null;
            } else {
              _tmpRaw_data = _cursor.getString(_cursorIndexOfRawData);
            }
            final Integer _tmpFeel;
            if (_cursor.isNull(_cursorIndexOfFeel)) {
              _tmpFeel = null;
            } else {
              _tmpFeel = _cursor.getInt(_cursorIndexOfFeel);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final boolean _tmpIs_processing;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsProcessing);
            _tmpIs_processing = _tmp_3 != 0;
            _item = new Session(_tmpId,_tmpRaw_kp,_tmpKp,_tmpValue,_tmpCreated_at,_tmpCreation_date_time,_tmpVersion,_tmpDevice_name,_tmpFirmware_version,_tmpVoltage_data,_tmpBattery_adc,_tmpUsage_count,_tmpAdc_no_gas_value,_tmpCalibration_adc_5ppm_no_gas_value,_tmpCalibration_adc_5ppm_gas_value,_tmpAdc_min_moving_10,_tmpDevice_calibrated_modifier,_tmpDevice_calibrated_c_adc,_tmpRaw_data,_tmpFeel,_tmpContent,_tmpStatus,_tmpIs_processing);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same deferred release as in observeById: the query object stays live as long as the
      // LiveData can re-run it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Marks one session deleted instead of removing its row. A null id, or an id with no row,
   * changes nothing and the transaction still commits.
   */
  @Override
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one if another call is using it.
    // The release in the finally block below returns it, even when the update throws.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // Binding happens before the transaction begins; only executing the statement has to be inside
    // it.
    __db.beginTransaction();
    try {
      // The return value, the number of rows changed, is discarded, so the caller cannot tell
      // whether the id existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, on both the success and the exception path.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Marks every row deleted in one statement. Afterwards every reader here returns nothing until
   * sessions are written with status 'active'.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Inserts one session in its own transaction unless it conflicts with a stored row. Soft-deleted
   * rows still hold their keys, so a session whose key matches one of them is dropped too. The
   * result is SQLite's rowid for the new row, not the string id, and is -1 when the row was
   * ignored.
   */
  @Override
  public long insertIgnore(final Session session) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfSession.insertAndReturnId(session);
      __db.setTransactionSuccessful();
      // The value is returned only after the transaction is marked successful. The commit itself
      // happens in endTransaction, which runs in finally before the caller receives the value.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the stored row that has the session's id with all of the session's current values.
   * When no row has that id, nothing is written and no error is raised.
   */
  @Override
  public void update(final Session session) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is dropped here. A constraint failure
      // throws out of handle, so setTransactionSuccessful is skipped and endTransaction rolls
      // back.
      __updateAdapterOfSession.handle(session);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets is_processing for one session without reading or rewriting any other column. The int is
   * stored unchanged; readers treat 0 as false and any other value, such as 1 or 2, as true.
   */
  @Override
  public void updateProgress(final String id, final int isProcessing) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
    int _argIndex = 1;
    // Placeholder order follows the SQL: is_processing is 1 and id is 2, so the two binds must not
    // be swapped.
    _stmt.bindLong(_argIndex, isProcessing);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // Executes the single-row update. A null id or an unknown id changes zero rows and the
      // transaction still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProgress.release(_stmt);
    }
  }

  /**
   * Returns only active sessions whose is_processing is 0 and whose created_at is NULL, not every
   * row. It runs synchronously on the calling thread and returns a snapshot list that does not
   * update later.
   */
  @Override
  public List<Session> getAll() {
    // A session drops out of this list once either column is set: updateProgress with a non-zero
    // value, or a write that fills created_at, both exclude it.
    final String _sql = "SELECT * FROM sessions WHERE status = 'active' AND is_processing = 0 AND created_at IS NULL";
    // The query has no parameters, so it is acquired with zero bindings. It is released in the
    // finally below because nothing re-runs it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The check runs before the query, so the guard throws before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRawKp = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_kp");
      final int _cursorIndexOfKp = CursorUtil.getColumnIndexOrThrow(_cursor, "kp");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfCreationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date_time");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
      final int _cursorIndexOfVoltageData = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_data");
      final int _cursorIndexOfBatteryAdc = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_adc");
      final int _cursorIndexOfUsageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usage_count");
      final int _cursorIndexOfAdcNoGasValue = CursorUtil.getColumnIndexOrThrow(_cursor, "adc_no_gas_value");
      final int _cursorIndexOfCalibrationAdc5ppmNoGasValue = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration_adc_5ppm_no_gas_value");
      final int _cursorIndexOfCalibrationAdc5ppmGasValue = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration_adc_5ppm_gas_value");
      final int _cursorIndexOfAdcMinMoving10 = CursorUtil.getColumnIndexOrThrow(_cursor, "adc_min_moving_10");
      final int _cursorIndexOfDeviceCalibratedModifier = CursorUtil.getColumnIndexOrThrow(_cursor, "device_calibrated_modifier");
      final int _cursorIndexOfDeviceCalibratedCAdc = CursorUtil.getColumnIndexOrThrow(_cursor, "device_calibrated_c_adc");
      final int _cursorIndexOfRawData = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_data");
      final int _cursorIndexOfFeel = CursorUtil.getColumnIndexOrThrow(_cursor, "feel");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "is_processing");
      // Presized to the row count. With no matching rows, the method returns an empty list.
      final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
      // Each row becomes a new Session. The list keeps the order SQLite returns, since the query
      // has no ORDER BY.
      while(_cursor.moveToNext()) {
        final Session _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final double _tmpRaw_kp;
        _tmpRaw_kp = _cursor.getDouble(_cursorIndexOfRawKp);
        final double _tmpKp;
        _tmpKp = _cursor.getDouble(_cursorIndexOfKp);
        final double _tmpValue;
        _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        final Date _tmpCreated_at;
        _tmpCreated_at = __dateConverter.longToDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreationDateTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreationDateTime);
        }
        final Date _tmpCreation_date_time;
        _tmpCreation_date_time = __dateConverter.longToDate(_tmp_1);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        final String _tmpDevice_name;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDevice_name = null;
        } else {
          _tmpDevice_name = _cursor.getString(_cursorIndexOfDeviceName);
        }
        final String _tmpFirmware_version;
        if (_cursor.isNull(_cursorIndexOfFirmwareVersion)) {
          _tmpFirmware_version = null;
        } else {
          _tmpFirmware_version = _cursor.getString(_cursorIndexOfFirmwareVersion);
        }
        final Integer _tmpVoltage_data;
        if (_cursor.isNull(_cursorIndexOfVoltageData)) {
          _tmpVoltage_data = null;
        } else {
          _tmpVoltage_data = _cursor.getInt(_cursorIndexOfVoltageData);
        }
        final Integer _tmpBattery_adc;
        if (_cursor.isNull(_cursorIndexOfBatteryAdc)) {
          _tmpBattery_adc = null;
        } else {
          _tmpBattery_adc = _cursor.getInt(_cursorIndexOfBatteryAdc);
        }
        final Integer _tmpUsage_count;
        if (_cursor.isNull(_cursorIndexOfUsageCount)) {
          _tmpUsage_count = null;
        } else {
          _tmpUsage_count = _cursor.getInt(_cursorIndexOfUsageCount);
        }
        final Integer _tmpAdc_no_gas_value;
        if (_cursor.isNull(_cursorIndexOfAdcNoGasValue)) {
          _tmpAdc_no_gas_value = null;
        } else {
          _tmpAdc_no_gas_value = _cursor.getInt(_cursorIndexOfAdcNoGasValue);
        }
        final Integer _tmpCalibration_adc_5ppm_no_gas_value;
        if (_cursor.isNull(_cursorIndexOfCalibrationAdc5ppmNoGasValue)) {
          _tmpCalibration_adc_5ppm_no_gas_value = null;
        } else {
          _tmpCalibration_adc_5ppm_no_gas_value = _cursor.getInt(_cursorIndexOfCalibrationAdc5ppmNoGasValue);
        }
        final Integer _tmpCalibration_adc_5ppm_gas_value;
        if (_cursor.isNull(_cursorIndexOfCalibrationAdc5ppmGasValue)) {
          _tmpCalibration_adc_5ppm_gas_value = null;
        } else {
          _tmpCalibration_adc_5ppm_gas_value = _cursor.getInt(_cursorIndexOfCalibrationAdc5ppmGasValue);
        }
        final Double _tmpAdc_min_moving_10;
        if (_cursor.isNull(_cursorIndexOfAdcMinMoving10)) {
          _tmpAdc_min_moving_10 = null;
        } else {
          _tmpAdc_min_moving_10 = _cursor.getDouble(_cursorIndexOfAdcMinMoving10);
        }
        final Double _tmpDevice_calibrated_modifier;
        if (_cursor.isNull(_cursorIndexOfDeviceCalibratedModifier)) {
          _tmpDevice_calibrated_modifier = null;
        } else {
          _tmpDevice_calibrated_modifier = _cursor.getDouble(_cursorIndexOfDeviceCalibratedModifier);
        }
        final Double _tmpDevice_calibrated_c_adc;
        if (_cursor.isNull(_cursorIndexOfDeviceCalibratedCAdc)) {
          _tmpDevice_calibrated_c_adc = null;
        } else {
          _tmpDevice_calibrated_c_adc = _cursor.getDouble(_cursorIndexOfDeviceCalibratedCAdc);
        }
        final String _tmpRaw_data;
        if (_cursor.isNull(_cursorIndexOfRawData)) {
          _tmpRaw_data = null;
        } else {
          _tmpRaw_data = _cursor.getString(_cursorIndexOfRawData);
        }
        final Integer _tmpFeel;
        if (_cursor.isNull(_cursorIndexOfFeel)) {
          _tmpFeel = null;
        } else {
          _tmpFeel = _cursor.getInt(_cursorIndexOfFeel);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final boolean _tmpIs_processing;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsProcessing);
        _tmpIs_processing = _tmp_2 != 0;
        _item = new Session(_tmpId,_tmpRaw_kp,_tmpKp,_tmpValue,_tmpCreated_at,_tmpCreation_date_time,_tmpVersion,_tmpDevice_name,_tmpFirmware_version,_tmpVoltage_data,_tmpBattery_adc,_tmpUsage_count,_tmpAdc_no_gas_value,_tmpCalibration_adc_5ppm_no_gas_value,_tmpCalibration_adc_5ppm_gas_value,_tmpAdc_min_moving_10,_tmpDevice_calibrated_modifier,_tmpDevice_calibrated_c_adc,_tmpRaw_data,_tmpFeel,_tmpContent,_tmpStatus,_tmpIs_processing);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Closing the cursor and releasing the query both sit in finally, so a failed column lookup
      // still frees them.
      _statement.release();
    }
  }

  @Override
  public void upsert(final Session session) {
    // Runs the interface's default implementation inside one transaction.
    __db.beginTransaction();
    try {
      // Passes this DAO as the receiver, so any DAO calls made by that body come back to the
      // methods in this class. Their own transactions nest inside the one begun above. The whole
      // upsert commits only if every nested transaction was marked successful.
      SessionDao.DefaultImpls.upsert(this, session);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
