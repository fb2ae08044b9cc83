package com.dalvano.android.data;

import androidx.lifecycle.LiveData;

import com.dalvano.android.models.Series;

/**
 * Series persistence with observable reads through LiveData.
 */
public interface ProductDao {
  void upsert(Series item);

  long insert(Series obj);

  void update(Series obj);

  LiveData<Series> findAll();

  LiveData<Series> findById(String id);

  /**
   * Lets implementations gain upsert from insert and update alone.
   */
  final class Defaults {
    // Inserts the item; when the insert is ignored (-1), updates it instead.
    public static void upsert(final ProductDao this$, Series item) {
      // -1 signals an ignored insert. Any other value is the new row id, and no update follows.
      long id = this$.insert(item);
      if(id == -1) {
        this$.update(item);
      }
    }
  }
}
