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

/**
 * View binding for fragment_log_session. It holds fifteen views found by ID plus contentLayout,
 * which is the ConstraintLayout root itself.
 */
@SuppressWarnings("unused")
public final class LogSessionBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LineChart chart;

    @NonNull
    public final DonutProgress heatingProgress;

    @NonNull
    public final DonutProgress primaryProgress;

    /**
     * Not looked up by ID. It is the same object that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView batteryImage;

    @NonNull
    public final ImageView sessionCircleImage;

    @NonNull
    public final ImageView sessionIconImage;

    @NonNull
    public final LinearLayoutCompat logContent;

    @NonNull
    public final LinearLayoutCompat percentLayout;

    @NonNull
    public final RelativeLayout animationContent;

    @NonNull
    public final PulsatorLayout pulsator;

    @NonNull
    public final TextView circleText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView percentSignText;

    @NonNull
    public final TextView percentValueText;

    @NonNull
    public final TextView titleText;

    private LogSessionBinding(@NonNull final ConstraintLayout rootView, @NonNull final LineChart chart,
            @NonNull final DonutProgress heatingProgress, @NonNull final DonutProgress primaryProgress,
            @NonNull final ConstraintLayout contentLayout, @NonNull final ImageView batteryImage,
            @NonNull final ImageView sessionCircleImage, @NonNull final ImageView sessionIconImage,
            @NonNull final LinearLayoutCompat logContent, @NonNull final LinearLayoutCompat percentLayout,
            @NonNull final RelativeLayout animationContent, @NonNull final PulsatorLayout pulsator,
            @NonNull final TextView circleText, @NonNull final TextView detailText,
            @NonNull final TextView percentSignText, @NonNull final TextView percentValueText,
            @NonNull final TextView titleText) {
        this.rootView = rootView;
        this.chart = chart;
        this.heatingProgress = heatingProgress;
        this.primaryProgress = primaryProgress;
        this.contentLayout = contentLayout;
        this.batteryImage = batteryImage;
        this.sessionCircleImage = sessionCircleImage;
        this.sessionIconImage = sessionIconImage;
        this.logContent = logContent;
        this.percentLayout = percentLayout;
        this.animationContent = animationContent;
        this.pulsator = pulsator;
        this.circleText = circleText;
        this.detailText = detailText;
        this.percentSignText = percentSignText;
        this.percentValueText = percentValueText;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LogSessionBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Inflated detached and added by hand. With attachToParent true, parent must not be null.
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
        // Lookups run in field order and stop at the first miss, so only one missing ID is ever
        // named. Example: without chart_log and pulsator, the exception names chart_log.
        missingId: {
            id = R.id.chart_log;
            LineChart chart = rootView.findViewById(id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.circle_progress_heating;
            DonutProgress heatingProgress = rootView.findViewById(id);
            if (heatingProgress == null) {
                break missingId;
            }

            id = R.id.circle_progress_primary;
            DonutProgress primaryProgress = rootView.findViewById(id);
            if (primaryProgress == null) {
                break missingId;
            }

            // The root cast happens after the first three lookups. A missing chart_log is
            // therefore reported as a missing view before a wrongly typed root can throw
            // ClassCastException.
            final ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.image_view_battery;
            ImageView batteryImage = rootView.findViewById(id);
            if (batteryImage == null) {
                break missingId;
            }

            id = R.id.image_view_log_session_circle;
            ImageView sessionCircleImage = rootView.findViewById(id);
            if (sessionCircleImage == null) {
                break missingId;
            }

            id = R.id.image_view_log_session_icon;
            ImageView sessionIconImage = rootView.findViewById(id);
            if (sessionIconImage == null) {
                break missingId;
            }

            id = R.id.layout_log_content;
            LinearLayoutCompat logContent = rootView.findViewById(id);
            if (logContent == null) {
                break missingId;
            }

            id = R.id.linear_layout_log_session_percent;
            LinearLayoutCompat percentLayout = rootView.findViewById(id);
            if (percentLayout == null) {
                break missingId;
            }

            id = R.id.log_animation_content;
            RelativeLayout animationContent = rootView.findViewById(id);
            if (animationContent == null) {
                break missingId;
            }

            // The lookup is typed to the pulsator library class, so a plain view with this ID
            // throws ClassCastException instead of reporting the ID.
            id = R.id.pulsator;
            PulsatorLayout pulsator = rootView.findViewById(id);
            if (pulsator == null) {
                break missingId;
            }

            id = R.id.text_view_log_session_circle;
            TextView circleText = rootView.findViewById(id);
            if (circleText == null) {
                break missingId;
            }

            id = R.id.text_view_log_session_detail;
            TextView detailText = rootView.findViewById(id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.text_view_log_session_percent_sign;
            TextView percentSignText = rootView.findViewById(id);
            if (percentSignText == null) {
                break missingId;
            }

            id = R.id.text_view_log_session_percent_value;
            TextView percentValueText = rootView.findViewById(id);
            if (percentValueText == null) {
                break missingId;
            }

            id = R.id.text_view_log_session_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The first two arguments are the same root object, cast twice.
            return new LogSessionBinding((ConstraintLayout) rootView, chart, heatingProgress, primaryProgress,
                    contentLayout, batteryImage, sessionCircleImage, sessionIconImage, logContent, percentLayout,
                    animationContent, pulsator, circleText, detailText, percentSignText, percentValueText, titleText);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
