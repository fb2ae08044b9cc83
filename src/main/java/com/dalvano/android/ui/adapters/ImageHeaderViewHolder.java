/*
 * Holds an image header row. The constructor looks up the image and title views once, and the
 * static Companion Binder fills them from an ImageHeaderDecorator, resolving the title resource
 * through the given Context.
 */
package com.dalvano.android.ui.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvano.android.R;
import com.dalvano.android.decorators.ImageHeaderDecorator;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImageHeaderViewHolder extends RecyclerView.ViewHolder {
    /**
     * Companion-style singleton, so callers reach bind through ImageHeaderViewHolder.Companion.
     */
    public static final Binder Companion = new Binder(null);
    /**
     * Either view can be null if the inflated layout lacks that id, since findViewById then
     * returns null, which is why bind checks both.
     */
    private ImageView imageView;
    private TextView titleView;

    public static final class Binder {
        private Binder() {
        }

        /**
         * The image is set whenever its view exists. The title is set only when a title resource
         * id is present. Otherwise the title view is cleared, so a recycled holder shows no text
         * from an earlier item.
         */
        public final void bind(ImageHeaderViewHolder vh, Context appContext, ImageHeaderDecorator decorator) {
            ImageView imageView = vh.getImageView();
            if (imageView != null) {
                imageView.setImageResource(decorator.getImageResource());
            }
            if (decorator.getTitleResource() != null) {
                TextView titleView = vh.getTitleView();
                if (titleView != null) {
                    // The boxed Integer id is unboxed and resolved to a string through appContext
                    // before being handed to setText.
                    titleView.setText(appContext.getString(decorator.getTitleResource().intValue()));
                }
            } else if (vh.getTitleView() != null) {
                vh.getTitleView().setText("");
            }
        }

        /**
         * The marker argument is ignored; this only forwards to the private constructor, which is
         * how Companion is built with a null argument.
         */
        public Binder(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public ImageHeaderViewHolder(View v) {
        super(v);
        this.imageView = (ImageView) v.findViewById(R.id.image_view_image_header);
        this.titleView = (TextView) v.findViewById(R.id.text_view_image_header_title);
    }

    public final ImageView getImageView() {
        return this.imageView;
    }

    public final TextView getTitleView() {
        return this.titleView;
    }
}
