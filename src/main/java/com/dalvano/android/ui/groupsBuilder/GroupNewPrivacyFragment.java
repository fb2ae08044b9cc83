/*
 * Runs the new-group step where the user picks a public or a private group, then moves on carrying
 * that choice. onCreate injects dependencies and reads groupMode from the navigation arguments,
 * and onCreateView inflates the binding. onViewCreated fills both NewGroupButton views with a
 * label and icon and attaches click lambdas. A public click goes through PublicClick,
 * onPublicSelected and navigateToPublic, and a private click through the matching private chain.
 * Both pass the stored mode plus the literal "public" or "private" to the next screen's action.
 * onResume logs a screen view, and onDestroyView drops the binding.
 */
package com.dalvano.android.ui.groupsBuilder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.dalvano.android.R;
import com.dalvano.android.binding.FragmentGroupNewPrivacyBinding;
import com.dalvano.android.di.AppComponentInjectorKt;
import com.dalvano.android.di.AppInjector;
import com.dalvano.android.utils.LogTagged;
import com.dalvano.android.utils.ScreenViewTracker;
import com.dalvano.android.utils.ViewExtensions;
import com.dalvano.android.views.NewGroupButton;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class GroupNewPrivacyFragment extends Fragment implements LogTagged {
   /**
    * Copied from the navigation arguments in onCreate and forwarded unchanged to the next step.
    */
   public String mode;
   /**
    * Injected in onCreate; used to load drawables and to log screen views.
    */
   public Context appContext;
   /**
    * Non-null only between onCreateView and onDestroyView.
    */
   private FragmentGroupNewPrivacyBinding binding;

   public GroupNewPrivacyFragment() {
   }

   // Called by the private-button click listener.
   public static final void onPrivateSelected(GroupNewPrivacyFragment fragment) {
      fragment.navigateToPrivate();
   }

   // Called by the public-button click listener.
   public static final void onPublicSelected(GroupNewPrivacyFragment fragment) {
      fragment.navigateToPublic();
   }

   private final void navigateToPrivate() {
      String groupMode = this.mode;
      if (groupMode == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mode");
      }

      // The privacy value is fixed text; "private" here and "public" in navigateToPublic are the
      // only values this screen sends.
      NavDirections directions = GroupNewNameFragmentDirections.actionGroupNewName(groupMode, "private");
      Intrinsics.checkNotNullExpressionValue(directions, "GroupNewPrivacyFragmentD…      \"private\"\n        )");
      // With no view, for example after onDestroyView, no controller is found and the click does
      // nothing.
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

   private final void navigateToPublic() {
      String groupMode = this.mode;
      if (groupMode == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mode");
      }

      NavDirections directions = GroupNewNameFragmentDirections.actionGroupNewName(groupMode, "public");
      Intrinsics.checkNotNullExpressionValue(directions, "GroupNewPrivacyFragmentD…       \"public\"\n        )");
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

   private final FragmentGroupNewPrivacyBinding getBinding() {
      FragmentGroupNewPrivacyBinding current = this.binding;
      Intrinsics.checkNotNull(current);
      return current;
   }

   /**
    * Reads appContext, so it depends on the injection done in onCreate; the fragment lifecycle
    * calls onCreate before onViewCreated.
    */
   private final void setupPrivacyButtons() {
      Context context = this.appContext;
      if (context == null) {
         Intrinsics.throwUninitializedPropertyAccessException("appContext");
      }

      // Public button: its label comes from string resources, its icon from the public drawable,
      // and its clicks go to PublicClick.
      Drawable drawable = ContextCompat.getDrawable(context, R.drawable.group_privacy_public);
      this.getBinding().buttonNewGroupPrivacyPublic.getTextView().setText(this.getString(R.string.new_group_privacy_public));
      this.getBinding().buttonNewGroupPrivacyPublic.getImageView().setImageDrawable(drawable);
      NewGroupButton button = this.getBinding().buttonNewGroupPrivacyPublic;
      Intrinsics.checkNotNullExpressionValue(button, "binding.buttonNewGroupPrivacyPublic");
      ViewExtensions.setOnSingleClickListener((View)button, new PublicClick());
      // appContext is read and checked again before the second drawable; it is the same field as
      // before.
      context = this.appContext;
      if (context == null) {
         Intrinsics.throwUninitializedPropertyAccessException("appContext");
      }

      // Private button is set up the same way, with the private drawable and label and clicks
      // routed to PrivateClick.
      drawable = ContextCompat.getDrawable(context, R.drawable.group_privacy_private);
      this.getBinding().buttonNewGroupPrivacyPrivate.getTextView().setText(this.getString(R.string.new_group_privacy_private));
      this.getBinding().buttonNewGroupPrivacyPrivate.getImageView().setImageDrawable(drawable);
      button = this.getBinding().buttonNewGroupPrivacyPrivate;
      Intrinsics.checkNotNullExpressionValue(button, "binding.buttonNewGroupPrivacyPrivate");
      ViewExtensions.setOnSingleClickListener((View)button, new PrivateClick());
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Drops the binding so the destroyed view hierarchy is not kept alive by this fragment.
      this.binding = null;
   }

   @Override
   public void onResume() {
      super.onResume();
      // Logs the screen view every time the fragment resumes, under this step's screen name.
      Context context = this.appContext;
      if (context == null) {
         Intrinsics.throwUninitializedPropertyAccessException("appContext");
      }

      (new ScreenViewTracker(context, "Group - New Privacy")).logScreenView();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      this.setupPrivacyButtons();
   }

   @Override
   public String getLogTag() {
      return LogTagged.LogTaggedDefaults.defaultLogTag(this);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Injection has to come first, because setupPrivacyButtons and onResume depend on
      // appContext.
      AppComponentInjectorKt.injectFragment(this, new InjectFragment());
      // PrivacyArgumentsSupplier provides the Bundle, and a fragment without arguments throws
      // IllegalStateException on the first getValue.
      Lazy args = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(GroupNewPrivacyFragmentArgs.class), new PrivacyArgumentsSupplier(this));
      String groupMode = ((GroupNewPrivacyFragmentArgs) args.getValue()).getGroupMode();
      // A null groupMode in the args fails here, during onCreate.
      Intrinsics.checkNotNullExpressionValue(groupMode, "args.groupMode");
      this.mode = groupMode;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // attachToParent is false because the fragment manager attaches the returned root itself.
      this.binding = FragmentGroupNewPrivacyBinding.inflate(inflater, container, false);
      LinearLayoutCompat root = this.getBinding().getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return (View)root;
   }

   /**
    * Function1 adapter that passes the AppInjector to this fragment's injection method and returns
    * Unit.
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
         injector.injectGroupNewPrivacyFragment(GroupNewPrivacyFragment.this);
      }
   }

   /**
    * invoke casts its argument to View, forwards to onClick and returns Unit, as Function1
    * requires.
    */
   final class PrivateClick extends Lambda implements Function1 {
      PrivateClick() {
         super(1);
      }

      @Override
      public Object invoke(Object view) {
         this.onClick((View)view);
         return Unit.INSTANCE;
      }

      public final void onClick(View it) {
         Intrinsics.checkNotNullParameter(it, "it");
         GroupNewPrivacyFragment.onPrivateSelected(GroupNewPrivacyFragment.this);
      }
   }

   /**
    * Same shape as PrivateClick, but routes to onPublicSelected.
    */
   final class PublicClick extends Lambda implements Function1 {
      PublicClick() {
         super(1);
      }

      @Override
      public Object invoke(Object view) {
         this.onClick((View)view);
         return Unit.INSTANCE;
      }

      public final void onClick(View it) {
         Intrinsics.checkNotNullParameter(it, "it");
         GroupNewPrivacyFragment.onPublicSelected(GroupNewPrivacyFragment.this);
      }
   }
}
