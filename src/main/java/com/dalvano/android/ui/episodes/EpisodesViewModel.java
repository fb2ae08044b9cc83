/*
 * Holds the paged episode list for the episodes screen. The data-source factory and the LiveData
 * of paged lists are both created lazily on first use. The paged list builder asks the factory for
 * a new data source whenever the current one is invalidated, and invalidateDataSource triggers
 * that to reload from the first page.
 */
package com.dalvano.android.ui.episodes;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.utils.LogTagged;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScopeKt;

public final class EpisodesViewModel extends ViewModel implements LogTagged {
  private ApiService keytoApi;
  private final Lazy<EpisodesDataSourceFactory> dataSourceFactory;
  private final Lazy<LiveData<PagedList<Object>>> pagedEpisodes;

  public EpisodesViewModel(ApiService keytoApi) {
    super();
    Intrinsics.checkNotNullParameter(keytoApi, "keytoApi");
    this.keytoApi = keytoApi;
    dataSourceFactory = LazyKt.lazy(() -> new EpisodesDataSourceFactory(getKeytoApi()));
    pagedEpisodes =
        LazyKt.lazy(() -> {
          // Pages hold 25 items each; the initial load size keeps the builder's default.
          PagedList.Config config =
              new PagedList.Config.Builder()
                  .setPageSize(25).build();
          return new LivePagedListBuilder(
              dataSourceFactoryOf(this), config)
              .build();
        });
  }

  public static final EpisodesDataSourceFactory dataSourceFactoryOf(EpisodesViewModel model) {
    return model.getDataSourceFactory();
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    // Stops coroutines launched in this model's viewModelScope once the model is cleared.
    CoroutineScopeKt.cancel(ViewModelKt.getViewModelScope(this), null);
  }

  @Override
  public String getLogTag() {
     return LogTagged.LogTaggedDefaults.defaultLogTag(this);
  }

  public final ApiService getKeytoApi() {
    return keytoApi;
  }


  /**
   * Does nothing while the factory has not yet delivered a source, which includes the time after
   * create until the posted value arrives.
   */
  public final void invalidateDataSource() {
    EpisodesDataSource value = getDataSourceFactory().getSourceLiveData().getValue();
    if (value != null) {
      value.invalidate();
    }
  }

  private EpisodesDataSourceFactory getDataSourceFactory() {
    return (EpisodesDataSourceFactory) dataSourceFactory.getValue();
  }

  public final LiveData<PagedList<Object>> getPagedEpisodes() {
    return (LiveData) pagedEpisodes.getValue();
  }
}
