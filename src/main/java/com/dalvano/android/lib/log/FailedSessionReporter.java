/*
 * Sends a failed session's fields through the API client's reportFailedSession call and enqueues
 * that call without waiting for or reading any response.
 */
package com.dalvano.android.lib.log;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.api.FireAndForgetCall;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;

/**
 * Sends the details of a failed session through the API client.
 */
public final class FailedSessionReporter {
    private final ApiService client;

    public FailedSessionReporter(ApiService client) {
        Intrinsics.checkNotNullParameter(client, "client");
        this.client = client;
    }

    public final void report(FailedSession failedSession) {
        Intrinsics.checkNotNullParameter(failedSession, "failedSession");
        // The fields are passed by position, so their order must match the parameters of
        // ApiService.reportFailedSession.
        Call<?> call = this.client.reportFailedSession(
            failedSession.getDeviceName(),
            failedSession.getVersion(),
            failedSession.getDeviceCalibratedModifier(),
            failedSession.getVoltageData(),
            failedSession.getReason(),
            failedSession.getAdcMinMoving10(),
            failedSession.getFirmwareVersion(),
            failedSession.getValue(),
            failedSession.getRawData(),
            failedSession.getCreationDateTime()
        );
        // The call is enqueued asynchronously, so report returns at once and never sees the
        // outcome.
        new FireAndForgetCall<>(call).enqueue();
    }
}
