/*
 * Declares recipe reads and writes; RecipeDaoHelpers adds an upsert built from insert and update.
 */
package com.dalvano.android.data;

import androidx.lifecycle.LiveData;

import com.dalvano.android.models.Recipe;

import java.util.List;

public interface RecipeDao {
    void insertAll(List<Recipe> items);

    LiveData<Recipe> getById(String id);

    LiveData<Recipe> getByKey(int vegan);

    void delete(Recipe obj);

    void update(Recipe obj);

    long insert(Recipe obj);

    final class RecipeDaoHelpers {
        /**
         * Updates only when insert returns -1; any other result counts as a new row.
         */
        public static void upsert(RecipeDao dao, Recipe obj) {
            if (dao.insert(obj) == -1) {
                dao.update(obj);
            }
        }
    }
}
