/*
 * Persists group memberships with insert-or-update, status changes and observed reads.
 */
package com.dalvano.android.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.dalvano.android.models.GroupMembership;

import java.util.List;

@Dao
public interface GroupMembershipDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(GroupMembership groupMembership);

    @Update
    void update(GroupMembership groupMembership);

    /**
     * Runs insert and, when it reports -1 for an existing row, update, inside one transaction.
     */
    @Transaction
    default void upsert(GroupMembership groupMembership) {
        if (insert(groupMembership) == -1) {
            update(groupMembership);
        }
    }

    @Query("UPDATE group_memberships SET status = :status WHERE id = :id")
    void updateField(String id, String status);

    @Query("SELECT * FROM group_memberships WHERE id = :id")
    LiveData<GroupMembership> findById(String id);

    /**
     * IS NOT also keeps rows whose status is NULL. Without ORDER BY, which count rows are returned
     * is left to SQLite.
     */
    @Query("SELECT * FROM group_memberships WHERE status IS NOT 'inactive' LIMIT :count")
    LiveData<List<GroupMembership>> observeByIndex(int count);
}
