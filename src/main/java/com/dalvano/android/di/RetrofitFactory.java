package com.dalvano.android.di;

import com.google.gson.Gson;

/**
 * Each get() asks okHttpClientProvider first, then gsonProvider, and passes both to
 * NetworkModule.provideRetrofit. No result is kept between calls.
 */
public final class RetrofitFactory implements g.a.a<retrofit2.t> {
  private final g.a.a<i.a0> okHttpClientProvider;

  private final g.a.a<Gson> gsonProvider;

  public RetrofitFactory(g.a.a<i.a0> okHttpClientProvider, g.a.a<Gson> gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public retrofit2.t get() {
    return provideRetrofit(okHttpClientProvider.get(), gsonProvider.get());
  }

  public static RetrofitFactory create(g.a.a<i.a0> okHttpClientProvider,
      g.a.a<Gson> gsonProvider) {
    return new RetrofitFactory(okHttpClientProvider, gsonProvider);
  }

  public static retrofit2.t provideRetrofit(i.a0 okHttpClient, Gson gson) {
    return e.b.b_2.c(NetworkModule.provideRetrofit(okHttpClient, gson));
  }
}
