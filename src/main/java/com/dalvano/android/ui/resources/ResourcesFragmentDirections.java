/*
 * Builds the navigation actions that leave the main resources screen. Search, episodes and program
 * courses carry no arguments and are plain ActionOnlyNavDirections. Series needs a non-null
 * seriesId up front, while the category action starts with categoryId "-1" and no name and is
 * filled in through chained setters. Each getArguments copies the fields into a new Bundle under
 * keys that match their names, and these are the keys ResourcesCategoryFragmentArgs.fromBundle
 * reads back.
 */
package com.dalvano.android.ui.resources;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dalvano.android.R;

public class ResourcesFragmentDirections {
  @NonNull
  public static NavDirections actionResourcesSearch() {
    return new ActionOnlyNavDirections(R.id.action_resources_search);
  }

  @NonNull
  public static NavDirections actionResourcesEpisodes() {
    return new ActionOnlyNavDirections(R.id.action_resources_episodes);
  }

  @NonNull
  public static NavDirections actionProgramCourses() {
    return new ActionOnlyNavDirections(R.id.action_program_courses);
  }

  @NonNull
  public static ActionResourcesSeries actionResourcesSeries(@NonNull String seriesId) {
    return new ActionResourcesSeries(seriesId);
  }

  @NonNull
  public static ActionResourcesCategory actionResourcesCategory() {
    return new ActionResourcesCategory(R.id.action_resources_category);
  }

  public static class ActionResourcesSeries implements NavDirections {
    private final String seriesId;

    /**
     * The constructor is private, so actionResourcesSeries is the only way in, and it forces the
     * id to be given.
     */
    private ActionResourcesSeries(@NonNull String seriesId) {
      if (seriesId == null) {
        throw new IllegalArgumentException("Argument \"seriesId\" is marked as non-null but was passed a null value.");
      }
      this.seriesId = seriesId;
    }

    @NonNull
    public String getSeriesId() {
      return seriesId;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle result = new Bundle();
      result.putString("seriesId", seriesId);
      return result;
    }

    @Override
    public int getActionId() {
      return R.id.action_resources_series;
    }
  }

  public static class ActionResourcesCategory implements NavDirections {
    /**
     * The action id is passed in so that one argument type serves both this category action and
     * the subcategory action built by the category screen.
     */
    private final int actionId;
    private String categoryId = "-1";
    private String categoryName;

    ActionResourcesCategory(int actionId) {
      this.actionId = actionId;
    }

    @NonNull
    public ActionResourcesCategory setCategoryId(@NonNull String categoryId) {
      if (categoryId == null) {
        throw new IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.");
      }
      this.categoryId = categoryId;
      return this;
    }

    @NonNull
    public String getCategoryId() {
      return categoryId;
    }

    @NonNull
    public ActionResourcesCategory setCategoryName(@Nullable String categoryName) {
      this.categoryName = categoryName;
      return this;
    }

    @Nullable
    public String getCategoryName() {
      return categoryName;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle result = new Bundle();
      result.putString("categoryId", categoryId);
      // A null name is still stored, so on the reading side containsKey is true and getString
      // returns null.
      result.putString("categoryName", categoryName);
      return result;
    }

    @Override
    public int getActionId() {
      return actionId;
    }
  }
}
