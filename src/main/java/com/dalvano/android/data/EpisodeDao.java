/*
 * Stores episodes per series, with a pruning delete, a played flag and an insert-or-update path.
 */
package com.dalvano.android.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.dalvano.android.models.Episode;

import java.util.List;

@Dao
public interface EpisodeDao {
    /**
     * Deletes episodes of seriesId whose id is absent from ids; episodes of other series are
     * untouched.
     */
    @Query("DELETE FROM episodes WHERE series_id = :seriesId AND id NOT IN (:ids)")
    void deleteMissingForSeries(String seriesId, List<String> ids);

    @Query("SELECT * FROM episodes WHERE series_id = :seriesId")
    LiveData<List<Episode>> observeBySeriesId(String seriesId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Episode> episodes);

    @Query("UPDATE episodes SET played = :played WHERE id = :id")
    void setPlayed(String id, Boolean played);

    /**
     * IGNORE returns -1 for a row that already exists, which upsert checks.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(Episode episode);

    @Update
    void update(Episode episode);

    /**
     * Updates a clashing row in place instead of deleting and reinserting it as REPLACE does; the
     * transaction wraps both steps.
     */
    @Transaction
    default void upsert(Episode episode) {
        if (insert(episode) == -1) {
            update(episode);
        }
    }
}
