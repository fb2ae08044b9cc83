/*
 * Saves, reads, edits and removes pending messages by group and user ids.
 */
package com.dalvano.android.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.dalvano.android.models.PendingMessage;

import java.util.List;

/**
 * Stores PendingMessage rows that are looked up and updated by key.
 */
@Dao
public interface PendingMessageDao {
  /**
   * No conflict strategy is set, so Room's default ABORT makes a clashing insert throw.
   */
  @Insert
  long insert(PendingMessage obj);

  @Query("SELECT * FROM pending_messages WHERE group_id = :key")
  List<PendingMessage> findByKey(String key);

  /**
   * Sets the same body on every row in the group.
   */
  @Query("UPDATE pending_messages SET body = :content WHERE group_id = :key")
  void updateContent(String key, String content);

  @Query("DELETE FROM pending_messages WHERE user_id = :userId AND group_id = :groupId")
  void delete(String userId, String groupId);
}
