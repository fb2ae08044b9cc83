/*
 * Holds the views of the log session layout: a line chart, two DonutProgress rings, a
 * PulsatorLayout, images, text views and nested layouts. inflate creates the layout and calls
 * bind, which finds each view by ID in field order, stops at the first absent one and throws a
 * NullPointerException naming it. contentLayout is not looked up at all: it is the root
 * ConstraintLayout itself, so it and getRoot return the same object.
 */
package com.dalvano.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvano.android.R;
import com.dalvano.android.lib.DonutProgress;
import com.github.mikephil.charting.charts.LineChart;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

@SuppressWarnings("unused")
public final class LogSessionBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A LineChart from the imported charting library; bind only finds it, and callers fill it.
     */
    @NonNull
    public final LineChart chartLog;

    @NonNull
    public final DonutProgress circleProgressHeating;

    @NonNull
    public final DonutProgress circleProgressPrimary;

    /**
     * Same object as rootView; bind assigns the root to both.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView imageViewBattery;

    @NonNull
    public final ImageView imageViewLogSessionCircle;

    @NonNull
    public final ImageView imageViewLogSessionIcon;

    @NonNull
    public final LinearLayoutCompat layoutLogContent;

    @NonNull
    public final LinearLayoutCompat linearLayoutLogSessionPercent;

    @NonNull
    public final RelativeLayout logAnimationContent;

    @NonNull
    public final PulsatorLayout pulsator;

    @NonNull
    public final TextView textViewLogSessionCircle;

    @NonNull
    public final TextView textViewLogSessionDetail;

    @NonNull
    public final TextView percentSignText;

    @NonNull
    public final TextView textViewLogSessionPercentValue;

    @NonNull
    public final TextView textViewLogSessionTitle;

    /**
     * Only bind calls this, after every lookup has succeeded, so each field holds a non-null view.
     */
    private LogSessionBinding(@NonNull final ConstraintLayout rootView, @NonNull final LineChart chartLog,
            @NonNull final DonutProgress circleProgressHeating, @NonNull final DonutProgress circleProgressPrimary,
            @NonNull final ConstraintLayout contentLayout, @NonNull final ImageView imageViewBattery,
            @NonNull final ImageView imageViewLogSessionCircle, @NonNull final ImageView imageViewLogSessionIcon,
            @NonNull final LinearLayoutCompat layoutLogContent, @NonNull final LinearLayoutCompat linearLayoutLogSessionPercent,
            @NonNull final RelativeLayout logAnimationContent, @NonNull final PulsatorLayout pulsator,
            @NonNull final TextView textViewLogSessionCircle, @NonNull final TextView textViewLogSessionDetail,
            @NonNull final TextView percentSignText, @NonNull final TextView textViewLogSessionPercentValue,
            @NonNull final TextView textViewLogSessionTitle) {
        this.rootView = rootView;
        this.chartLog = chartLog;
        this.circleProgressHeating = circleProgressHeating;
        this.circleProgressPrimary = circleProgressPrimary;
        this.contentLayout = contentLayout;
        this.imageViewBattery = imageViewBattery;
        this.imageViewLogSessionCircle = imageViewLogSessionCircle;
        this.imageViewLogSessionIcon = imageViewLogSessionIcon;
        this.layoutLogContent = layoutLogContent;
        this.linearLayoutLogSessionPercent = linearLayoutLogSessionPercent;
        this.logAnimationContent = logAnimationContent;
        this.pulsator = pulsator;
        this.textViewLogSessionCircle = textViewLogSessionCircle;
        this.textViewLogSessionDetail = textViewLogSessionDetail;
        this.percentSignText = percentSignText;
        this.textViewLogSessionPercentValue = textViewLogSessionPercentValue;
        this.textViewLogSessionTitle = textViewLogSessionTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LogSessionBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Inflates detached and adds the root only when attachToParent is true. With a null parent
        // that addView call throws NullPointerException.
        final View root = inflater.inflate(R.layout.fragment_log_session, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LogSessionBinding bind(@NonNull final View rootView) {
        // Leaving the block means a required view is missing; id holds its ID.
        int id;
        // Lookups follow field order, so if several views are absent, the earliest in that order
        // is the one reported.
        missingId: {
            id = R.id.chart_log;
            // A view of another class under chart_log raises ClassCastException on this assignment
            // rather than reaching the missing-ID path.
            LineChart chartLog = rootView.findViewById(id);
            if (chartLog == null) {
                break missingId;
            }

            id = R.id.circle_progress_heating;
            // Both rings are DonutProgress views from the lib package and are looked up one after
            // the other, heating first.
            DonutProgress circleProgressHeating = rootView.findViewById(id);
            if (circleProgressHeating == null) {
                break missingId;
            }

            id = R.id.circle_progress_primary;
            DonutProgress circleProgressPrimary = rootView.findViewById(id);
            if (circleProgressPrimary == null) {
                break missingId;
            }

            // Taken from the root rather than by ID, so this step cannot miss. The cast needs the
            // root to be a ConstraintLayout, the same type cast again at the constructor call.
            final ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.image_view_battery;
            ImageView imageViewBattery = rootView.findViewById(id);
            if (imageViewBattery == null) {
                break missingId;
            }

            id = R.id.image_view_log_session_circle;
            ImageView imageViewLogSessionCircle = rootView.findViewById(id);
            if (imageViewLogSessionCircle == null) {
                break missingId;
            }

            id = R.id.image_view_log_session_icon;
            ImageView imageViewLogSessionIcon = rootView.findViewById(id);
            if (imageViewLogSessionIcon == null) {
                break missingId;
            }

            id = R.id.layout_log_content;
            // Two LinearLayoutCompat views come next, layout_log_content and then
            // linear_layout_log_session_percent. Each is checked alone, so the message names
            // whichever is missing first.
            LinearLayoutCompat layoutLogContent = rootView.findViewById(id);
            if (layoutLogContent == null) {
                break missingId;
            }

            id = R.id.linear_layout_log_session_percent;
            LinearLayoutCompat linearLayoutLogSessionPercent = rootView.findViewById(id);
            if (linearLayoutLogSessionPercent == null) {
                break missingId;
            }

            id = R.id.log_animation_content;
            // Declared as RelativeLayout; a view of another class under log_animation_content
            // fails this cast.
            RelativeLayout logAnimationContent = rootView.findViewById(id);
            if (logAnimationContent == null) {
                break missingId;
            }

            id = R.id.pulsator;
            PulsatorLayout pulsator = rootView.findViewById(id);
            if (pulsator == null) {
                break missingId;
            }

            id = R.id.text_view_log_session_circle;
            // Five TextViews follow. Any TextView subclass passes the cast, so a Button under one
            // of these IDs would also bind.
            TextView textViewLogSessionCircle = rootView.findViewById(id);
            if (textViewLogSessionCircle == null) {
                break missingId;
            }

            id = R.id.text_view_log_session_detail;
            TextView textViewLogSessionDetail = rootView.findViewById(id);
            if (textViewLogSessionDetail == null) {
                break missingId;
            }

            id = R.id.text_view_log_session_percent_sign;
            // Stored as percentSignText, although the ID keeps the text_view_log_session prefix
            // that the field name drops.
            TextView percentSignText = rootView.findViewById(id);
            if (percentSignText == null) {
                break missingId;
            }

            id = R.id.text_view_log_session_percent_value;
            TextView textViewLogSessionPercentValue = rootView.findViewById(id);
            if (textViewLogSessionPercentValue == null) {
                break missingId;
            }

            id = R.id.text_view_log_session_title;
            // Last lookup: once it succeeds, every value for the constructor is known.
            TextView textViewLogSessionTitle = rootView.findViewById(id);
            if (textViewLogSessionTitle == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameters. Many share the TextView,
            // ImageView or LinearLayoutCompat type, so a swap would still compile but bind the
            // wrong view.
            return new LogSessionBinding((ConstraintLayout) rootView, chartLog, circleProgressHeating, circleProgressPrimary,
                    contentLayout, imageViewBattery, imageViewLogSessionCircle, imageViewLogSessionIcon, layoutLogContent, linearLayoutLogSessionPercent,
                    logAnimationContent, pulsator, textViewLogSessionCircle, textViewLogSessionDetail, percentSignText, textViewLogSessionPercentValue, textViewLogSessionTitle);
        }
        // id still holds the ID that failed, so its resource name appears in the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
