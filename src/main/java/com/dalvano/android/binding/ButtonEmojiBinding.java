/*
 * Binds the two text views of the emoji button layout: one for the emoji and one for its title.
 * Unlike the other bindings here, this layout is merged straight into a required parent, and that
 * parent becomes the binding's root.
 */
package com.dalvano.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalvano.android.R;

import java.util.Objects;

public final class ButtonEmojiBinding {

    private final View rootView;
    public final TextView emojiTextView;

    public final TextView titleTextView;

    private ButtonEmojiBinding(
        final View rootView,
        final TextView emojiTextView,
        final TextView titleTextView
    ) {
        this.rootView = rootView;
        this.emojiTextView = emojiTextView;
        this.titleTextView = titleTextView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonEmojiBinding bind(@NonNull final View view) {
        int id;
        id = R.id.text_view_emoji_emoji;
        final TextView emojiTextView = (TextView) view.findViewById(id);
        if (emojiTextView != null) {
            id = R.id.text_view_emoji_title;
            final TextView titleTextView = (TextView) view.findViewById(id);
            if (titleTextView != null) {
                // The given view is stored as the root without any cast, so any view that contains
                // both text views is accepted.
                return new ButtonEmojiBinding(view, emojiTextView, titleTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
            .concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ButtonEmojiBinding inflate(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup parent
    ) {
        // Throws a NullPointerException naming "parent" before anything is inflated, because the
        // layout has nowhere else to go.
        Objects.requireNonNull(parent, "parent");
        // Inflating with a parent and no attach flag adds the layout's views into that parent,
        // which is why bind then searches the parent and not a separate inflated view.
        inflater.inflate(R.layout.button_emoji, parent);
        return bind(parent);
    }
}
