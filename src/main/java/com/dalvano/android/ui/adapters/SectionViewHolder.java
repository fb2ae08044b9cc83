/*
 * Binds a section header row. The title is written to the text view on every bind, and when both a
 * count and a Context are present, the count is applied as the layout's top padding.
 */
package com.dalvano.android.ui.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvano.android.R;
import com.dalvano.android.decorators.LabeledItem;

public final class SectionViewHolder extends RecyclerView.ViewHolder {
    private ConstraintLayout layout;
    private TextView textView;

    public SectionViewHolder(View v) {
        super(v);
        View findViewById = v.findViewById(R.id.item_section_layout);
        this.layout = (ConstraintLayout) findViewById;
        View findViewById2 = v.findViewById(R.id.item_section_text_view);
        this.textView = (TextView) findViewById2;
    }

    /**
     * Fills in defaults for bind: when bit 2 of the mask is set, context becomes null, and the
     * padding is then left unchanged.
     */
    public static void bind$default(SectionViewHolder sectionViewHolder, LabeledItem labeledItem, Context context, int i, Object obj) {
        if ((i & 2) != 0) {
            context = null;
        }
        sectionViewHolder.bind(labeledItem, context);
    }

    /**
     * Passes a null Context, so only the title is set and the padding stays as it was.
     */
    public final void bind(LabeledItem decorator) {
        bind(decorator, null);
    }

    public final void bind(LabeledItem decorator, Context appContext) {
        this.textView.setText(decorator.getTitle());
        if (!(decorator.getCount() == null || appContext == null)) {
            // For example, density 2.0 and count 8 give 16 px. The int cast truncates, so density
            // 1.5 and count 3 give 4 px.
            Resources resources = appContext.getResources();
            // Top padding is given in dp and converted to pixels
            this.layout.setPadding(0, (int) (resources.getDisplayMetrics().density * decorator.getCount().intValue()), 0, 0);
        }
    }
}
