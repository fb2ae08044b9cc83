/*
 * Binds a settings toggle row. The constructor caches the title view and the Material switch, and
 * bind copies a TitledToggle's title and enabled state into them before attaching the caller's
 * change callback.
 */
package com.dalvano.android.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvano.android.R;
import com.dalvano.android.program.state.TitledToggle;
import com.google.android.material.switchmaterial.SwitchMaterial;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SwitchViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;
    private final SwitchMaterial toggle;

    public SwitchViewHolder(View v) {
        super(v);
        View findViewById = v.findViewById(R.id.text_view_setting_toggle_title);
        this.titleView = (TextView) findViewById;
        View findViewById2 = v.findViewById(R.id.switch_setting_toggle);
        this.toggle = (SwitchMaterial) findViewById2;
    }

    /**
     * Each bind replaces the previous listener, so after recycling only the latest onSwitchChange
     * receives user changes.
     */
    public final void bind(TitledToggle decorator, Function1<? super Boolean, Unit> onSwitchChange) {
        this.titleView.setText(decorator.getTitle());
        // Any listener from an earlier bind is detached before setChecked, so it cannot fire
        // for this change. The new listener is attached only afterwards.
        this.toggle.setOnCheckedChangeListener(null);
        this.toggle.setChecked(decorator.isEnabled());
        // SwitchChangeListener boxes the new state and invokes onSwitchChange with it.
        this.toggle.setOnCheckedChangeListener(new SwitchChangeListener(onSwitchChange));
    }
}
