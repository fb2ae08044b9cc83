/*
 * Closed set of fourteen codes; each constant passes its code string to the constructor, which
 * keeps it in the private final field code.
 */
package com.dalvano.android.lib.log;

/**
 * Each constant's code string equals its own name.
 */
public enum ServiceCode {
    EAE510("EAE510"),
    EAE516("EAE516"),
    EAE517("EAE517"),
    EAE51A("EAE51A"),
    EAE51F("EAE51F"),
    EAE530("EAE530"),
    EAE531("EAE531"),
    EBE415("EBE415"),
    EBE416("EBE416"),
    EBE41D("EBE41D"),
    EBE41E("EBE41E"),
    EBE428("EBE428"),
    EBE429("EBE429"),
    EBE42A("EBE42A");
    
    private final String code;

    ServiceCode(String str) {
        this.code = str;
    }
}
