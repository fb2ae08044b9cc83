/*
 * Adapts a Category into a ListItem for list display and normalises its fields. The description
 * becomes null when empty, the name becomes empty when missing, and the thumbnail URL is read from
 * the small-size field.
 */
package com.dalvano.android.program.cards;

import com.dalvano.android.models.Category;
import com.dalvano.android.models.Thumbnail;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryItem extends ListItem {
    private final Category category;

    @Override
    public String getId() {
        // Identity comes from the category id, but equality inherited from ListItem compares only
        // the class.
        return this.category.getId();
    }

    public CategoryItem(Category category) {
        super();
        Intrinsics.checkNotNullParameter(category, "category");
        this.category = category;
    }

    public final String getDescription() {
        String description = this.category.getDescription();
        String str = description;
        // Both null and "" collapse to null, so callers can test a single case to hide the
        // description.
        if (str == null || (str.length() <= 0)) {
            return null;
        }
        return description;
    }

    public final String getName() {
        String name = this.category.getName();
        // The name is never null; a missing name becomes "".
        return name == null ? "" : name;
    }

    public final String getThumbnailUrl() {
        Thumbnail thumbnail = this.category.getThumbnail();
        if (thumbnail != null) {
            // Without a thumbnail the result is null rather than an empty string.
            return thumbnail.getS();
        }
        return null;
    }
}
