/*
 * Builds the navigation actions that leave the category screen: one to a subcategory and one to a
 * post. ActionResourcesPost carries a postId that stays "-1" until setPostId is called, and packs
 * it into a new Bundle under the key "postId".
 */
package com.dalvano.android.ui.resources;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dalvano.android.R;

public class ResourcesCategoryFragmentDirections {
  @NonNull
  public static ResourcesFragmentDirections.ActionResourcesCategory actionResourcesSubcategory() {
    // This reuses the category action type with a different action id, so categoryId and
    // categoryName are set through the same chained setters.
    return new ResourcesFragmentDirections.ActionResourcesCategory(R.id.action_resources_subcategory);
  }

  @NonNull
  public static ActionResourcesPost actionResourcesPost() {
    return new ActionResourcesPost();
  }

  public static class ActionResourcesPost implements NavDirections {
    private String postId = "-1";

    ActionResourcesPost() {
    }

    @NonNull
    public ActionResourcesPost setPostId(@NonNull String postId) {
      // The annotation alone does not stop a null coming from Java callers, so it is rejected here
      // at run time.
      if (postId == null) {
        throw new IllegalArgumentException("Argument \"postId\" is marked as non-null but was passed a null value.");
      }
      this.postId = postId;
      return this;
    }

    @NonNull
    public String getPostId() {
      return postId;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle result = new Bundle();
      result.putString("postId", postId);
      return result;
    }

    @Override
    public int getActionId() {
      return R.id.action_resources_post;
    }
  }
}
