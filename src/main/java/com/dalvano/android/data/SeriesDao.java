/*
 * Declares access to Series rows: an insert that skips conflicts and reports -1, an update, and
 * two observable reads. The upsert combines the insert and the update so that a conflicting row
 * receives the new values.
 */
package com.dalvano.android.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.dalvano.android.models.Series;

@Dao
public interface SeriesDao {
  @Transaction
  default void upsert(Series item) {
    Defaults.upsert(this, item);
  }

  @Insert(onConflict = OnConflictStrategy.IGNORE)
  long insert(Series obj);

  @Update
  void update(Series obj);

  @Query("SELECT * FROM series LIMIT 1")
  LiveData<Series> findAll();

  @Query("SELECT * FROM series WHERE id = :id")
  LiveData<Series> findById(String id);

  final class Defaults {
    // Inserts the item; when the insert is ignored (-1), updates it instead.
    public static void upsert(final SeriesDao this$, Series item) {
      long id = this$.insert(item);
      if(id == -1) {
        this$.update(item);
      }
    }
  }
}
