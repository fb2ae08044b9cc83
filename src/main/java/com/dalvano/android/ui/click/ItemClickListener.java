/*
 * Binds a fixed list position to a callback, so a click reports where it happened.
 */
package com.dalvano.android.ui.click;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    final Callback callback;
    /**
     * The position is captured at construction and never updated afterwards.
     */
    final int position;

    public ItemClickListener(Callback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.callback.onItemClick(this.position, view);
    }

    public interface Callback {
        void onItemClick(int position, View view);
    }
}
