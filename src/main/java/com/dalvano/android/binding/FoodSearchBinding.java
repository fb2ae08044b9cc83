/*
 * Holds the views of the fragment_food_search layout under a ConstraintLayout root: a
 * RecyclerView, a ConstraintLayout found by search_food_no_content, a LinearLayoutCompat found by
 * search_food_wrapper and an EditText found by search_view. inflate builds the tree without
 * attaching it, attaches it on request, and hands it to bind. bind checks all four ids before
 * anything is constructed, so a binding never exists with a missing view.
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

public final class FoodSearchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout searchFoodNoContent;

  @NonNull
  public final LinearLayoutCompat searchWrapper;

  @NonNull
  public final EditText searchView;

  private FoodSearchBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout searchFoodNoContent, @NonNull LinearLayoutCompat searchWrapper,
      @NonNull EditText searchView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchFoodNoContent = searchFoodNoContent;
    this.searchWrapper = searchWrapper;
    this.searchView = searchView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater receives the parent only for layout params; the root is attached afterwards, and
   * only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static FoodSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_food_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in the order recycler_view, search_food_no_content, search_food_wrapper,
   * search_view, and stops at the first absent one. Only that id is reported, even if later ones
   * are also missing. Every view must be of the declared type, and the root must be a
   * ConstraintLayout, or the cast fails.
   */
  @NonNull
  public static FoodSearchBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_food_no_content;
      ConstraintLayout searchFoodNoContent = rootView.findViewById(id);
      if (searchFoodNoContent == null) {
        break missingId;
      }

      id = R.id.search_food_wrapper;
      LinearLayoutCompat searchWrapper = rootView.findViewById(id);
      if (searchWrapper == null) {
        break missingId;
      }

      id = R.id.search_view;
      EditText searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      return new FoodSearchBinding((ConstraintLayout) rootView, recyclerView, searchFoodNoContent,
          searchWrapper, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
