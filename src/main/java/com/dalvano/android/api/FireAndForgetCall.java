/*
 * Sends a Retrofit Call asynchronously with no caller callback. The response body is dropped, and
 * only HTTP errors and transport failures are logged through Timber.
 */
package com.dalvano.android.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public final class FireAndForgetCall<T> {
    private final Call<T> call;

    public FireAndForgetCall(Call<T> call) {
        this.call = call;
    }

    /**
     * A Retrofit Call can run only once, so calling enqueue a second time on the same wrapper
     * makes Retrofit throw IllegalStateException.
     */
    public final void enqueue() {
        this.call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Only unsuccessful responses are logged; the body is ignored
                if (!response.isSuccessful()) {
                    Timber.w(response.message() + " failed with code " + response.code());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                Timber.e(t);
            }
        });
    }
}
