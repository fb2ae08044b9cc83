/*
 * Renders the paged episode list in a RecyclerView, where each item's class picks its row type.
 * The first empty marker becomes a header, a LabeledItem becomes a section title, the second empty
 * marker becomes a trailer row, and anything else becomes an episode row. Only title and episode
 * rows are bound to data. Episode rows grey the title and show a lock when the subscription level
 * does not grant access. Clicks on episode and trailer rows go to the listener, and the shared
 * diff callback lets paging update rows by episode id.
 */
package com.dalvano.android.ui.episodes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvano.android.R;
import com.dalvano.android.access.EpisodeAccess;
import com.dalvano.android.decorators.EmptyMarkerOne;
import com.dalvano.android.decorators.EmptyMarkerTwo;
import com.dalvano.android.decorators.EpisodeDecorator;
import com.dalvano.android.decorators.LabeledItem;
import com.dalvano.android.models.SubscriptionLevel;
import com.dalvano.android.utils.ViewExtensions;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodesAdapter extends PagedListAdapter<Object, RecyclerView.ViewHolder> {
  /**
   * Optional; while it is null, clicks are dropped.
   */
  private Listener listener;
  private final Context appContext;
  /**
   * Fixed for the adapter's life; every episode row checks access against it.
   */
  private final SubscriptionLevel subscriptionLevel;

  public EpisodesAdapter(Context appContext, SubscriptionLevel subscriptionLevel) {
    // The static diffCallback is declared further down, but it is initialised when the class
    // loads, before any constructor runs.
    super((DiffUtil.ItemCallback)diffCallback);
    Intrinsics.checkNotNullParameter(appContext, "appContext");
    Intrinsics.checkNotNullParameter(subscriptionLevel, "subscriptionLevel");
    this.appContext = appContext;
    this.subscriptionLevel = subscriptionLevel;
  }

  public final Listener getListener() {
    return listener;
  }

  public final void setListener(Listener listener) {
    this.listener = listener;
  }

  public int getItemViewType(int position) {
    // A null item matches no instanceof test, so it falls through to the Episode type.
    Object tableItem = getItem(position);
    // For example, the initial page (first marker, "Trailer" title, second marker, "Episodes"
    // title, then episodes) yields types 0, 1, 2, 1, 3, 3 and so on.
    return (tableItem instanceof EmptyMarkerOne ? ViewType.Header : (tableItem instanceof LabeledItem ? ViewType.Title : (tableItem instanceof EmptyMarkerTwo ? ViewType.Trailer : ViewType.Episode))).getValue();
  }

  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Object tableItem = getItem(position);
    // Null items leave the holder as it was; header and trailer holders have nothing to bind.
    if (tableItem != null) {
      // The holder's own type is used rather than one recomputed from the item, so the cast below
      // matches the holder created in onCreateViewHolder.
      int viewType = holder.getItemViewType();
      if (viewType == ViewType.Title.getValue()) {
        ((TitleViewHolder) holder).bind((LabeledItem) tableItem);
      } else if (viewType == ViewType.Episode.getValue()) {
        ((EpisodeViewHolder) holder).bind((EpisodeDecorator) tableItem);
      }
    }
  }

  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
    LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
    RecyclerView.ViewHolder tableViewHolder;
    View v;
    // Each view type inflates its own layout unattached to the parent, which RecyclerView attaches
    // itself; any unknown value falls to the episode layout.
    if (viewType == ViewType.Header.getValue()) {
      v = inflater.inflate(R.layout.item_episodes_header, viewGroup, false);
      Intrinsics.checkNotNullExpressionValue(v, "v");
      tableViewHolder = new HeaderViewHolder(v);
    } else if (viewType == ViewType.Title.getValue()) {
      v = inflater.inflate(R.layout.item_section_grouped_title, viewGroup, false);
      Intrinsics.checkNotNullExpressionValue(v, "v");
      tableViewHolder = new TitleViewHolder(v);
    } else if (viewType == ViewType.Trailer.getValue()) {
      v = inflater.inflate(R.layout.item_episode_trailer, viewGroup, false);
      Intrinsics.checkNotNullExpressionValue(v, "v");
      tableViewHolder = new TrailerViewHolder(v);
    } else {
      v = inflater.inflate(R.layout.item_episode, viewGroup, false);
      Intrinsics.checkNotNullExpressionValue(v, "v");
      tableViewHolder = new EpisodeViewHolder(v);
    }

    return tableViewHolder;
  }

  /**
   * Integer row types reported to RecyclerView; the same values choose the holder at creation and
   * route the binding.
   */
  private enum ViewType {
    Header(0),
    Title(1),
    Trailer(2),
    Episode(3);

    private final int value;

    ViewType(int value) {
      this.value = value;
    }

    public final int getValue() {
      return this.value;
    }
  }

  /**
   * Row click callbacks, supplied through setListener.
   */
  public interface Listener {
    void onEpisodeClicked(View v, EpisodeDecorator decorator);
    void onTrailerClicked();
  }

  private final class EpisodeViewHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener {
    private LinearLayoutCompat rowLayout;
    private TextView releaseDateView;
    private TextView titleView;
    private TextView descriptionView;
    private ImageView iconView;
    private ImageView lockView;

    /**
     * Reads the item at the holder's current adapter position when clicked, so a row that has
     * moved since binding still reports the right episode.
     */
    public void onClick(View v) {
      if (v != null) {
        Object episode;
        Object value;
        int position = getAdapterPosition();
        // NO_POSITION means the holder is no longer tied to an item, for example while it is being
        // removed, so the click is ignored.
        if (position == RecyclerView.NO_POSITION) {
          return;
        }
        value = getItemAt(EpisodesAdapter.this, position);
        // Only episode items are forwarded; any other item at that position makes the click do
        // nothing.
        if (value instanceof EpisodeDecorator) {
          episode = value;
        } else {
          episode = null;
        }
        value = episode;
        if (value != null) {
          Listener currentListener = EpisodesAdapter.this.getListener();
          if (currentListener != null) {
            currentListener.onEpisodeClicked(v, (EpisodeDecorator) value);
          }
        }
      }
    }

    public final void bind(final EpisodeDecorator decorator) {
      Intrinsics.checkNotNullParameter(decorator, "decorator");
      releaseDateView.setText(decorator.getAirDateLabel());
      titleView.setText(decorator.getEpisode().getTitle());
      descriptionView.setText(decorator.getEpisode().getDescription());
      // EpisodeAccess decides from the adapter's subscription level and the episode whether the
      // row is open. Accessible rows get the primary text colour and no lock; others get the
      // tertiary colour and a visible lock.
      if ((new EpisodeAccess(getSubscriptionLevel(EpisodesAdapter.this),
          decorator.getEpisode())).isAccessible()) {
        titleView.setTextColor(
            ContextCompat.getColor(getAppContext(EpisodesAdapter.this), R.color.colorPrimaryText));
        // Both branches set the colour and the lock visibility, so a recycled holder never keeps
        // the previous row's state.
        lockView.setVisibility(View.GONE);
      } else {
        titleView.setTextColor(
            ContextCompat.getColor(getAppContext(EpisodesAdapter.this),
                R.color.colorTertiaryText));
        lockView.setVisibility(View.VISIBLE);
      }

      // Only a played value equal to true shows the played icon; any other value shows the
      // unplayed one.
      if (Intrinsics.areEqual(decorator.getEpisode().getPlayed(), true)) {
        iconView.setImageResource(R.drawable.episode_played);
      } else {
        iconView.setImageResource(R.drawable.episode_unplayed);
      }
    }

    public EpisodeViewHolder(View v) {
      super(v);
      Intrinsics.checkNotNullParameter(v, "v");
      // Each lookup is checked for null before the cast, so a layout missing one of these ids
      // fails when the holder is created rather than at bind time.
      View view = v.findViewById(R.id.item_episode_row);
      Intrinsics.checkNotNullExpressionValue(view,
          "v.findViewById(R.id.item_episode_row)");
      this.rowLayout = (LinearLayoutCompat) view;
      view = v.findViewById(R.id.text_view_episode_release_date);
      Intrinsics.checkNotNullExpressionValue(view,
          "v.findViewById(R.id.text…iew_episode_release_date)");
      this.releaseDateView = (TextView) view;
      view = v.findViewById(R.id.text_view_episode_title);
      Intrinsics.checkNotNullExpressionValue(view,
          "v.findViewById(R.id.text_view_episode_title)");
      this.titleView = (TextView) view;
      view = v.findViewById(R.id.text_view_episode_description);
      Intrinsics.checkNotNullExpressionValue(view,
          "v.findViewById(R.id.text_view_episode_description)");
      this.descriptionView = (TextView) view;
      view = v.findViewById(R.id.image_view_episode_icon);
      Intrinsics.checkNotNullExpressionValue(view,
          "v.findViewById(R.id.image_view_episode_icon)");
      this.iconView = (ImageView) view;
      view = v.findViewById(R.id.image_view_episode_lock);
      Intrinsics.checkNotNullExpressionValue(view,
          "v.findViewById(R.id.image_view_episode_lock)");
      this.lockView = (ImageView) view;
      // The whole row, not a single child view, receives the click handler, registered through the
      // ViewExtensions helper.
      ViewExtensions.setOnSingleClickListener((View) this.rowLayout, (View.OnClickListener) this);
    }
  }

  private final class TitleViewHolder extends RecyclerView.ViewHolder {
    private TextView titleView;

    public final void bind(LabeledItem decorator) {
      Intrinsics.checkNotNullParameter(decorator, "decorator");
      titleView.setText(decorator.getTitle());
    }

    public TitleViewHolder(View v) {
      super(v);
      Intrinsics.checkNotNullParameter(v, "v");
      final View view = v.findViewById(R.id.text_view_section_grouped_title);
      Intrinsics.checkNotNullExpressionValue(view,
          "v.findViewById(R.id.text…ew_section_grouped_title)");
      this.titleView = (TextView) view;
    }
  }

  /**
   * Header rows show only their inflated layout and hold no views to update.
   */
  private final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public HeaderViewHolder(View v) {
      super(v);
      Intrinsics.checkNotNullParameter(v, "v");
    }
  }

  private final class TrailerViewHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener {
    private LinearLayoutCompat rowLayout;

    /**
     * Trailer clicks carry no item, so the listener is only told that the trailer row was tapped.
     */
    public void onClick(View v) {
      if (v != null) {
        Listener currentListener = EpisodesAdapter.this.getListener();
        if (currentListener != null) {
          currentListener.onTrailerClicked();
        }
      }
    }

    public TrailerViewHolder(View v) {
      super(v);
      Intrinsics.checkNotNullParameter(v, "v");
      final View view = v.findViewById(R.id.item_episode_row);
      Intrinsics.checkNotNullExpressionValue(view,
          "v.findViewById(R.id.item_episode_row)");
      this.rowLayout = (LinearLayoutCompat) view;
      ViewExtensions.setOnSingleClickListener((View) this.rowLayout, (View.OnClickListener) this);
    }
  }

  /**
   * Static accessors that let the inner holders reach the adapter's private state and getItem;
   * each one only reads from the given adapter.
   */
  public static final Context getAppContext(EpisodesAdapter adapter) {
    return adapter.appContext;
  }

  public static final Object getItemAt(EpisodesAdapter adapter, int position) {
    return adapter.getItem(position);
  }

  public static final SubscriptionLevel getSubscriptionLevel(EpisodesAdapter adapter) {
    return adapter.subscriptionLevel;
  }

  public static final EpisodesAdapter.Companion Companion = new EpisodesAdapter.Companion((DefaultConstructorMarker)null);
  /**
   * Shared by every adapter instance; paging uses it to work out which rows moved, changed or
   * stayed.
   */
  private static final DiffUtil.ItemCallback<Object> diffCallback = new DiffUtil.ItemCallback() {
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      boolean same;
      // Episodes are the same item when their ids are equal. Each marker type matches only its own
      // kind, and any other pair, such as two section titles, counts as different items.
      if (oldItem instanceof EpisodeDecorator && newItem instanceof EpisodeDecorator) {
        same = Intrinsics.areEqual(((EpisodeDecorator) oldItem).getId(), ((EpisodeDecorator) newItem).getId());
      } else {
        same = (oldItem instanceof EmptyMarkerOne) && (newItem instanceof EmptyMarkerOne) ||
            (oldItem instanceof EmptyMarkerTwo) && (newItem instanceof EmptyMarkerTwo) ;
      }

      return same;
    }

    public boolean areContentsTheSame(Object oldItem, Object newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      boolean same;
      // Contents count as equal when the ids, played state, title and description are equal.
      if (oldItem instanceof EpisodeDecorator && newItem instanceof EpisodeDecorator) {
        same = Intrinsics.areEqual(((EpisodeDecorator) oldItem).getId(),
            ((EpisodeDecorator) newItem).getId())
            && Intrinsics.areEqual(((EpisodeDecorator) oldItem).getEpisode().getPlayed(),
                ((EpisodeDecorator) newItem).getEpisode().getPlayed())
            && Intrinsics.areEqual(((EpisodeDecorator) oldItem).getEpisode().getTitle(),
                ((EpisodeDecorator) newItem).getEpisode().getTitle())
            && Intrinsics.areEqual(((EpisodeDecorator) oldItem).getEpisode().getDescription(),
                ((EpisodeDecorator) newItem).getEpisode().getDescription());
      } else {
        // For non-episode pairs, only two first-kind markers have equal contents; paging asks this
        // only for pairs already judged the same item.
        same = (oldItem instanceof EmptyMarkerOne) && (newItem instanceof EmptyMarkerOne);
      }

      return same;
    }
  };

  /**
   * Holder class for the static Companion field; it has no members beyond its constructors.
   */
  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
