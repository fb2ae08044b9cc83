/*
 * Creates a new EpisodesDataSource, bound to the same API client, each time paging asks for one,
 * for example after an invalidation. Each new source is posted into a fresh LiveData, which
 * getSourceLiveData then returns. Because postValue is asynchronous, getValue on it stays null
 * until the main thread has run the post.
 */
package com.dalvano.android.ui.episodes;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.dalvano.android.api.ApiService;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodesDataSourceFactory extends DataSource.Factory<Long, Object> {
  private MutableLiveData<EpisodesDataSource> sourceLiveData;
  private ApiService keytoApi;

  public EpisodesDataSourceFactory(ApiService client) {
    super();
    Intrinsics.checkNotNullParameter(client, "client");

    this.keytoApi = client;
    this.sourceLiveData = new MutableLiveData();
  }

  public final MutableLiveData<EpisodesDataSource> getSourceLiveData() {
    return this.sourceLiveData;
  }


  @Override
  public DataSource<Long, Object> create() {
    EpisodesDataSource dataSource = new EpisodesDataSource(this.keytoApi);
    this.sourceLiveData = new MutableLiveData();
    ((MutableLiveData) this.sourceLiveData).postValue(dataSource);
    return (DataSource<Long, Object>)dataSource;
  }

}
