/*
 * Shows paged Weight items in a RecyclerView. DIFF_CALLBACK lets the adapter work out list updates
 * by matching ids and then comparing whole items. Each row is bound through a WeightDecorator that
 * uses the current user's weight unit. Row clicks are forwarded, with the clicked Weight, to an
 * optional listener that is read at click time.
 */
package com.dalvano.android.ui.weights;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvano.android.R;
import com.dalvano.android.decorators.WeightDecorator;
import com.dalvano.android.models.User;
import com.dalvano.android.models.Weight;
import com.dalvano.android.utils.ViewExtensions;

import java.util.Objects;

public final class WeightsAdapter extends PagedListAdapter<Weight, RecyclerView.ViewHolder> {

  /**
   * Optional. While it is null, row clicks do nothing. It can be replaced at any time, and each
   * click uses whatever value is set then.
   */
  private OnWeightClickListener listener;

  public WeightsAdapter() {
    super(DIFF_CALLBACK);
  }

  /**
   * Being static, this is set when the class is initialised, so it already exists when the
   * constructor passes it to super.
   */
  private static final DiffUtil.ItemCallback<Weight> DIFF_CALLBACK =
      new DiffUtil.ItemCallback<Weight>() {
        // Compares the whole items
        @Override
        public boolean areContentsTheSame(Weight oldItem, Weight newItem) {
          return oldItem.equals(newItem);
        }

        // Compares only the ids
        @Override
        public boolean areItemsTheSame(Weight oldItem, Weight newItem) {
          // Objects.equals treats two null ids as the same item.
          return Objects.equals(oldItem.getId(), newItem.getId());
        }
      };

  private Weight getItemAt(int p) {
    return getItem(p);
  }

  public final OnWeightClickListener getListener() {
    return listener;
  }

  public final void setListener(OnWeightClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Weight weight = getItemAt(position);
    // getItem returns null for a placeholder that has not loaded yet. Such a row is not bound.
    if (weight != null) {
      // The unit is read from the current user on every bind, so a settings change appears as rows
      // are bound again.
      WeightDecorator decorator =
          new WeightDecorator(weight, User.Companion.getCurrentUser().getSettings().weightUnit());
      ((WeightViewHolder) holder).bind(decorator);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup v, int pos) {
    // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
    // only so the layout params are resolved.
    View vh = LayoutInflater.from(v.getContext()).inflate(R.layout.item_journey_weight, v, false);
    return new WeightViewHolder(vh);
  }

  public interface OnWeightClickListener {
    void onItemClick(View view, Weight weight);
  }

  /**
   * An inner, non-static class, so it can read the adapter's listener and items.
   */
  private final class WeightViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView weightValueView, dateView;

    WeightViewHolder(View v) {
      super(v);
      weightValueView = v.findViewById(R.id.text_view_weight_value);
      dateView = v.findViewById(R.id.text_view_weight_date);
      ViewExtensions.setOnSingleClickListener(v, this);
    }

    void bind(WeightDecorator decorator) {
      weightValueView.setText(decorator.getValueLabel());
      dateView.setText(decorator.getDateLabel());
    }

    @Override
    public void onClick(View v) {
      int position = getAdapterPosition();
      // NO_POSITION means the holder no longer maps to an adapter item, for example after a
      // removal or while a layout is pending. The click is then dropped.
      if (position == RecyclerView.NO_POSITION) {
        return;
      }
      Weight weight = getItemAt(position);
      if (listener != null) {
        Objects.requireNonNull(v);
        // A click on a row whose item is still null throws NullPointerException instead of passing
        // null on, but only when a listener is set.
        Objects.requireNonNull(weight);
        listener.onItemClick(v, weight);
      }
    }
  }
}
