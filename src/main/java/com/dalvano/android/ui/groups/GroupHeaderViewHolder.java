/*
 * Fills one group header row. It sets the name and member text, then loads one image twice:
 * blurred into the background view and sharp into the circular logo. The image comes from the
 * group's logo URL when there is one. Otherwise it comes from a drawable resource found by the
 * group's icon name.
 */
package com.dalvano.android.ui.groups;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalvano.android.R;
import com.dalvano.android.view.group.GroupInfo;

import de.hdodenhof.circleimageview.CircleImageView;
import jp.wasabeef.glide.transformations.BlurTransformation;

public final class GroupHeaderViewHolder extends RecyclerView.ViewHolder {

    private LinearLayoutCompat headerLayout;
    private TextView nameView;
    private ImageView blurImageView;
    private View blurOverlayView;
    private CircleImageView logoView;
    private TextView membersView;

    /**
     * Every child view is looked up once, when the holder is created, so bind can run again and
     * again as the row is recycled without more findViewById calls.
     */
    public GroupHeaderViewHolder(@NonNull final View v) {
        super(v);

        headerLayout = v.findViewById(R.id.item_group_header);
        nameView = v.findViewById(R.id.text_view_group_header_name);
        blurImageView = v.findViewById(R.id.image_view_group_header_blur);
        blurOverlayView = v.findViewById(R.id.image_view_group_header_blur_overlay);
        logoView = v.findViewById(R.id.image_view_group_header_logo);
        membersView = v.findViewById(R.id.text_view_group_header_members);
    }

    public final void bind(Context appContext, GroupInfo decorator) {
        nameView.setText(decorator.getGroupName());
        membersView.setText(decorator.getMembersText());

        final String url = decorator.getLogoImage();

        // Only a null URL selects the bundled drawable path; any non-null string, even an empty
        // one, goes to Glide as a URL.
        if (url != null) {
            RequestOptions options = new RequestOptions().centerCrop();

            // The background is center-cropped, then blurred with radius 25 on a bitmap
            // downsampled by a factor of 3.
            Glide.with(appContext)
                    .load(url)
                    .apply(options)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(
                            25, 3)))
                    .into(blurImageView);
            blurOverlayView.setVisibility(View.VISIBLE);

            Glide.with(appContext)
                    .load(url)
                    .into(logoView);
        } else {
            // Drops any request still attached to the background view from an earlier bind of this
            // recycled row before the drawable load starts.
            Glide.with(appContext)
                    .clear(blurImageView);

            // No logo image: fall back to a bundled drawable looked up by name
            final String slug = decorator.getIconName();
            // getIdentifier returns 0 when no drawable has that name.
            final int id = appContext.getResources().getIdentifier(
                    slug,
                    "drawable",
                    appContext.getPackageName());

            Glide.with(appContext)
                    .load(id)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(
                            25, 3)))
                    .into(blurImageView);
            blurOverlayView.setVisibility(View.VISIBLE);

            Glide.with(appContext)
                    .load(id)
                    .into(logoView);
        }
    }
}
