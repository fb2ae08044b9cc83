/*
 * Declares Room access to groups: a conflict-ignoring insert, an update, an upsert combining both
 * in one transaction, a replacing bulk insert and a live list.
 */
package com.dalvano.android.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.dalvano.android.models.Group;

import java.util.List;

@Dao
public interface GroupDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insertIgnoring(Group group);

    @Update
    void update(final Group group);

    // Falls back to an update when the insert reports -1.
    @Transaction
    default void upsert(Group obj) {
        long id = insertIgnoring(obj);
        if (id == -1) {
            update(obj);
        }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Group> users);

    /**
     * IS NOT, unlike !=, also keeps rows whose status is NULL, and SQLite sorts NULL
     * featured_index values first.
     */
    @Query("SELECT * FROM `groups` WHERE status IS NOT 'deleted' ORDER BY featured_index")
    LiveData<List<Group>> getAll();

}
