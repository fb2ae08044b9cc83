/*
 * Holds the four views of one leaderboard row and fills them from a GroupMemberRow. The
 * constructor looks each view up once, and bind runs again every time the row is recycled. bind
 * only sets the texts and the avatar: it loads the avatar through Glide, or falls back to a
 * drawable resource found by name.
 */
package com.dalvano.android.ui.groupsMembership;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalvano.android.R;
import com.dalvano.android.view.group.GroupMemberRow;

import de.hdodenhof.circleimageview.CircleImageView;

public final class GroupLeaderboardViewHolder extends RecyclerView.ViewHolder {

    /**
     * Cached so bind does no view lookups; each is assigned once in the constructor.
     */
    private TextView indexText;
    private CircleImageView avatarImage;
    private TextView nameText;
    private TextView levelText;

    public GroupLeaderboardViewHolder(View v) {

        super(v);

        // findViewById returns null when the layout lacks the id, so the field stays null and the
        // first setText in bind throws.
        View findViewById = v.findViewById(R.id.text_view_group_leaderboard_index);
        this.indexText = (TextView) findViewById;

        View findViewById2 = v.findViewById(R.id.image_view_group_leaderboard);
        this.avatarImage = (CircleImageView) findViewById2;

        View findViewById3 = v.findViewById(R.id.text_view_group_leaderboard_name);
        this.nameText = (TextView) findViewById3;

        View findViewById4 = v.findViewById(R.id.text_view_group_leaderboard_level);
        this.levelText = (TextView) findViewById4;

    }

    /**
     * Every call sets all three texts and the avatar, so nothing from a row bound earlier survives
     * recycling. The avatar URL comes from getMemberAvatar(); null selects the bundled drawable.
     */
    public final void bind(Context appContext, GroupMemberRow decorator) {

        nameText.setText(decorator.getMemberName());
        levelText.setText(decorator.getMemberLevel());
        indexText.setText(decorator.getRankLabel());

        String url = decorator.getMemberAvatar();

        if (url != null) {
            // fitCenter scales the image to fit inside the view's bounds while keeping its aspect
            // ratio.
            RequestOptions options = new RequestOptions()
                .fitCenter();

            // Glide ties the request to the target view, so a new load into the same avatarImage
            // supersedes any earlier request from a previous row.
            Glide.with(appContext)
                .load(url)
                .apply(options)
                .into(avatarImage);
        } else {
            // No image URL: cancel any pending load and show the bundled avatar drawable.
            Glide.with(appContext)
                .clear(avatarImage);
            // The drawable is looked up by name at runtime; getIdentifier returns 0 when no
            // drawable called avatar exists in the app package.
            int resId =
                appContext.getResources().getIdentifier("avatar", "drawable", appContext.getPackageName());
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(appContext, resId);
            avatarImage.setImageDrawable(drawable);
        }
    }

}
