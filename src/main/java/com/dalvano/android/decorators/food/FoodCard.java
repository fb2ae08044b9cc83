/*
 * Carries the display data for one food card: an action, optional image and detail text, a
 * required title and subtitle, and a highlight flag, all fixed at construction. The second
 * constructor applies a bit mask before delegating to the first, so callers that leave the flag
 * out get false.
 */
package com.dalvano.android.decorators.food;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FoodCard {
    private final com.dalvano.android.ui.foods.FoodAction foodId;
    private final String image;
    private final String title;
    private final String subtitle;
    private final String detail;
    private final boolean highlighted;

    public FoodCard(com.dalvano.android.ui.foods.FoodAction foodAction, String image, String title, String subtitle, String detail, boolean highlighted) {
        // Title, subtitle and the action are rejected when null, before any field is set; image
        // and detail may be null and are stored as given.
        Intrinsics.checkNotNullParameter(foodAction, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        this.foodId = foodAction;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.highlighted = highlighted;
    }

    public final com.dalvano.android.ui.foods.FoodAction getFoodId() {
        return this.foodId;
    }

    public final String getDetail() {
        return this.detail;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isHighlighted() {
        return this.highlighted;
    }

    // Bit 0x20 of the mask means "highlighted" was left at its default of false.
    public FoodCard(com.dalvano.android.ui.foods.FoodAction foodAction, String image, String title, String subtitle, String detail, boolean highlighted, int mask, DefaultConstructorMarker marker) {
        // Only bit 32 is examined: mask 32 with highlighted true yields false, while mask 0 keeps
        // true.
        this(foodAction, image, title, subtitle, detail, (mask & 32) != 0 ? false : highlighted);
    }
}
