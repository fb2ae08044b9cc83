/*
 * Shows meal ideas in a RecyclerView, loads them page by page through MealIdeaDataSourceFactory
 * and the paging library, and opens a meal idea when its row is tapped. onCreate fills the public
 * fields through dependency injection, then builds the factory, the adapter and the LiveData paged
 * list. onCreateView and onViewCreated bind the view, observe that list and set up
 * pull-to-refresh. A refresh invalidates the current data source, so the paged list asks the
 * factory for a new one and reloads from the first page.
 */
package com.dalvano.android.ui.foodMealIdeas;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.binding.MealIdeasFragmentBinding;
import com.dalvano.android.decorators.food.MealIdeaDecorator;
import com.dalvano.android.di.AppComponentInjectorKt;
import com.dalvano.android.di.AppInjector;
import com.dalvano.android.models.SubscriptionLevel;
import com.dalvano.android.utils.ScreenViewTracker;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fragment that shows a paged list of meal ideas.
 */
public final class MealIdeasFragment extends Fragment
        implements MealPlanAdapter.OnMealPlanClickListener {
    /* The view binding, set while the view exists. */
    private MealIdeasFragmentBinding binding;
    /* The factory that creates the paged meal idea data sources. */
    private MealIdeaDataSourceFactory dataSourceFactory;
    /* The paged list backing this view. */
    private LiveData<PagedList<MealIdeaDecorator>> pagedList;
    /* The adapter that shows meal ideas in the RecyclerView. */
    private MealPlanAdapter adapter;

    /* The application context. */
    public Context appContext;
    /* The api client. */
    public ApiService keytoApi;
    /* The user's subscription level. */
    public SubscriptionLevel subscriptionLevel;

    /* Provides access to the current non-null binding. */
    private MealIdeasFragmentBinding requireBinding() {
        // Throws NullPointerException if called outside the view's lifetime, for example after
        // onDestroyView has cleared the field.
        return Objects.requireNonNull(this.binding);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inject the fields through the app's DI component.
        AppComponentInjectorKt.injectFragment(this, new Function1<AppInjector, Unit>() {
            @Override
            public Unit invoke(AppInjector it) {
                // Injection must finish before the lines below, because the factory and the
                // adapter read keytoApi, appContext and subscriptionLevel.
                it.injectMealIdeasFragment(MealIdeasFragment.this);
                return Unit.INSTANCE;
            }
        });

        // The factory is created once per fragment instance, so it outlives any recreation of the
        // view, and the paged list keeps using it.
        dataSourceFactory = new MealIdeaDataSourceFactory(this.keytoApi);

        adapter = new MealPlanAdapter(appContext, subscriptionLevel);
        // PREVENT_WHEN_EMPTY holds back scroll restoration until the adapter has items, which
        // matters because pages arrive asynchronously.
        adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        adapter.setListener(this);

        // A page size of 25 is only a hint here: MealIdeaDataSource never reads the requested
        // size, so each page holds whatever the server returns.
        PagedList.Config config =
                new PagedList.Config.Builder()
                        .setPageSize(25)
                        .build();

        // The LiveData starts loading only once it is observed in onViewCreated.
        pagedList = new LivePagedListBuilder<>(dataSourceFactory, config).build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MealIdeasFragmentBinding.inflate(inflater, container, false);
        return requireBinding().getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field lets the destroyed view be released while the fragment lives on;
        // requireBinding then fails until the next onCreateView.
        this.binding = null;
    }

    @Override
    public void onMealPlanSelected(MealIdeaDecorator mealIdeaDecorator) {
        MealIdeasFragmentDirections.ActionMealIdea directions =
                MealIdeasFragmentDirections.actionMealIdea();
        // setMealIdeaId throws IllegalArgumentException if the decorator's id is null.
        directions.setMealIdeaId(mealIdeaDecorator.getId());
        View view = getView();
        // If the fragment has no view, the tap is ignored.
        NavController navController = view != null ? Navigation.findNavController(view) : null;
        if (navController != null) {
            navController.navigate(directions);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A screen view is logged on every resume, including a return from the meal idea screen.
        ScreenViewTracker tracker = new ScreenViewTracker(appContext, "Meal Ideas");
        tracker.logScreenView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The observer is tied to the view's lifecycle, so it is removed when the view is
        // destroyed and registered again for each new view.
        if (pagedList != null) {
            pagedList.observe(getViewLifecycleOwner(), new Observer<PagedList<MealIdeaDecorator>>() {
                @Override
                public void onChanged(PagedList<MealIdeaDecorator> items) {
                    if (items != null) {
                        adapter.submitList(items);
                    }
                    // Every emitted list stops the refresh spinner, including one started by a
                    // swipe.
                    requireBinding().swipeRefreshLayout.setRefreshing(false);
                }
            });
        }

        requireBinding().swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Invalidate the current data source so the list reloads.
                        if (dataSourceFactory != null) {
                            LiveData<MealIdeaDataSource> sourceLiveData = dataSourceFactory.getSourceLiveData();
                            if (sourceLiveData != null) {
                                // Reads the source the factory posted most recently; if none has
                                // been published yet, the swipe invalidates nothing.
                                MealIdeaDataSource source = sourceLiveData.getValue();
                                if (source != null) {
                                    // Invalidating makes LivePagedListBuilder call create() on the
                                    // factory and emit a new list, which the observer above
                                    // submits to the adapter.
                                    source.invalidate();
                                }
                            }
                        }
                    }
                }
        );

        LinearLayoutManager mng = new LinearLayoutManager(appContext);

        requireBinding().recyclerView.setLayoutManager(mng);
        requireBinding().recyclerView.setAdapter(adapter);
    }
}
