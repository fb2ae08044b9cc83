/*
 * A view holder that only wraps its view, with no lookups or binding.
 */
package com.dalvano.android.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View v) {
        super(v);
    }
}
