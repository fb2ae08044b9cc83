/*
 * Reads and writes meal ideas, including an insert-or-update path.
 */
package com.dalvano.android.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.dalvano.android.models.MealIdea;

import java.util.List;

@Dao
public interface MealIdeaDao {
    /**
     * Emits null while no idea has this id and re-emits when the table changes.
     */
    @Query("SELECT * FROM meal_ideas WHERE id = :id")
    LiveData<MealIdea> observeById(String id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<MealIdea> ideas);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(MealIdea idea);

    @Update
    void update(MealIdea idea);

    /**
     * Inserts ignoring conflicts and, on -1, updates the existing row, all in one transaction.
     */
    @Transaction
    default void upsert(MealIdea idea) {
        if (insert(idea) == -1) {
            update(idea);
        }
    }
}
