/*
 * Lookup table from ServiceCode constants to case numbers 1 to 14, indexed by each constant's
 * ordinal and filled once when the class loads.
 */
package com.dalvano.android.lib.log;

public final class OperationSwitchMap {
    /**
     * Sized from the enum, so any ServiceCode not listed keeps case 0; for example, index
     * EAE530.ordinal() holds 6.
     */
    public static final int[] SERVICE_CODE_CASES = new int[ServiceCode.values().length];

    static {
        SERVICE_CODE_CASES[ServiceCode.EAE510.ordinal()] = 1;
        SERVICE_CODE_CASES[ServiceCode.EAE516.ordinal()] = 2;
        SERVICE_CODE_CASES[ServiceCode.EAE517.ordinal()] = 3;
        SERVICE_CODE_CASES[ServiceCode.EAE51A.ordinal()] = 4;
        SERVICE_CODE_CASES[ServiceCode.EAE51F.ordinal()] = 5;
        SERVICE_CODE_CASES[ServiceCode.EAE530.ordinal()] = 6;
        SERVICE_CODE_CASES[ServiceCode.EAE531.ordinal()] = 7;
        SERVICE_CODE_CASES[ServiceCode.EBE415.ordinal()] = 8;
        SERVICE_CODE_CASES[ServiceCode.EBE416.ordinal()] = 9;
        SERVICE_CODE_CASES[ServiceCode.EBE41D.ordinal()] = 10;
        SERVICE_CODE_CASES[ServiceCode.EBE41E.ordinal()] = 11;
        SERVICE_CODE_CASES[ServiceCode.EBE428.ordinal()] = 12;
        SERVICE_CODE_CASES[ServiceCode.EBE429.ordinal()] = 13;
        SERVICE_CODE_CASES[ServiceCode.EBE42A.ordinal()] = 14;
    }
}
