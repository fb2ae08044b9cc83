/*
 * Shows the settings screen for a user without premium as a one-row list whose single entry opens
 * FreemiumPremiumActivity. onCreate fills appContext through the dependency-injection callback.
 * Every later step reads that field: building the row text, matching clicks, starting the activity
 * and logging the screen view in onResume. So injection must run first. The view binding exists
 * only between onCreateView and onDestroyView, and StringListAdapter renders the row and calls
 * back into onItemClick with the clicked string.
 */
package com.dalvano.android.ui.subscriptions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvano.android.R;
import com.dalvano.android.binding.FreemiumSubscriptionBinding;
import com.dalvano.android.di.AppComponentInjectorKt;
import com.dalvano.android.ui.freemium.FreemiumPremiumActivity;
import com.dalvano.android.utils.ScreenViewTracker;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ManageSubscriptionFreemiumFragment extends Fragment implements StringListAdapter.OnItemClickListener {
    private FreemiumSubscriptionBinding binding;

    @Inject public Context appContext;

    /**
     * Intrinsics.checkNotNull throws when binding is null, so this must only be called while the
     * view exists, after onCreateView and before onDestroyView.
     */
    private FreemiumSubscriptionBinding getBinding() {
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    private List<String> buildMenuItems() {
        List<String> items = new ArrayList<>();
        // The row text is the localized premium action string; onItemClick compares against the
        // same resource, so both places must keep using the same string id.
        final String menuItem = appContext.getString(R.string.action_get_keyto_premium);
        items.add(menuItem);
        return items;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not keep the destroyed view hierarchy alive; onCreateView
        // inflates a fresh binding when the view is recreated.
        binding = null;
    }

    @Override
    public void onItemClick(@NonNull String decorator) {
        // Clicks are matched by displayed text, not by position, so any string other than the
        // premium action is ignored.
        if (decorator.equals(appContext.getString(R.string.action_get_keyto_premium))) {
            startActivity(new Intent(appContext, FreemiumPremiumActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        new ScreenViewTracker(appContext, "Subscription - Settings - Freemium").logScreenView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext);
        getBinding().recyclerView.setLayoutManager(layoutManager);
        StringListAdapter adapter = new StringListAdapter(appContext, buildMenuItems());
        adapter.setListener(this);
        adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        getBinding().recyclerView.setAdapter(adapter);
        RecyclerView.Adapter adapter1 = getBinding().recyclerView.getAdapter();
        if (adapter1 != null) {
            adapter1.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponentInjectorKt.injectFragment(this, (injector) -> {
            injector.injectManageSubscriptionFreemiumFragment(this);
            return Unit.INSTANCE;
        });
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FreemiumSubscriptionBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }
}
