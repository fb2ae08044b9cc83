/*
 * Adapts a Kotlin Function1 to a switch's checked-change callback, boxing each new checked state
 * into a Boolean and passing it to that function.
 */
package com.dalvano.android.ui.adapters;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function1;

final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    final Function1 onChange;

    SwitchChangeListener(Function1 onChange) {
        this.onChange = onChange;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean it) {
        this.onChange.invoke(Boolean.valueOf(it));
    }
}
