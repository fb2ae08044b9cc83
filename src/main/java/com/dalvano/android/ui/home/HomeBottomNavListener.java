/*
 * Turns a bottom navigation tap into a NavController navigation through NavigationUI.
 */
package com.dalvano.android.ui.home;

import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;

@SuppressWarnings("ALL")
final class HomeBottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final NavController navController;


    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // The result of onNavDestinationSelected is ignored and true is returned, so the tapped
        // item is shown as selected even when no navigation happened.
        NavigationUI.onNavDestinationSelected(item, this.navController);
        return true;
    }

    HomeBottomNavListener(NavController navController) {
        this.navController = navController;
    }

}
