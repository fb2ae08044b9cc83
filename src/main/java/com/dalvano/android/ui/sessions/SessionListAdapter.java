/*
 * Shows a paged list of Session items in a RecyclerView, where each row takes a level label and a
 * formatted date from a SessionDecorator. The diff callback lets the paged list keep a row by id
 * and rebind it only when the whole session has changed. A tap on a row is turned into the session
 * at the holder's current adapter position and passed to the optional SessionClickListener set
 * through setClickListener.
 */
package com.dalvano.android.ui.sessions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvano.android.R;
import com.dalvano.android.decorators.SessionDecorator;
import com.dalvano.android.models.Session;

import kotlin.jvm.internal.Intrinsics;

public final class SessionListAdapter extends PagedListAdapter<Session, RecyclerView.ViewHolder> {
  public static final Companion Companion = new Companion();

  /**
   * Static and stateless, so one callback instance is shared by every adapter.
   */
  private static final DiffUtil.ItemCallback<Session> SESSION_DIFF_CALLBACK = new DiffUtil.ItemCallback<Session>() {
      // Compares the whole sessions.
      @Override public boolean areContentsTheSame(Session oldItem, Session newItem) {
          return Intrinsics.areEqual(oldItem, newItem);
      }

      // Compares the sessions by id only.
      @Override public boolean areItemsTheSame(Session oldItem, Session newItem) {
          return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
      }

  };

  private SessionClickListener clickListener;

  public SessionListAdapter() {
    super(SESSION_DIFF_CALLBACK);
  }

  public final SessionClickListener getClickListener() {
    return clickListener;
  }

  public final void setClickListener(SessionClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // getItem can return null while a paged item is still a placeholder; bind is then skipped and
    // the row's views keep whatever text they last held.
    Session item = getItem(position);
    if (item != null) {
      SessionDecorator decorator = new SessionDecorator(item);
      ((SessionViewHolder) holder).bind(decorator);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    // attachToRoot is false because RecyclerView adds the row view to the parent itself; the
    // parent is still passed so the layout's params are resolved.
    View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_journey_session, viewGroup, false);
    return new SessionViewHolder(v);
  }

  /**
   * Static lookup used by the view holder's click handler to fetch the item at a position from the
   * adapter that owns the holder.
   */
  public static final Session getItemAt(SessionListAdapter $this, int position) {
    return $this.getItem(position);
  }

  public interface SessionClickListener {
    void onSessionClick(View view, Session session);
  }

  private final class SessionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView valueView;

    private TextView dateView;

    public SessionViewHolder(View v) {
      super(v);
      View findViewById = v.findViewById(R.id.text_view_session_value);
      valueView = (TextView) findViewById;
      View findViewById2 = v.findViewById(R.id.text_view_session_date);
      dateView = (TextView) findViewById2;
      // The holder itself handles clicks, so a single listener per row view is set once here and
      // reused as the row is rebound.
      v.setOnClickListener(this);
    }

    public final void bind(SessionDecorator decorator) {
      valueView.setText(decorator.getLevelLabel());
      dateView.setText(decorator.getFormattedDate());
    }

    @Override
    public void onClick(View v) {
      // The current adapter position is read at click time rather than saved during bind, because
      // rows move as the paged list updates; NO_POSITION means the holder is no longer tied to an
      // item, so the tap is ignored.
      int position = getAdapterPosition();
      if (position == RecyclerView.NO_POSITION) {
        return;
      }
      Session item = getItemAt(SessionListAdapter.this, position);
      // A placeholder row or an unset listener both make the tap a no-op.
      if (item != null) {
        SessionClickListener listener = getClickListener();
        if (listener != null) {
          listener.onSessionClick(v, item);
        }
      }
    }
  }

  public static final class Companion {
    private Companion() {
    }
  }
}
