/*
 * Hosts the navigation graph in container_main. onCreate sets the theme, runs the component
 * injection callback, inflates the binding and sets it as content, then ties the action bar to the
 * NavController. onSupportNavigateUp sends the Up button to navigateUp on that same controller.
 */
package com.dalvano.android.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dalvano.android.R;
import com.dalvano.android.binding.ActivityMainBinding;
import com.dalvano.android.di.AppComponentInjectorKt;

import kotlin.Unit;

public final class MainActivity extends AppCompatActivity {
    private ActivityMainBinding binding;
    public Context context;

    private final void configureNavigation() {
        NavController findNavController = Navigation.findNavController(this, R.id.container_main);
        androidx.navigation.ui.NavigationUI.setupActionBarWithNavController(this, findNavController);
    }

    @Override
    public boolean onSupportNavigateUp() {
        return Navigation.findNavController(this, R.id.container_main).navigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and before any view is inflated, so the
        // inflated layout picks up AppTheme.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        AppComponentInjectorKt.injectActivity(this, component -> {
            component.injectMainActivity(this);
            return Unit.INSTANCE;
        });
        ActivityMainBinding inflate = ActivityMainBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        ConstraintLayout root = inflate.getRoot();
        setContentView(root);
        // Looking up the controller needs container_main to be part of the content view already,
        // so this runs after setContentView.
        configureNavigation();
    }
}
