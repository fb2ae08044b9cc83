/*
 * onCreate inflates the binding, runs injection, and then takes one of two paths. When the current
 * user has no app mode it leaves for MainActivity. Otherwise it wires the bottom bar to the
 * tab_container NavController, obtains HomeViewModel through the injected factory and asks it to
 * fetch the FCM token. Tab presses go through HomeBottomNavListener, and a destination listener
 * hides the keyboard and toggles the bottom bar on every screen change.
 */
package com.dalvano.android.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.dalvano.android.R;
import com.dalvano.android.api.ApiService;
import com.dalvano.android.di.AppComponentInjectorKt;
import com.dalvano.android.di.AppInjector;
import com.dalvano.android.models.User;
import com.dalvano.android.ui.MainActivity;
import com.dalvano.android.utils.AppConfig;
import com.dalvano.android.utils.LogTagged;
import com.dalvano.android.utils.LogTagged.LogTaggedDefaults;
import com.dalvano.android.utils.ViewExtensions;
import com.dalvano.android.viewmodel.ViewModelFactory;
import com.dalvano.android.binding.ActivityHomeBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Hosts app with bottom navigation tabs
 */
@SuppressWarnings({"ALL", "CheckResult"})
public final class HomeActivity extends AppCompatActivity implements LogTagged {
    // Filled in by the injection call in onCreate; appContext and viewModelFactory are read only
    // after that call.
    public Context appContext;
    public ApiService keytoApi;
    public ViewModelFactory<HomeViewModel> viewModelFactory;

    private HomeViewModel viewModel;
    private ActivityHomeBinding binding;

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is delegated to the controller of the tab_container host, which pops that
        // graph's back stack.
        return Navigation.findNavController(this, R.id.tab_container).navigateUp();
    }

    public String getLogTag() {
        return LogTaggedDefaults.defaultLogTag((LogTagged) this);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHomeBinding inflatedBinding = ActivityHomeBinding.inflate(this.getLayoutInflater());

        this.binding = inflatedBinding;

        ConstraintLayout root = inflatedBinding.getRoot();

        // The content view must be set before setupNavigation runs, since findNavController looks
        // up tab_container in this layout.
        this.setContentView((View) root);

        final class InjectLambda extends Lambda implements Function1 {
            InjectLambda() {
                super(1);
            }

            public final void injectInto(AppInjector injector) {
                injector.injectHomeActivity(HomeActivity.this);
            }

            @Override
            public Object invoke(Object injector) {
                this.injectInto((AppInjector) injector);
                return Unit.INSTANCE;
            }
        }
        // Injection runs after the layout is set but before any injected field is used below.
        AppComponentInjectorKt.injectActivity(this, new InjectLambda());
        // With no app mode the activity finishes straight away, skipping navigation setup, view
        // model creation and the token fetch.
        if (null == User.Companion.getCurrentUser().getCurrentAppMode()) {
            this.navigateToMain();
        } else {
            this.setupNavigation();
            ViewModel model = (new ViewModelProvider(this, this.viewModelFactory)).get(HomeViewModel.class);

            this.viewModel = (HomeViewModel) model;

            Intent intent = this.getIntent();
            // Any intent carrying a GROUP extra opens on the groups tab; the extra's value is not
            // read here.
            if (intent.hasExtra("GROUP")) {
                this.selectGroupsTab();
            }

            // Preferences are opened in private mode under the app slug and handed to the view
            // model for the token fetch.
            SharedPreferences prefs = this.appContext.getSharedPreferences(AppConfig.APP_SLUG, Context.MODE_PRIVATE);
            HomeViewModel homeViewModel = this.viewModel;

            homeViewModel.fetchFcmToken(prefs);
        }
    }

    private final void setupNavigation() {

        NavController navController = Navigation.findNavController(this, R.id.tab_container);

        NavigationUI.setupActionBarWithNavController(this, navController);
        ActivityHomeBinding homeBinding = this.binding;

        NavigationUI.setupWithNavController((BottomNavigationView) homeBinding.bottomNavigationView, navController);
        homeBinding = this.binding;

        HomeBottomNavListener itemListener = new HomeBottomNavListener(navController);
        // This replaces the item listener that setupWithNavController installed, so tab presses
        // now go through HomeBottomNavListener.
        homeBinding.bottomNavigationView.setOnNavigationItemSelectedListener((BottomNavigationView.OnNavigationItemSelectedListener) itemListener);
        NavController.OnDestinationChangedListener destinationListener = (NavController.OnDestinationChangedListener) (new NavController.OnDestinationChangedListener() {
            public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {

                // An open soft keyboard is dismissed on each screen change, as long as some view
                // holds focus.
                View currentFocus = getCurrentFocus();
                if (currentFocus != null) {
                    ViewExtensions.hideKeyboard(currentFocus);
                }

                // The bottom bar is hidden only on the program step screen and shown again on
                // every other destination.
                if (destination.getId() != R.id.fragment_program_step) {
                    HomeActivity.this.showBottomNavigation();
                } else {
                    HomeActivity.this.hideBottomNavigation();
                }

            }
        });
        navController.addOnDestinationChangedListener(destinationListener);
    }

    private final void navigateToMain() {

        Intent intent = new Intent((Context) this.appContext, MainActivity.class);
        // NEW_TASK with CLEAR_TASK empties the current task, so MainActivity becomes its root and
        // back cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
        this.finish();
    }

    private final void selectGroupsTab() {
        ActivityHomeBinding homeBinding = this.binding;


        BottomNavigationView bottomNavigation = homeBinding.bottomNavigationView;


        int groupsTabId = R.id.fragment_groups;

        // Setting the selected id fires the item listener, which navigates to the groups
        // destination as a user tap would.
        bottomNavigation.setSelectedItemId(groupsTabId);
    }

    private final void hideBottomNavigation() {
        ActivityHomeBinding homeBinding = this.binding;

        FrameLayout bottomNavigation = homeBinding.bottomNavigationView;


        bottomNavigation.setVisibility(View.GONE);
    }

    private final void showBottomNavigation() {
        ActivityHomeBinding homeBinding = this.binding;

        FrameLayout bottomNavigation = homeBinding.bottomNavigationView;


        bottomNavigation.setVisibility(View.VISIBLE);
    }
}
