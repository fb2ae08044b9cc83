/*
 * Soft-deletes weights by setting status to 'deleted', and every read filters to status 'active'.
 */
package com.dalvano.android.data;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalvano.android.models.Weight;

import java.util.Date;
import java.util.List;

@Dao
public interface WeightDao {
    @Query("SELECT * FROM weights WHERE status = 'active' ORDER BY creation_date_time DESC")
    DataSource.Factory<Integer, Weight> getActivePages();

    /**
     * Has no WHERE, so it marks every weight deleted.
     */
    @Query("UPDATE weights SET status = 'deleted'")
    void markAllDeleted();

    @Query("SELECT * FROM weights WHERE status = 'active' AND id = :id")
    LiveData<Weight> getById(String id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Weight> weights);

    /**
     * The bound is inclusive: a weight created exactly at date is returned.
     */
    @Query("SELECT * FROM weights WHERE status = 'active' AND creation_date_time >= :date")
    LiveData<List<Weight>> getActiveSince(Date date);

    @Query("UPDATE weights SET status = 'deleted' WHERE id = :id")
    void markDeleted(String id);

    /**
     * Leaves an existing row unchanged; returning void, it gives no sign whether a row was added.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertIfAbsent(Weight weight);
}
