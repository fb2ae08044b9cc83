package com.dalvano.android.ui.pairing;

import com.dalvano.android.lib.log.DeviceManager;

/**
 * Maps DeviceManager states to the cases of a switch over them.
 */
public final class PairingStateSwitchMap {
	/**
	 * Indexed by State ordinal. CONNECTED maps to 1 and MEASURE_END to 2. All other states keep 0,
	 * which falls to the default case.
	 */
	public static final int[] STATE_CASES = new int[DeviceManager.State.values().length];

	static {
		STATE_CASES[DeviceManager.State.CONNECTED.ordinal()] = 1;
		STATE_CASES[DeviceManager.State.MEASURE_END.ordinal()] = 2;
	}
}
