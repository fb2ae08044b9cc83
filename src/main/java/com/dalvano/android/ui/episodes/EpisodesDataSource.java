/*
 * Paging source for the episode list. loadInitial requests the first page with default query
 * arguments, and loadAfter requests the page named by the current key. Each enqueues its call
 * asynchronously with a callback object that turns the response into list items and the next key.
 * Loading before the first page is not supported.
 */
package com.dalvano.android.ui.episodes;

import androidx.paging.PageKeyedDataSource;

import com.dalvano.android.api.ApiService;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;

public final class EpisodesDataSource extends PageKeyedDataSource<Long, Object> {
  private ApiService keytoApi;

  /**
   * Leaves the API client null; the load methods check for that before building a call.
   */
  public EpisodesDataSource() {
  }

  public EpisodesDataSource(ApiService client) {
    this();
    Intrinsics.checkNotNullParameter(client, "client");
    this.keytoApi = client;

  }

  @Override
  public void loadInitial(LoadInitialParams<Long> params, LoadInitialCallback<Long, Object> callback) {
    Intrinsics.checkNotNullParameter(params, "params");
    Intrinsics.checkNotNullParameter(callback, "callback");

    Call call = null;

    if (this.keytoApi != null) {
      // Both query arguments keep their default values
      call = ApiService.ApiDefaults.getContentEpisodes(keytoApi, null, null, 3, null);
    }

    if (call != null) {
      Callback pageCallback = new InitialPageCallback(callback);
      call.enqueue(pageCallback);
    }
  }

  @Override
  public void loadAfter(LoadParams<Long> params, LoadCallback<Long, Object> callback) {
    Intrinsics.checkNotNullParameter(params, "params");
    Intrinsics.checkNotNullParameter(callback, "callback");

    Call call = null;

    // The page key goes out as its decimal string, so key 2 requests "2".
    if (this.keytoApi != null) {
      // The second query argument keeps its default value
      call = ApiService.ApiDefaults.getContentEpisodes(keytoApi,
          String.valueOf(((Number) params.key).longValue()), null, 2, null);
    }

    if (call != null) {
      Callback pageCallback = new AfterPageCallback(params, callback);
      call.enqueue(pageCallback);
    }
  }

  /**
   * The initial load reports a null previous key, so paging does not ask for earlier pages, and
   * this method delivers nothing.
   */
  @Override
  public void loadBefore(LoadParams<Long> params, LoadCallback<Long, Object> callback) {
    Intrinsics.checkNotNullParameter(params, "params");
    Intrinsics.checkNotNullParameter(callback, "callback");

  }
}
