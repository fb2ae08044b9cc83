/*
 * Runs the new-group step where the user types a group name, then moves on carrying the mode,
 * privacy and name. onCreate runs dependency injection and copies groupMode and groupPrivacy from
 * the navigation arguments into fields. onCreateView inflates the binding, onViewCreated wires the
 * next button, and onDestroyView clears the binding. A click on next passes through NextClick and
 * handleNextClick into submitGroupName. That method validates the text, shows a Snackbar for bad
 * input, and otherwise builds directions and navigates. onResume logs a screen view through the
 * injected appContext.
 */
package com.dalvano.android.ui.groupsBuilder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.dalvano.android.binding.FragmentGroupNewNameBinding;
import com.dalvano.android.di.AppComponentInjectorKt;
import com.dalvano.android.di.AppInjector;
import com.dalvano.android.utils.LogTagged;
import com.dalvano.android.utils.ScreenViewTracker;
import com.dalvano.android.utils.ViewExtensions;
import com.google.android.material.snackbar.Snackbar;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class GroupNewNameFragment extends Fragment implements LogTagged {
   /**
    * Set in onCreate from the navigation arguments and read when the directions are built.
    */
   public String mode;
   public String privacy;
   /**
    * Set by the injector during onCreate; onResume throws UninitializedPropertyAccessException if
    * it is still null.
    */
   public Context appContext;
   /**
    * Non-null only between onCreateView and onDestroyView.
    */
   private FragmentGroupNewNameBinding binding;

   public GroupNewNameFragment() {
   }

   // Called by the next-button click listener.
   public static final void handleNextClick(GroupNewNameFragment fragment) {
      fragment.submitGroupName();
   }

   private final void submitGroupName() {
      final AppCompatEditText nameField = this.getBinding().editTextNewGroupName;
      Intrinsics.checkNotNullExpressionValue(nameField, "binding.editTextNewGroupName");
      String nameStr = String.valueOf(nameField.getText());
      // Empty input is rejected first; TextUtils.isEmpty checks only for zero length, so a name
      // made only of spaces passes.
      if (TextUtils.isEmpty((CharSequence)nameStr)) {
         // -1 is Snackbar's short display duration.
         byte duration = -1;
         Snackbar snackbar = Snackbar.make(this.getBinding().wrapperLayoutView, (CharSequence)"Name cannot be blank.", duration);
         Intrinsics.checkNotNullExpressionValue(snackbar, "Snackbar.make(\n         …H_SHORT\n                )");
         snackbar.show();
      } else if (nameStr.length() > 40) {
         byte duration = -1;
         Snackbar snackbar = Snackbar.make(this.getBinding().wrapperLayoutView, (CharSequence)"Name must be less than 40 characters.", duration);
         Intrinsics.checkNotNullExpressionValue(snackbar, "Snackbar.make(\n         …H_SHORT\n                )");
         snackbar.show();
      } else {
         // Both checks have passed here. mode and privacy must have been set in onCreate, or
         // Kotlin's uninitialized-property exception is thrown.
         String groupMode = this.mode;
         if (groupMode == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mode");
         }

         String groupPrivacy = this.privacy;
         if (groupPrivacy == null) {
            Intrinsics.throwUninitializedPropertyAccessException("privacy");
         }

         NavDirections directions = GroupNewDetailsFragmentDirections.actionGroupNewDetails(groupMode, groupPrivacy, nameStr);
         Intrinsics.checkNotNullExpressionValue(directions, "GroupNewNameFragmentDire…nameStr\n                )");
         // getView returns null once the view is gone, for example after onDestroyView; navigation
         // is then skipped without an error.
         View view = getView();
         NavController controller;
         if (view != null) {
            controller = Navigation.findNavController(view);
         } else {
            controller = null;
         }

         if (controller != null) {
            controller.navigate(directions);
         }
      }

   }

   /**
    * Kotlin's checkNotNull throws if this is called outside the view lifecycle, when binding is
    * null.
    */
   private final FragmentGroupNewNameBinding getBinding() {
      FragmentGroupNewNameBinding current = this.binding;
      Intrinsics.checkNotNull(current);
      return current;
   }

   private final void setupNextButton() {
      Button nextButton = this.getBinding().buttonNewGroupNext;
      Intrinsics.checkNotNullExpressionValue(nextButton, "binding.buttonNewGroupNext");
      // Attaches NextClick through the project's single-click helper.
      ViewExtensions.setOnSingleClickListener(nextButton, new NextClick());
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Dropping the binding releases the view hierarchy while the fragment itself may live on.
      this.binding = null;
   }

   @Override
   public void onResume() {
      super.onResume();
      Context context = this.appContext;
      if (context == null) {
         Intrinsics.throwUninitializedPropertyAccessException("appContext");
      }

      (new ScreenViewTracker(context, "Group - New Name")).logScreenView();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      this.setupNextButton();
   }

   @Override
   public String getLogTag() {
      return LogTagged.LogTaggedDefaults.defaultLogTag(this);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Injection has to happen before anything reads appContext; InjectFragment calls the
      // injector's method for this fragment.
      AppComponentInjectorKt.injectFragment(this, new InjectFragment());
      // NavArgsLazy builds the args object from the Bundle that ArgumentsSupplier returns the
      // first time getValue is called and reuses it afterwards, so both reads below share one
      // instance. A fragment without arguments fails with IllegalStateException.
      Lazy args = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(GroupNewNameFragmentArgs.class), new ArgumentsSupplier(this));
      String value = ((GroupNewNameFragmentArgs) args.getValue()).getGroupMode();
      // A null mode or privacy in the args fails here in onCreate instead of later at navigation.
      Intrinsics.checkNotNullExpressionValue(value, "args.groupMode");
      this.mode = value;
      value = ((GroupNewNameFragmentArgs) args.getValue()).getGroupPrivacy();
      Intrinsics.checkNotNullExpressionValue(value, "args.groupPrivacy");
      this.privacy = value;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // attachToParent is false because the fragment manager attaches the returned root itself.
      this.binding = FragmentGroupNewNameBinding.inflate(inflater, container, false);
      LinearLayoutCompat root = this.getBinding().getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return (View)root;
   }

   /**
    * Function1 adapter that receives the AppInjector and returns Unit, as injectFragment expects.
    */
   final class InjectFragment extends Lambda implements Function1 {
      InjectFragment() {
         super(1);
      }

      @Override
      public Object invoke(Object injector) {
         this.inject((AppInjector)injector);
         return Unit.INSTANCE;
      }

      public final void inject(AppInjector injector) {
         Intrinsics.checkNotNullParameter(injector, "it");
         injector.injectGroupNewNameFragment(GroupNewNameFragment.this);
      }
   }

   /**
    * Click lambda that checks the view for null and then delegates to handleNextClick.
    */
   final class NextClick extends Lambda implements Function1 {
      NextClick() {
         super(1);
      }

      @Override
      public Object invoke(Object view) {
         this.onClick((View)view);
         return Unit.INSTANCE;
      }

      public final void onClick(View it) {
         Intrinsics.checkNotNullParameter(it, "it");
         GroupNewNameFragment.handleNextClick(GroupNewNameFragment.this);
      }
   }
}
