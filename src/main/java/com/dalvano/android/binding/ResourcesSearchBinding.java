/*
 * Typed holder for fragment_resources_search: a RecyclerView, an EditText, a LinearLayoutCompat
 * and a second ConstraintLayout under the root. inflate builds the tree and hands the root to
 * bind. bind resolves the four children in a fixed order and throws a NullPointerException naming
 * the first missing id.
 */
package com.dalvano.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvano.android.R;

/**
 * Holds the views of fragment_resources_search. searchResourcesNoContent is a nested ConstraintLayout,
 * separate from the root.
 */
public final class ResourcesSearchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout searchResourcesNoContent;

  /**
   * Looked up under R.id.search_resources_wrapper, whose name differs from this field's.
   */
  @NonNull
  public final LinearLayoutCompat searchWrapper;

  @NonNull
  public final EditText searchView;

  private ResourcesSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout searchResourcesNoContent,
      @NonNull LinearLayoutCompat searchWrapper, @NonNull EditText searchView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchResourcesNoContent = searchResourcesNoContent;
    this.searchWrapper = searchWrapper;
    this.searchView = searchView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResourcesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only provides layout params. The root is added to
    // parent only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_resources_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResourcesSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The block ends in return, so the lines after it run only when a lookup fails. id then names
    // the failed view, such as search_view if the first three were found.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_resources_no_content;
      ConstraintLayout searchResourcesNoContent = rootView.findViewById(id);
      if (searchResourcesNoContent == null) {
        break missingId;
      }

      id = R.id.search_resources_wrapper;
      LinearLayoutCompat searchWrapper = rootView.findViewById(id);
      if (searchWrapper == null) {
        break missingId;
      }

      id = R.id.search_view;
      EditText searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      // The cast applies to the root only; a root of another type throws ClassCastException.
      return new ResourcesSearchBinding((ConstraintLayout) rootView, recyclerView, searchResourcesNoContent,
          searchWrapper, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
