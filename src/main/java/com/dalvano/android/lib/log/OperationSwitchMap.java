package com.dalvano.android.lib.log;

public final class OperationSwitchMap {
    /**
     * Maps ServiceCode ordinals to labels 1..14; a code without an entry stays 0, which matches no
     * label.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ServiceCode.values().length];

    static {
        $EnumSwitchMapping$0[ServiceCode.EAE510.ordinal()] = 1;
        $EnumSwitchMapping$0[ServiceCode.EAE516.ordinal()] = 2;
        $EnumSwitchMapping$0[ServiceCode.EAE517.ordinal()] = 3;
        $EnumSwitchMapping$0[ServiceCode.EAE51A.ordinal()] = 4;
        $EnumSwitchMapping$0[ServiceCode.EAE51F.ordinal()] = 5;
        $EnumSwitchMapping$0[ServiceCode.EAE530.ordinal()] = 6;
        $EnumSwitchMapping$0[ServiceCode.EAE531.ordinal()] = 7;
        $EnumSwitchMapping$0[ServiceCode.EBE415.ordinal()] = 8;
        $EnumSwitchMapping$0[ServiceCode.EBE416.ordinal()] = 9;
        $EnumSwitchMapping$0[ServiceCode.EBE41D.ordinal()] = 10;
        $EnumSwitchMapping$0[ServiceCode.EBE41E.ordinal()] = 11;
        $EnumSwitchMapping$0[ServiceCode.EBE428.ordinal()] = 12;
        $EnumSwitchMapping$0[ServiceCode.EBE429.ordinal()] = 13;
        $EnumSwitchMapping$0[ServiceCode.EBE42A.ordinal()] = 14;
    }
}
