/*
 * Loads meal ideas page by page from the api client for the paging library and wraps each MealIdea
 * in a MealIdeaDecorator. loadInitial fetches the first page and gives the library 2 as the next
 * key. Each loadAfter then fetches the page for its key and reports that key plus one, so the keys
 * run 2, 3, 4 and on. Both loads are asynchronous Retrofit calls and share only the client field,
 * which the one-argument constructor sets. No previous key is ever reported, so loading only moves
 * forward.
 */
package com.dalvano.android.ui.foodMealIdeas;

import androidx.paging.PageKeyedDataSource;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.decorators.food.MealIdeaDecorator;
import com.dalvano.android.models.MealIdea;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The page-keyed data source used by the MealIdeaDataSourceFactory
 * to load pages of meal ideas for the MealIdeasFragment.
 */
public final class MealIdeaDataSource extends PageKeyedDataSource<Long, MealIdeaDecorator> {
    /**
     * Stays null when the no-arg constructor is used; both loads then start no request and never
     * call their callback.
     */
    private ApiService client;

    /* No-arg constructor; without a client nothing is loaded. */
    public MealIdeaDataSource() {
        super();
    }

    /* Loads the page after the one keyed by params. */
    @Override
    public void loadAfter(PageKeyedDataSource.LoadParams<Long> params, PageKeyedDataSource.LoadCallback<Long, MealIdeaDecorator> callback)  {
        // The key is sent as its decimal string, so key 2 requests "2".
        Call model = (client != null) ?
           ApiService.ApiDefaults.getFoodMealIdeas(client, String.valueOf(params.key.longValue()), null, 2, null) :
           null;
        if (model != null) {
            model.enqueue(
                new Callback()  {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onResponse(Call call, Response response)  {
                        if (response.isSuccessful())  {
                            // The next key is derived from this request's key; a load for key 2
                            // reports 3 for the following load.
                            long nextPage = params.key.longValue() + 1L;

                            List<MealIdea> sourceData = (List<MealIdea>) response.body();
                            // A successful response without a body returns here, and the callback
                            // is not called for this load.
                            if (sourceData == null) { return; }

                            List<MealIdeaDecorator>  decoratedData = new ArrayList<>();
                            List<MealIdeaDecorator> results = new ArrayList<>(sourceData.size());
                            for (MealIdea it : sourceData) {
                                results.add(new MealIdeaDecorator(it));
                            }

                            decoratedData.addAll(results);

                            // Reached only for a successful response with a non-null body.
                            callback.onResult(decoratedData, nextPage);
                        }
                    }
                    @Override
                    public void onFailure(Call call, Throwable throwable)  {
                    }
                }
            );
        }
    }

    /* Pages before the first one are never loaded. */
    @Override
    public void loadBefore(PageKeyedDataSource.LoadParams<Long> params, PageKeyedDataSource.LoadCallback<Long, MealIdeaDecorator> callback) { }

    /* Loads the first page. */
    @Override
    public void loadInitial(PageKeyedDataSource.LoadInitialParams<Long> params, PageKeyedDataSource.LoadInitialCallback<Long, MealIdeaDecorator> callback) {
        // The first request passes no page value, and params.requestedLoadSize is not read, so the
        // server decides how many items the first page holds.
        Call model = (client != null) ?
                ApiService.ApiDefaults.getFoodMealIdeas(client, null, null, 3, null) :
                null;
        if (model != null) {
            model.enqueue(
                new Callback()  {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onResponse(Call call, Response response)  {
                        if (response.isSuccessful())  {

                            List<MealIdea> sourceData = (List<MealIdea>) response.body();
                            if (sourceData == null) { return; }

                            List<MealIdeaDecorator>  decoratedData = new ArrayList<>();
                            List<MealIdeaDecorator> results = new ArrayList<>(sourceData.size());
                            for (MealIdea it : sourceData) {
                                results.add(new MealIdeaDecorator(it));
                            }

                            decoratedData.addAll(results);

                            // A null previous key tells the paging library that nothing comes
                            // before this page; 2L becomes the key of the first loadAfter.
                            callback.onResult(decoratedData, null, 2L);
                        }
                    }
                    @Override
                    public void onFailure(Call call, Throwable throwable)  {
                    }
                }
            );
        }
    }

    /**
     * MealIdeaDataSourceFactory.create calls this constructor for every new source.
     */
    public MealIdeaDataSource(ApiService client) {
        this();
        this.client = client;
    }
}
