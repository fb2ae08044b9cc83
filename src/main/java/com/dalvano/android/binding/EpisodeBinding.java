/*
 * Gives typed access to the views of an episode screen: an icon, a player control view, and two
 * text labels. inflate builds the layout from R.layout.fragment_episode and passes the root to
 * bind. bind finds each child by id in a fixed order. bind returns a holder only when all four are
 * present and otherwise throws with the first missing id.
 */
package com.dalvano.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dalvano.android.R;
import com.google.android.exoplayer2.ui.PlayerControlView;

public final class EpisodeBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView episodeIcon;

  /**
   * A media player control view, not a full player view, despite the field and id names. Code that
   * uses it sees only the PlayerControlView type.
   */
  @NonNull
  public final PlayerControlView playerViewEpisode;

  @NonNull
  public final TextView textViewEpisodePremium;

  @NonNull
  public final TextView textViewEpisodeTitle;

  private EpisodeBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView episodeIcon,
      @NonNull PlayerControlView playerViewEpisode, @NonNull TextView textViewEpisodePremium,
      @NonNull TextView textViewEpisodeTitle) {
    this.rootView = rootView;
    this.episodeIcon = episodeIcon;
    this.playerViewEpisode = playerViewEpisode;
    this.textViewEpisodePremium = textViewEpisodePremium;
    this.textViewEpisodeTitle = textViewEpisodeTitle;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false returns the layout root itself. The explicit addView below handles
    // attaching, so bind gets the same root in both cases.
    View root = inflater.inflate(R.layout.fragment_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    missingId: {
      // The icon is looked up under image_view_episode_icon although the field is named
      // episodeIcon. Keep the two in step when editing the layout.
      id = R.id.image_view_episode_icon;
      ImageView episodeIcon = rootView.findViewById(R.id.image_view_episode_icon);
      if (episodeIcon == null) {
        break missingId;
      }

      id = R.id.player_view_episode;
      PlayerControlView playerViewEpisode = rootView.findViewById(R.id.player_view_episode);
      if (playerViewEpisode == null) {
        break missingId;
      }

      id = R.id.text_view_episode_premium;
      TextView textViewEpisodePremium = rootView.findViewById(R.id.text_view_episode_premium);
      if (textViewEpisodePremium == null) {
        break missingId;
      }

      id = R.id.text_view_episode_title;
      TextView textViewEpisodeTitle = rootView.findViewById(R.id.text_view_episode_title);
      if (textViewEpisodeTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root. The views are passed in the constructor's
      // parameter order, which here matches the lookup order.
      return new EpisodeBinding((LinearLayoutCompat) rootView, episodeIcon, playerViewEpisode,
          textViewEpisodePremium, textViewEpisodeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
