/*
 * Holds the category screen's navigation arguments, read out of a Bundle by fromBundle, which is
 * the only way to build one because the constructor is private. A missing categoryId key keeps the
 * default, while a key that is present with a null value is rejected.
 */
package com.dalvano.android.ui.resources;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

public class ResourcesCategoryFragmentArgs implements NavArgs {
  /**
   * Kept when the bundle has no categoryId key at all.
   */
  private String categoryId = "-1";
  private String categoryName;

  private ResourcesCategoryFragmentArgs() {
  }

  @NonNull
  public static ResourcesCategoryFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ResourcesCategoryFragmentArgs result = new ResourcesCategoryFragmentArgs();
    bundle.setClassLoader(ResourcesCategoryFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("categoryId")) {
      result.categoryId = bundle.getString("categoryId");
      if (result.categoryId == null) {
        throw new IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.");
      }
    }
    if (bundle.containsKey("categoryName")) {
      // There is no null check here: categoryName is optional and may come back null.
      result.categoryName = bundle.getString("categoryName");
    }
    return result;
  }

  @NonNull
  public String getCategoryId() {
    return categoryId;
  }

  @Nullable
  public String getCategoryName() {
    return categoryName;
  }
}
