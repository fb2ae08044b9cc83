/*
 * Mutable holder for three nullable strings, l, m and s, each read and replaced only through its
 * own getter and setter, with no validation.
 */
package com.dalvano.android.models;

public final class Avatar {
    private String l;
    private String m;
    private String s;

    public final String getL() {
        return this.l;
    }

    public final String getM() {
        return this.m;
    }

    public final String getS() {
        return this.s;
    }

    public final void setL(String l) {
        this.l = l;
    }

    public final void setM(String m) {
        this.m = m;
    }

    public final void setS(String s) {
        this.s = s;
    }
}
