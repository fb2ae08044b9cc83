/*
 * Turns the first page's response into the list's opening items. A fixed preamble comes first: the
 * header marker, the "Trailer" title, the trailer marker and the "Episodes" title. One
 * EpisodeDecorator follows for each returned episode. A successful result reports no previous key
 * and 2 as the next key, so later loads start at page 2.
 */
package com.dalvano.android.ui.episodes;

import androidx.paging.PageKeyedDataSource;

import com.dalvano.android.decorators.EmptyMarkerOne;
import com.dalvano.android.decorators.EmptyMarkerTwo;
import com.dalvano.android.decorators.EpisodeDecorator;
import com.dalvano.android.decorators.LabeledItem;
import com.dalvano.android.models.Episode;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class InitialPageCallback implements Callback {
  final PageKeyedDataSource.LoadInitialCallback<Long, Object> callback;

  InitialPageCallback(PageKeyedDataSource.LoadInitialCallback<Long, Object> callback) {
    this.callback = callback;
  }

  @Override
  public void onResponse(Call call, Response response) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(response, "response");
    if (response.isSuccessful()) {
      List<?> body = (List<?>) response.body();
      // A null body leaves the load callback uncalled.
      if (body != null) {
        Intrinsics.checkNotNullExpressionValue(body, "response.body() ?: return");

        List<Object> items = new ArrayList<>();
        items.add(new EmptyMarkerOne());
        items.add(new LabeledItem("Trailer", null, null, null, 14, null));
        items.add(new EmptyMarkerTwo());
        items.add(new LabeledItem("Episodes", null, null, null, 14, null));

        for (Object episode : body) {
          items.add(new EpisodeDecorator((Episode) episode));
        }

        // For a body of three episodes this hands over seven items, with the episodes at positions
        // 4 to 6.
        this.callback.onResult(items, null, 2L);
      }
    } else {
      // An unsuccessful response yields an empty list with no keys in either direction, so nothing
      // further is loaded.
      this.callback.onResult(new ArrayList<>(), null, null);
    }
  }

  @Override
  public void onFailure(Call call, Throwable throwable) {
    // Complete the load with no items and no next key so paging does not hang.
    this.callback.onResult(new ArrayList<>(), null, null);
  }
}
