/*
 * A step in the new-group flow that collects an optional text description and moves on to the logo
 * step. onCreate injects dependencies and copies mode, privacy and name out of the navigation
 * arguments. onCreateView inflates the binding and onViewCreated wires the Next button. A click
 * validates the text and navigates with all four values. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.dalvano.android.ui.groupsBuilder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dalvano.android.R;
import com.dalvano.android.binding.FragmentGroupNewDetailsBinding;
import com.dalvano.android.di.AppComponentInjectorKt;
import com.dalvano.android.utils.LogTagged;
import com.dalvano.android.utils.ScreenViewTracker;
import com.dalvano.android.utils.ViewExtensions;
import com.google.android.material.snackbar.Snackbar;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class GroupNewDetailsFragment extends Fragment implements LogTagged {
  private FragmentGroupNewDetailsBinding binding;

  /**
   * Set by injection in onCreate; the screen-view event and the error message both read it, so
   * they rely on onCreate having run.
   */
  public Context appContext;

  /**
   * mode, privacy and groupName are filled from the navigation arguments in onCreate and forwarded
   * unchanged to the logo step.
   */
  public String mode;

  public String privacy;

  public String groupName;

  private final void submitDetails() {
    final String details;
    AppCompatEditText editTextNewGroupDetails = getBinding().editText;
    details = String.valueOf(editTextNewGroupDetails.getText());
    // Details over 500 characters are rejected with a message
    if (!TextUtils.isEmpty(details) && details.length() > 500) {
      Snackbar snackbar = Snackbar.make(getBinding().containerLayout, 
                appContext.getString(R.string.group_create_details_failure), Snackbar.LENGTH_SHORT);
      snackbar.show();
    } else {
      GroupNewLogoDirections.ActionGroupNewLogo action = 
              GroupNewLogoDirections.actionGroupNewLogo(mode, privacy, groupName);
      // actionGroupNewLogo takes only mode, privacy and name; the description is added to the
      // action as an extra argument.
      action.withGroupDetails(details);
      View view = getView();
      NavController controller;
      // If the fragment has no view, the click ends without navigating.
      if (view != null) {
        controller = Navigation.findNavController(view);
      } else {
        controller = null;
      }
      if (controller != null) {
        controller.navigate(action);
      }
    }
  }

  private final FragmentGroupNewDetailsBinding getBinding() {
    FragmentGroupNewDetailsBinding binding = this.binding;
    // Throws when called while binding is null, before onCreateView or after onDestroyView.
    Intrinsics.checkNotNull(binding);
    return binding;
  }

  private final void setupNextButton() {
    Button buttonNext = getBinding().button;
    ViewExtensions.setOnClick(buttonNext, it -> {
      submitDetails();
      return Unit.INSTANCE;
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the binding so the fragment does not hold on to the destroyed view hierarchy;
    // getBinding throws until the next onCreateView.
    binding = null;
  }

  @Override
  public void onResume() {
    super.onResume();
    ScreenViewTracker tracker = new ScreenViewTracker(appContext, "Group - New Details");
    tracker.logScreenView();
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupNextButton();
  }

  @Override
  public String getLogTag() {
    return LogTagged.LogTaggedDefaults.defaultLogTag(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs before the arguments are read and before any later lifecycle method uses
    // appContext.
    AppComponentInjectorKt.injectFragment(this, it -> {
      it.injectGroupNewDetailsFragment(this);
      return Unit.INSTANCE;
    });
    // On first getValue, NavArgsLazy builds the args object from the Bundle that ArgsLazy
    // supplies. A fragment without arguments therefore fails here with IllegalStateException.
    Lazy<GroupNewDetailsFragmentArgs> args = 
            new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(GroupNewDetailsFragmentArgs.class), 
            new ArgsLazy(this));
    String groupMode = args.getValue().getGroupMode();
    mode = groupMode;
    String groupPrivacy = args.getValue().getGroupPrivacy();
    privacy = groupPrivacy;
    String argsGroupName = args.getValue().getGroupName();
    groupName = argsGroupName;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentGroupNewDetailsBinding.inflate(inflater, container, false);
    LinearLayoutCompat root = getBinding().getRoot();
    return root;
  }
}
