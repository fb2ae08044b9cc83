/*
 * Shows six logo buttons; tapping one sends a create-group request built from the navigation
 * arguments plus that logo's type string. While the request runs, a progress bar replaces the
 * form. A failure or a non-2xx reply logs the error, restores the form and shows a snackbar.
 * Dependencies and arguments are set in onCreate, and the binding lives from onCreateView to
 * onDestroyView. The callbacks check the view and the binding because the request can outlive the
 * view.
 */
package com.dalvano.android.ui.groupsBuilder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.dalvano.android.R;
import com.dalvano.android.api.ApiService;
import com.dalvano.android.binding.FragmentGroupNewLogoBinding;
import com.dalvano.android.di.AppComponentInjectorKt;
import com.dalvano.android.models.Group;
import com.dalvano.android.utils.LogTagged;
import com.dalvano.android.utils.ScreenViewTracker;
import com.dalvano.android.utils.ViewExtensions;
import com.dalvano.android.views.NewGroupButton;
import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Last step of group creation: picking a logo creates the group with everything chosen so far and
 * returns to the groups tab.
 */
public final class GroupNewLogoFragment extends Fragment implements LogTagged {
  /**
   * Non-null only between onCreateView and onDestroyView; clearing it drops references to the
   * destroyed views.
   */
  private FragmentGroupNewLogoBinding binding;

  public Context appContext;

  public ApiService apiService;

  private GroupNewLogoFragmentArgs args;

  private void showProgress(boolean loading) {
    binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    binding.newGroupLayout.setVisibility(loading ? View.GONE : View.VISIBLE);
  }

  private void createGroup(String logoType) {
    showProgress(true);
    apiService.createGroup(args.getGroupName(), args.getGroupDetails(), args.getGroupMode(), args.getGroupPrivacy(), logoType)
        .enqueue(new Callback<Group>() {
          @Override
          public void onResponse(Call<Group> call, Response<Group> response) {
            // getView is null if the view was destroyed while the request ran, and then there is
            // nothing to navigate from.
            View view = getView();
            if (view == null) {
              return;
            }
            if (response.isSuccessful()) {
              // With inclusive false, fragment_groups stays and every destination above it is
              // removed.
              Navigation.findNavController(view).popBackStack(R.id.fragment_groups, false);
            } else {
              // Non-2xx replies reuse the failure path, carrying the HTTP status message.
              onFailure(call, new IllegalStateException(response.message()));
            }
          }

          @Override
          public void onFailure(Call<Group> call, Throwable t) {
            getLogger().e(t, "Failed to create group");
            // binding is null once the view is gone, so the UI reset is skipped.
            if (binding != null) {
              showProgress(false);
              Snackbar.make(binding.getRoot(), appContext.getString(R.string.group_create_details_failure), Snackbar.LENGTH_SHORT).show();
            }
          }
        });
  }

  private void setupLogoButton(NewGroupButton button, int iconRes, String logoType) {
    button.getImageView().setImageDrawable(ContextCompat.getDrawable(appContext, iconRes));
    // The Kotlin lambda expects Unit back, hence Unit.INSTANCE.
    ViewExtensions.setOnSingleClickListener(button, it -> {
      createGroup(logoType);
      return Unit.INSTANCE;
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Logged on every resume, not once per creation.
    new ScreenViewTracker(appContext, "Group - New Logo").logScreenView();
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupLogoButton(binding.buttonNewGroupModeFire, R.drawable.group_icon_fire, "fire");
    setupLogoButton(binding.buttonNewGroupModeGymnastics, R.drawable.group_icon_gymnastics, "gymnastics");
    setupLogoButton(binding.buttonNewGroupModeHeart, R.drawable.group_icon_heart, "heart");
    setupLogoButton(binding.buttonNewGroupModeSalad, R.drawable.group_icon_salad, "salad");
    setupLogoButton(binding.buttonNewGroupModeSteak, R.drawable.group_icon_steak, "steak");
    setupLogoButton(binding.buttonNewGroupModeTrophy, R.drawable.group_icon_trophy, "trophy");
  }

  @Override
  public String getLogTag() {
    return LogTagged.LogTaggedDefaults.defaultLogTag(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs here, before onCreateView and onViewCreated use appContext and apiService.
    AppComponentInjectorKt.injectFragment(this, it -> {
      it.injectGroupNewLogoFragment(this);
      return Unit.INSTANCE;
    });
    // requireArguments throws IllegalStateException when the fragment was started without
    // arguments.
    args = GroupNewLogoFragmentArgs.fromBundle(requireArguments());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToParent is false because the fragment system adds the returned root to the container
    // itself.
    binding = FragmentGroupNewLogoBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }
}
