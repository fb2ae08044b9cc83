/*
 * Carries a list of episodes and a list of posts. Both start empty, the getters return the stored
 * lists without copying, and the setters throw on null, so the getters never return null.
 */
package com.dalvano.android.models;

import java.util.ArrayList;
import java.util.List;

public final class ContentFeed {
    private List<Episode> episodes = new ArrayList();
    private List<Post> posts = new ArrayList();

    public final List<Episode> getEpisodes() {
        return this.episodes;
    }

    public final List<Post> getPosts() {
        return this.posts;
    }

    public final void setEpisodes(List<Episode> episodes) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(episodes, "<set-?>");
        this.episodes = episodes;
    }

    public final void setPosts(List<Post> posts) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(posts, "<set-?>");
        this.posts = posts;
    }
}
