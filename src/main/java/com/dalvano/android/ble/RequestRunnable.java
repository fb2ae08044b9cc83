/*
 * Wraps a queued request so SerialRequestQueue can post it to its handler, invoking it when run.
 */
package com.dalvano.android.ble;

import kotlin.jvm.functions.Function0;

final class RequestRunnable implements Runnable {
    final Function0 request;

    public final void run() {
        this.request.invoke();
    }

    RequestRunnable(Function0 request) {
        this.request = request;
    }
}
