/*
 * Hosts the episode screen. It inflates the layout and has the dependency component fill its
 * public fields, then points the navigation controller at the episode graph, passing the launching
 * intent's extras to the graph's start destination. Up navigation goes to the same controller, and
 * leaving the screen for good stops the episode player service.
 */
package com.dalvano.android.ui.episodes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.dalvano.android.R;
import com.dalvano.android.api.ApiService;
import com.dalvano.android.di.AppComponentInjectorKt;
import com.dalvano.android.services.EpisodePlayerService;
import com.dalvano.android.utils.LogTagged;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeActivity extends AppCompatActivity implements LogTagged {
  /**
   * Public so the injector classes can assign it directly.
   */
  public Context appContext;

  public ApiService keytoApi;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_episode);
    // Injection runs after setContentView and before the navigation setup.
    AppComponentInjectorKt.injectActivity(this, (it) -> {
      it.injectEpisodeActivity(this);
      return Unit.INSTANCE;
    });
    setupNavigation();
  }

  @Override
  protected void onDestroy() {
    // A configuration change keeps the player running for the recreated screen. Runs before the
    // superclass teardown.
    if (!isChangingConfigurations()) EpisodePlayerService.Companion.stop(appContext);
    super.onDestroy();
  }

  private void setupNavigation() {
    NavController navController = Navigation.findNavController(this, R.id.container_episode);
    Intrinsics.checkNotNullExpressionValue(navController,
        "Navigation.findNavContro…, R.id.container_episode)");
    Intent intent = getIntent();
    Intrinsics.checkNotNullExpressionValue(intent, "intent");
    // setGraph with a Bundle hands the intent extras to the start destination as its arguments.
    navController.setGraph(R.navigation.nav_episode, intent.getExtras());
    NavigationUI.setupActionBarWithNavController(this, navController);
  }

  @Override
  public boolean onSupportNavigateUp() {
    NavController navController = Navigation.findNavController(this, R.id.container_episode);
    // Returns false when the controller has no destination to go back up to.
    return navController.navigateUp();
  }

  @Override
  public String getLogTag() {
    return LogTagged.LogTaggedDefaults.defaultLogTag(this);
  }
}
