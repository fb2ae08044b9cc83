/*
 * Callback for a toggle change, given the new enabled state.
 */
package com.dalvano.android.ui.adapters;

public interface ToggleListener {
    void onToggled(boolean enabled);
}
