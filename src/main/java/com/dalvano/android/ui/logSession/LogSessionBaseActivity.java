/*
 * Hosts the log-session navigation graph and links the action bar's title and Up button to it.
 * onCreate sets the layout first, then runs injection, then sets up navigation. setupNavigation
 * must come after setContentView because it looks up the container_log_session view. Up presses go
 * to the same controller.
 */
package com.dalvano.android.ui.logSession;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dalvano.android.R;
import com.dalvano.android.di.AppComponentInjectorKt;
import com.dalvano.android.utils.LogTagged;

import kotlin.Unit;

public final class LogSessionBaseActivity extends AppCompatActivity implements LogTagged {
   public Context context;

   private final void setupNavigation() {
      // findNavController throws IllegalStateException if no navigation controller is attached to
      // that view id.
      NavController navController = Navigation.findNavController(this, R.id.container_log_session);
      androidx.navigation.ui.NavigationUI.setupActionBarWithNavController(this, navController);
   }

   @Override
   public boolean onSupportNavigateUp() {
      NavController navController = Navigation.findNavController(this, R.id.container_log_session);
      // Returns false when the controller has nowhere to go up to, for example at the graph's
      // start destination.
      return navController.navigateUp();
   }

   @Override
   public String getLogTag() {
      return LogTagged.LogTaggedDefaults.defaultLogTag(this);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_log_session_base);
      AppComponentInjectorKt.injectActivity(this, it -> {
         it.injectLogSessionBaseActivity(this);
         return Unit.INSTANCE;
      });
      // Kept after setContentView; called earlier, the container view does not exist yet.
      this.setupNavigation();
   }
}
