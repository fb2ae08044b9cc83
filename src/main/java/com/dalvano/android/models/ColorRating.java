/*
 * Gives each of the three color ratings a lowercase string form, which getRating returns
 * unchanged.
 */
package com.dalvano.android.models;

public enum ColorRating {
    Green("green"),
    Yellow("yellow"),
    Red("red");
    
    private final String rating;

    private ColorRating(String rating) {
        this.rating = rating;
    }

    public final String getRating() {
        return this.rating;
    }
}
