/*
 * Opens a post from the search screen, reusing the category screen's post action and its postId
 * default.
 */
package com.dalvano.android.ui.resources;

import androidx.annotation.NonNull;

public class ResourcesSearchFragmentDirections {
  @NonNull
  public static ResourcesCategoryFragmentDirections.ActionResourcesPost actionResourcesPost() {
    return new ResourcesCategoryFragmentDirections.ActionResourcesPost();
  }
}
