/*
 * Shows a list of GroupInfo items in a RecyclerView, each row with a round image, a group name and
 * a members line. onCreateViewHolder inflates a row and wraps it in GroupViewHolder. That holder
 * looks up its three views once and registers itself as the row's click handler. onBindViewHolder
 * passes the item at the bound position to bind. The holder reaches the adapter's context and list
 * through the static accessors, and a click maps the holder's position back into that same list
 * and hands the item to the listener set through setListener.
 */
package com.dalvano.android.ui.groupsSearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalvano.android.R;
import com.dalvano.android.utils.ViewExtensions;
import com.dalvano.android.view.group.GroupInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

@SuppressWarnings({"unchecked", "NullableProblems"})
public final class GroupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Null until setListener is called, so clicks made before then reach nobody.
    private OnGroupClickListener listener;
    private final Context appContext;
    // The list given to the constructor is kept as is, not copied, so binding and clicks read
    // whatever it holds at that moment.
    private final List<GroupInfo> items;

    public final OnGroupClickListener getListener() {
        return this.listener;
    }

    public final void setListener(OnGroupClickListener listener) {
        this.listener = listener;
    }

    public static final Context getAppContext(GroupListAdapter adapter) {
        return adapter.appContext;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupInfo info = this.items.get(position);
        ((GroupViewHolder)holder).bind(info);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_group, viewGroup, false);
        return (RecyclerView.ViewHolder)(new GroupViewHolder(view));
    }

    public static final List getItems(GroupListAdapter adapter) {
        return adapter.items;
    }

    public GroupListAdapter(Context appContext, List<GroupInfo> items) {
        super();
        this.appContext = appContext;
        this.items = items;
    }

    private final class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CircleImageView imageView;
        private TextView nameText;
        private TextView membersText;

        public GroupViewHolder(View v) {
            super(v);
            View foundView = v.findViewById(R.id.image_view_group);
            this.imageView = (CircleImageView)foundView;
            foundView = v.findViewById(R.id.text_view_group_name);
            this.nameText = (TextView)foundView;
            foundView = v.findViewById(R.id.text_view_group_members);
            this.membersText = (TextView)foundView;
            // The whole row view is the click target, not just one of its children.
            ViewExtensions.setOnSingleClickListener(v, (View.OnClickListener)this);
        }

        public final void bind(GroupInfo decorator) {
            this.nameText.setText((CharSequence)decorator.getGroupName());
            this.membersText.setText((CharSequence)decorator.getMembersText());
            String logo = decorator.getLogoImage();
            if (logo != null) {
                RequestOptions options = (new RequestOptions()).fitCenter();
                Glide.with(GroupListAdapter.getAppContext(GroupListAdapter.this)).load(logo).apply(options).into(this.imageView);
            } else {
                // Clearing first cancels any Glide load still pending for this recycled view, so
                // an older logo cannot land on top of the fallback icon.
                Glide.with(GroupListAdapter.getAppContext(GroupListAdapter.this)).clear((View)this.imageView);
                String iconName = decorator.getIconName();
                // Falls back to a bundled drawable looked up by its resource name
                int identifier = GroupListAdapter.getAppContext(GroupListAdapter.this).getResources().getIdentifier(iconName, "drawable", GroupListAdapter.getAppContext(GroupListAdapter.this).getPackageName());
                // getIdentifier returns 0 when no drawable with that name exists in the app's
                // package.
                this.imageView.setImageResource(identifier);
            }

        }

        /**
         * The clicked item is looked up in the adapter list by the adapter position. With no
         * listener set, the click is ignored.
         */
        public void onClick(View view) {
            // NO_POSITION comes back when the row was removed or the data changed before layout
            // ran, so there is no item to report.
            int pos = this.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            GroupInfo item = (GroupInfo)GroupListAdapter.getItems(GroupListAdapter.this).get(pos);
            OnGroupClickListener clickListener = GroupListAdapter.this.getListener();
            if (clickListener != null) {
                clickListener.onGroupClick(item);
            }

        }
    }

    public interface OnGroupClickListener {
        void onGroupClick(GroupInfo group);
    }
}
