/*
 * Holds a single-text row. The constructor looks up text_view_row once, and bind writes the
 * RowDecorator's title into it, replacing whatever a recycled holder showed.
 */
package com.dalvano.android.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvano.android.R;
import com.dalvano.android.decorators.RowDecorator;

public final class TextRowViewHolder extends RecyclerView.ViewHolder {
    private final TextView textView;

    public TextRowViewHolder(View v) {
        super(v);
        View findViewById = v.findViewById(R.id.text_view_row);
        this.textView = (TextView) findViewById;
    }

    public final void bind(RowDecorator decorator) {
        this.textView.setText(decorator.getTitle());
    }
}
