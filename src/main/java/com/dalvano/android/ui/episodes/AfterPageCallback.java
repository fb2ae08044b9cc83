/*
 * Turns the response for one later page of episodes into paging results. A successful list body
 * becomes EpisodeDecorator items, which go to the load callback with the following page key. An
 * unsuccessful response or a failed call completes the load empty with no next key, and that ends
 * forward paging.
 */
package com.dalvano.android.ui.episodes;

import androidx.paging.PageKeyedDataSource;

import com.dalvano.android.decorators.EpisodeDecorator;
import com.dalvano.android.models.Episode;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AfterPageCallback implements Callback {
  final PageKeyedDataSource.LoadParams<Long> params;
  final PageKeyedDataSource.LoadCallback<Long, Object> callback;

  AfterPageCallback(PageKeyedDataSource.LoadParams<Long> params,
      PageKeyedDataSource.LoadCallback<Long, Object> callback) {
    this.params = params;
    this.callback = callback;
  }

  @Override
  public void onResponse(Call call, Response response) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(response, "response");
    if (response.isSuccessful()) {
      // The next key is one past the key just requested, so loading key 2 hands back 3.
      long nextKey = ((Number) params.key).longValue() + 1L;
      List<?> body = (List<?>) response.body();
      // A null body leaves the callback uncalled.
      if (body != null) {
        Intrinsics.checkNotNullExpressionValue(body, "response.body() ?: return");

        List<Object> items = new ArrayList<>();
        for (Object episode : body) {
          items.add(new EpisodeDecorator((Episode) episode));
        }

        this.callback.onResult(items, nextKey);
      }
    } else {
      // An HTTP error completes with a null next key, so no further page is requested.
      this.callback.onResult(new ArrayList<>(), null);
    }
  }

  @Override
  public void onFailure(Call call, Throwable throwable) {
    // Complete the load with no items and no next key so paging does not hang.
    this.callback.onResult(new ArrayList<>(), null);
  }
}
