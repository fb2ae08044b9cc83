/*
 * Renders a list of strings in a RecyclerView, one item_string row per entry, and reports row
 * clicks to an optional listener as the clicked string. The list is stored as passed in, so
 * callers that change it afterwards must notify the adapter themselves. The view holder is an
 * inner class so its click handler can read the adapter's items and listener.
 */
package com.dalvano.android.ui.subscriptions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvano.android.R;
import com.dalvano.android.utils.ViewExtensions;

import java.util.List;

public final class StringListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(@NonNull String item);
    }

    private final Context context;
    private final List<String> items;
    /**
     * May stay null; row clicks are then dropped silently.
     */
    private OnItemClickListener listener;

    public StringListAdapter(@NonNull Context context, @NonNull List<String> items) {
        this.context = context;
        this.items = items;
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates StringViewHolder, whatever
        // view type it receives.
        StringViewHolder holder = (StringViewHolder) viewHolder;
        final String item = items.get(position);
        holder.getTextView().setText(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Create new views (invoked by the layout manager)
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_string, viewGroup, false);
        return new StringViewHolder(v);
    }

    public final class StringViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView textView;

        public StringViewHolder(@NonNull View v) {
            super(v);
            textView = (TextView) v.findViewById(R.id.text_view_string);

            ViewExtensions.setOnSingleClickListener(v, this);
        }

        public TextView getTextView() {
            return textView;
        }

        @Override
        public void onClick(@NonNull View view) {
            // The position is read at click time rather than stored at bind time, so it follows
            // items that have moved. NO_POSITION means the row is no longer tied to an entry, for
            // example after removal before the next layout, and the click is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            String item = items.get(position);
            if (listener != null) {
                listener.onItemClick(item);
            }
        }

    }
}
