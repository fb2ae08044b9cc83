/*
 * Reads the title and postId navigation arguments from a Bundle into a map-backed holder. When a
 * key is absent, a default is used. equals, hashCode and toString give the holder value semantics.
 * The constructor is private, so fromBundle is the only way to get an instance, and it always
 * stores both keys.
 */
package com.dalvano.android.ui.web;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class WebviewTemplateFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private WebviewTemplateFragmentArgs() {
    }

    public static WebviewTemplateFragmentArgs fromBundle(Bundle bundle) {
        WebviewTemplateFragmentArgs __result = new WebviewTemplateFragmentArgs();
        bundle.setClassLoader(WebviewTemplateFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("title")) {
            String title;
            title = bundle.getString("title");
            // A key that is present with a null value is rejected, while a missing key gets a
            // default. For example, a bundle holding title=null throws, and an empty bundle yields
            // title "Post" and postId "-1".
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("title", title);
        } else {
            __result.arguments.put("title", "Post");
        }
        if (bundle.containsKey("postId")) {
            String postId;
            postId = bundle.getString("postId");
            if (postId == null) {
                throw new IllegalArgumentException("Argument \"postId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("postId", postId);
        } else {
            // Because of this default, getPostId never returns null for an instance built by
            // fromBundle.
            __result.arguments.put("postId", "-1");
        }
        return __result;
    }

    public String getPostId() {
        return (String) arguments.get("postId");
    }

    public String getTitle() {
        return (String) arguments.get("title");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        WebviewTemplateFragmentArgs that = (WebviewTemplateFragmentArgs) object;
        // For each argument, key presence is compared first and then the value. Since fromBundle
        // always stores both keys, the presence checks always match, and equality comes down to
        // the two strings.
        if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
            return false;
        }
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (arguments.containsKey("postId") != that.arguments.containsKey("postId")) {
            return false;
        }
        if (getPostId() != null ? !getPostId().equals(that.getPostId()) : that.getPostId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Hash = 31 × (31 + hash(title)) + hash(postId). It uses the same two values that equals
        // compares, so equal instances hash alike.
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getPostId() != null ? getPostId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "WebviewTemplateFragmentArgs{"
                + "title=" + getTitle()
                + ", postId=" + getPostId()
                + "}";
    }
}
