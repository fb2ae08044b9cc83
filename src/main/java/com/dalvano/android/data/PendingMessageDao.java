package com.dalvano.android.data;

import com.dalvano.android.models.PendingMessage;

import java.util.List;

/**
 * Stores PendingMessage rows that are looked up and updated by key.
 */
public interface NoteDao {
  long insert(PendingMessage obj);

  List<PendingMessage> findByKey(String key);

  void updateContent(String key, String content);
}
