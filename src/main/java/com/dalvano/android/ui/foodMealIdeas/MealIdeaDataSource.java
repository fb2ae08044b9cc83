package com.dalvano.android.ui.foodMealIdeas;

import c.r.y;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.decorators.food.MealIdeaDecorator;
import com.dalvano.android.models.MealIdea;

import java.util.ArrayList;
import java.util.List;

import retrofit2.s;

/**
 * The page-keyed data source used by the MealIdeaDataSourceFactory
 * to load pages of meal ideas for the MealIdeasFragment.
 */
public final class MealIdeaDataSource extends y<Long, MealIdeaDecorator> {
    /**
     * Null when built with the no-arg constructor; then neither load makes a request.
     */
    private ApiService client;

    /* No-arg constructor; without a client nothing is loaded. */
    public MealIdeaDataSource() {
        super();
    }

    /* Loads the page after the one keyed by params. */
    @Override
    public void k(y.d_2<Long> params, y.a<Long, MealIdeaDecorator> callback)  {
        // The requested value is sent as a string, and the next key is that value plus one: a page
        // requested with 2 hands on 3.
        retrofit2.d_2 model = (client != null) ?
           ApiService.ApiDefaults.getFoodMealIdeas(client, String.valueOf(params.a.longValue()), null, 2, null) :
           null;
        if (model != null) {
            model.L(
                new retrofit2.f_2()  {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void a(retrofit2.d_2 call, s response)  {
                        if (response.f())  {
                            long nextPage = params.a.longValue() + 1L;

                            List<MealIdea> sourceData = (List<MealIdea>) response.a();
                            // A successful response with no body delivers nothing.
                            if (sourceData == null) { return; }

                            List<MealIdeaDecorator>  decoratedData = new ArrayList<>();
                            List<MealIdeaDecorator> results = new ArrayList<>(sourceData.size());
                            // Each MealIdea is wrapped one-for-one, keeping the response order.
                            for (MealIdea it : sourceData) {
                                results.add(new MealIdeaDecorator(it));
                            }

                            decoratedData.addAll(results);

                            callback.a(decoratedData, nextPage);
                        }
                    }
                    @Override
                    public void b(retrofit2.d_2 call, Throwable throwable)  {
                    }
                }
            );
        }
    }

    /* Pages before the first one are never loaded. */
    @Override
    public void m(y.d_2<Long> params, y.a<Long, MealIdeaDecorator> callback) { }

    /* Loads the first page. */
    @Override
    public void o(y.c_2<Long> params, y.b_2<Long, MealIdeaDecorator> callback) {
        // The first request sends no page value; the 2L passed below is the key the plus-one
        // sequence of later loads starts from.
        retrofit2.d_2 model = (client != null) ?
                ApiService.ApiDefaults.getFoodMealIdeas(client, null, null, 3, null) :
                null;
        if (model != null) {
            model.L(
                new retrofit2.f_2()  {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void a(retrofit2.d_2 call, s response)  {
                        if (response.f())  {

                            List<MealIdea> sourceData = (List<MealIdea>) response.a();
                            if (sourceData == null) { return; }

                            List<MealIdeaDecorator>  decoratedData = new ArrayList<>();
                            List<MealIdeaDecorator> results = new ArrayList<>(sourceData.size());
                            for (MealIdea it : sourceData) {
                                results.add(new MealIdeaDecorator(it));
                            }

                            decoratedData.addAll(results);

                            callback.a(decoratedData, null, 2L);
                        }
                    }
                    @Override
                    public void b(retrofit2.d_2 call, Throwable throwable)  {
                    }
                }
            );
        }
    }

    /**
     * Delegates to the no-arg constructor, then sets the client that both loads need.
     */
    public MealIdeaDataSource(ApiService client) {
        this();
        this.client = client;
    }
}
