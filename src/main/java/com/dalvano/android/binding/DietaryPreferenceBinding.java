/*
 * Gives typed access to the two choice buttons of the dietary preference screen. inflate creates
 * the layout from R.layout.fragment_dietary_preference, optionally adds it to the parent, and
 * hands the root to bind. bind resolves both buttons in a fixed order and fails fast on the first
 * one it cannot find. Each holder is built only through bind, so its button fields are never null.
 */
package com.dalvano.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dalvano.android.R;
import com.dalvano.android.views.NewGroupButton;

public final class DietaryPreferenceBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final NewGroupButton buttonDietaryPreferenceNoPreference;

  @NonNull
  public final NewGroupButton buttonDietaryPreferenceVegan;

  private DietaryPreferenceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull NewGroupButton buttonDietaryPreferenceNoPreference, @NonNull NewGroupButton buttonDietaryPreferenceVegan) {
    this.rootView = rootView;
    this.buttonDietaryPreferenceNoPreference = buttonDietaryPreferenceNoPreference;
    this.buttonDietaryPreferenceVegan = buttonDietaryPreferenceVegan;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DietaryPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root separate from the parent, so bind always receives the
    // layout root. When attachToParent is true, the next lines add it to the parent explicitly.
    View root = inflater.inflate(R.layout.fragment_dietary_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DietaryPreferenceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    // A break out of this labeled block skips the return and lands on the throw below. No holder
    // is created unless every lookup succeeds.
    missingId: {
      id = R.id.button_dietary_preference_no_preference;
      NewGroupButton buttonDietaryPreferenceNoPreference = rootView.findViewById(R.id.button_dietary_preference_no_preference);
      if (buttonDietaryPreferenceNoPreference == null) {
        break missingId;
      }

      // Lookups run in declaration order. If both buttons are missing, the error names
      // no_preference, because the first break stops the search.
      id = R.id.button_dietary_preference_vegan;
      NewGroupButton buttonDietaryPreferenceVegan = rootView.findViewById(R.id.button_dietary_preference_vegan);
      if (buttonDietaryPreferenceVegan == null) {
        break missingId;
      }

      return new DietaryPreferenceBinding((LinearLayoutCompat) rootView, buttonDietaryPreferenceNoPreference,
          buttonDietaryPreferenceVegan);
    }
    // getResourceName turns the integer id into a readable name of the form package:id/entry, so
    // the exception text points at the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
