/*
 * Shows two buttons that each navigate to the privacy step, passing a fixed mode string,
 * "competitive" or "friendly", as the navigation argument. Dependencies are injected in onCreate,
 * and the view binding lives from onCreateView to onDestroyView. A screen view is logged each time
 * the fragment resumes.
 */
package com.dalvano.android.ui.groupsBuilder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.dalvano.android.R;
import com.dalvano.android.binding.FragmentGroupNewModeBinding;
import com.dalvano.android.di.AppComponentInjectorKt;
import com.dalvano.android.utils.LogTagged;
import com.dalvano.android.utils.ScreenViewTracker;
import com.dalvano.android.utils.ViewExtensions;
import com.dalvano.android.views.NewGroupButton;

import kotlin.Unit;

/**
 * First step of group creation: the chosen mode goes on to the privacy step.
 */
public final class GroupNewModeFragment extends Fragment implements LogTagged {
  /**
   * Set in onCreateView and cleared in onDestroyView, so it is null outside that span;
   * onViewCreated is therefore the earliest place the buttons can be wired.
   */
  private FragmentGroupNewModeBinding binding;

  /**
   * Injected in onCreate and read by onResume for screen tracking.
   */
  public Context appContext;

  private void selectMode(String groupMode) {
    // getView() is null if a click arrives after the view is torn down; navigation is then skipped
    // rather than failing.
    View view = getView();
    if (view != null) {
      Navigation.findNavController(view).navigate(GroupNewModeFragmentDirections.actionGroupNewPrivacy(groupMode));
    }
  }

  private void setupModeButton(NewGroupButton button, int labelRes, String groupMode) {
    button.getTextView().setText(getString(labelRes));
    // The lambda returns Unit.INSTANCE because the listener is a Kotlin function type called from
    // Java.
    ViewExtensions.setOnSingleClickListener(button, it -> {
      selectMode(groupMode);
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
    new ScreenViewTracker(appContext, "Group - New Mode").logScreenView();
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupModeButton(binding.buttonNewGroupModeCompetitive, R.string.new_group_mode_competitive, "competitive");
    setupModeButton(binding.buttonNewGroupModeFriendly, R.string.new_group_mode_friendly, "friendly");
  }

  @Override
  public String getLogTag() {
    return LogTagged.LogTaggedDefaults.defaultLogTag(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppComponentInjectorKt.injectFragment(this, it -> {
      it.injectGroupNewModeFragment(this);
      return Unit.INSTANCE;
    });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentGroupNewModeBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }
}
