/*
 * Holds the views of the fragment_meal_plans layout: a CoordinatorLayout root with a RecyclerView
 * (recycler_view) and a SwipeRefreshLayout (swipe_refresh_layout). inflate creates the tree,
 * optionally attaches it and calls bind. bind finds both views and builds the immutable binding.
 */
package com.dalvano.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvano.android.R;

public final class MealPlansBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private MealPlansBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the parent only shapes the layout params, then adds the
   * root to the parent when attachToParent is true. A null parent in that case fails at addView.
   */
  @NonNull
  public static MealPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_meal_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up recycler_view, then swipe_refresh_layout. If the first is absent, the exception names
   * recycler_view and the second is never checked. The root must be a CoordinatorLayout for the
   * cast to succeed.
   */
  @NonNull
  public static MealPlansBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new MealPlansBinding((CoordinatorLayout) rootView, recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
