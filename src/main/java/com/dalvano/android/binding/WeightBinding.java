/*
 * Holds the views of the fragment_weight layout, whose root is a LinearLayoutCompat containing a
 * ProgressBar (progress_bar) and a RecyclerView (recycler_view). inflate builds the tree,
 * optionally attaches it and delegates to bind, which resolves both views and constructs the
 * binding.
 */
package com.dalvano.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvano.android.R;

public final class WeightBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private WeightBinding(@NonNull LinearLayoutCompat rootView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached, then adds the root to parent only when attachToParent is true; that case
   * requires a non-null parent.
   */
  @NonNull
  public static WeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks for progress_bar before recycler_view, so with both absent the exception names
   * progress_bar. The root must be a LinearLayoutCompat, unlike most sibling layouts here, or the
   * cast throws.
   */
  @NonNull
  public static WeightBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new WeightBinding((LinearLayoutCompat) rootView, progressBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
