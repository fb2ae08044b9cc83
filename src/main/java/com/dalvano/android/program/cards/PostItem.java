/*
 * Wraps a Post as a ListItem and passes its id, title and thumbnail URL straight through.
 */
package com.dalvano.android.program.cards;

import com.dalvano.android.models.Post;

import kotlin.jvm.internal.Intrinsics;

public final class PostItem extends ListItem {
    private final Post post;

    @Override
    public String getId() {
        // Overrides the ListItem default id, so the id comes from the post itself.
        return this.post.getId();
    }

    public PostItem(Post post) {
        super();
        Intrinsics.checkNotNullParameter(post, "post");
        this.post = post;
    }

    public final Post getPost() {
        return this.post;
    }

    public final String getThumbnailUrl() {
        return this.post.getThumbnail_url();
    }

    public final String getTitle() {
        return this.post.getTitle();
    }
}
