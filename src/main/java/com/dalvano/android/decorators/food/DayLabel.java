package com.dalvano.android.decorators.food;

public final class DayLabel {
    private final int day;

    public DayLabel(int day) {
        this.day = day;
    }

    public final String getDayLabel() {
        // There is no range check: day 3 gives "Day 3", and 0 or negatives pass through unchanged.
        return "Day " + this.day;
    }
}
