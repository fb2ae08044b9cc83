package com.dalvano.android.data;

import java.util.List;

import com.dalvano.android.models.CategoriesPosts;

/**
 * DAO for CategoriesPosts, inserted as a whole list.
 */
public interface CategoryDao {
    public void updateTags(String id, List<String> array);

    public void insertAll(List<CategoriesPosts> posts);

}
