/*
 * Shows a paged, pull-to-refresh list of meal plans and opens a meal plan when one is tapped.
 * onCreate fills the injected fields, then builds a data source factory, a live paged list over
 * it, and the list adapter. The view callbacks attach the adapter and the refresh handler, and
 * onActivityCreated feeds each new paged list to the adapter. A refresh invalidates the current
 * data source, so the paging library creates a fresh source and list, and the observer then hides
 * the refresh spinner.
 */
package com.dalvano.android.ui.foodMealPlans;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.Navigation;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.binding.MealPlansBinding;
import com.dalvano.android.decorators.food.MealPlanDecorator;
import com.dalvano.android.di.AppComponentInjectorKt;
import com.dalvano.android.di.AppInjector;
import com.dalvano.android.models.SubscriptionLevel;
import com.dalvano.android.utils.ScreenViewTracker;

import java.util.Objects;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MealPlansFragment extends Fragment implements MealPlanListAdapter.OnMealItemClickListener {
    private MealPlanListAdapter adapter;  // initialized in onCreate
    private MealPlansBinding binding;
    @Inject
    public Context appContext;
    @Inject
    public ApiService keytoApi;
    @Inject
    public SubscriptionLevel subscriptionLevel;

    /**
     * Built once in onCreate; each time the data source is invalidated it emits a new PagedList.
     */
    private LiveData<PagedList<MealPlanDecorator>> pagedMealPlans;
    private MealPlanDataSourceFactory dataSourceFactory;

    /**
     * Clear the view binder
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the old views be collected while the fragment itself lives on;
        // requireBinding throws after this.
        binding = null;
    }

    /**
     * Handle a click on a list item.
     */
    @Override
    public void onItemClicked(MealPlanDecorator mealPlanDecorator) {
        MealPlansFragmentDirections.ActionMealPlan action = MealPlansFragmentDirections.actionMealPlan();
        // A null id makes setMealPlanId throw IllegalArgumentException.
        action.setMealPlanId(mealPlanDecorator.getId());
        View v = getView();
        // Clicks that arrive after the view is gone are ignored instead of failing in
        // findNavController.
        if (v != null) {
            Navigation.findNavController(v).navigate(action);
        }
    }

    /**
     * Analytics
     */
    @Override
    public void onResume() {
        super.onResume();
        new ScreenViewTracker(appContext, "Meal Plans")
                .logScreenView();
    }

    /**
     * Prepare UI.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull to refresh should load the initial page
        requireBinding().swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                MealPlanDataSource source;
                // Any step here can be null; a refresh before the first source has been published
                // does nothing.
                if (dataSourceFactory != null &&
                        dataSourceFactory.getSourceLiveData() != null &&
                        (source = dataSourceFactory.getSourceLiveData().getValue()) != null)
                    source.invalidate();
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(appContext);
        requireBinding().recyclerView.setLayoutManager(llm);
        requireBinding().recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // pagedMealPlans is set in onCreate, which runs first. Observing with the view lifecycle
        // owner stops delivery when the view is destroyed and avoids stacking observers when the
        // view is recreated.
        if (pagedMealPlans != null)
            pagedMealPlans.observe(getViewLifecycleOwner(), new Observer<PagedList<MealPlanDecorator>>() {
                @Override
                public void onChanged(@Nullable PagedList<MealPlanDecorator> praq) {
                    if (praq != null)
                        adapter.submitList(praq);
                    // The spinner is cleared on every emitted list, including the first, so
                    // pull-to-refresh ends when the new list arrives.
                    requireBinding().swipeRefreshLayout.setRefreshing(false);
                }
            });
    }

    /**
     * Initialize non-UI stuff. Dagger object injection is also do at this point.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Inject fields are read just below, so injection has to run first in onCreate.
        AppComponentInjectorKt.injectFragment(this, new Function1<AppInjector, Unit>() {
            @Override
            public Unit invoke(AppInjector it) {
                it.injectMealPlansFragment(MealPlansFragment.this);
                return Unit.INSTANCE;
            }
        });

        dataSourceFactory = new MealPlanDataSourceFactory(keytoApi);
        // The page size of 25 reaches the data source through its load params.
        PagedList.Config config = new
                PagedList.Config.Builder()
                .setPageSize(25)
                .build();
        pagedMealPlans = new LivePagedListBuilder<>(dataSourceFactory, config).build();

        adapter = new MealPlanListAdapter(appContext, subscriptionLevel);
        // Holds back the restore of the scroll position until the adapter has items, so a saved
        // position is not lost while the first page is still loading.
        adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        adapter.setListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = MealPlansBinding.inflate(inflater, container, false);
        return requireBinding().getRoot();
    }

    /**
     * Get a binding reference, throw an exception if we're not between onCreateView and
     * onDestroyView.
     */
    private MealPlansBinding requireBinding() {
        return Objects.requireNonNull(binding);
    }
}
