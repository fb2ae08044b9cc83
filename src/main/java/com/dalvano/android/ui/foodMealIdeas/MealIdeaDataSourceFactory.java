package com.dalvano.android.ui.foodMealIdeas;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.decorators.food.MealIdeaDecorator;

/**
 * A data source factory for paging and loading meal ideas.
 */
public final class MealIdeaDataSourceFactory  extends DataSource.Factory<Long, MealIdeaDecorator> {
    /* The client that provides an api. */
    private ApiService client;

    /* Public constructor. */
    public MealIdeaDataSourceFactory(ApiService client) {
        super();
        this.client = client;
        // Set here too, so getSourceLiveData returns a non-null holder even before any source is
        // created.
        this.sourceLiveData = new MutableLiveData<>();
    }

    /* Creates a new data source and publishes it as the active one. */
    @Override
    public DataSource<Long, MealIdeaDecorator> create() {
        MealIdeaDataSource dataSource = new MealIdeaDataSource(client);
        // A new holder per source: anyone keeping an earlier holder never sees later sources, so
        // callers must call getSourceLiveData again each time.
        this.sourceLiveData = new MutableLiveData<>();
        sourceLiveData.postValue(dataSource);
        return (dataSource);
    }

    /* The active livedata source, if any. */
    private MutableLiveData<MealIdeaDataSource> sourceLiveData;

    public final MutableLiveData<MealIdeaDataSource> getSourceLiveData() {
        return (this.sourceLiveData);
    }
}
