/*
 * Reports a failed-connection history to the API as a JSON event. sendFailedConnection nests the
 * history under data.history beside fixed source and key fields, sends the text to logEvents, and
 * passes the returned call to FireAndForgetCall to enqueue.
 */
package com.dalvano.android.lib.log;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.api.FireAndForgetCall;
import org.json.JSONObject;

public final class FailedConnectionReporter {
    private final ApiService keytoApi;

    public FailedConnectionReporter(ApiService keytoApi) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keytoApi, "keytoApi");
        this.keytoApi = keytoApi;
    }

    public final void sendFailedConnection(String connectionHistory) {
        // Every throwable, including a checked JSONException from put, leaves this method
        // unchanged through rethrow.
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connectionHistory, "connectionHistory");
            JSONObject data = new JSONObject();
            data.put("history", connectionHistory);
            JSONObject jsonEvent = new JSONObject();
            jsonEvent.put("source", "android");
            jsonEvent.put("key", "failed_connection");
            jsonEvent.put("data", data);
            String event = jsonEvent.toString();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(event, "jsonEvent.toString()");
            retrofit2.Call logEvents = this.keytoApi.logEvents(event);
            new FireAndForgetCall<>(logEvents).enqueue();
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw statement is never reached.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and checks nothing, so the original throwable propagates as it
        // is.
        throw (T) thrown;
    }
}
