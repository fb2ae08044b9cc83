/*
 * Saves a session through the repository and, when it has raw data, uploads it to the server.
 * saveSession sets the processing flag and writes the session locally. It then sends the session's
 * fields with a formatted creation timestamp. A successful reply swaps the local record for the
 * server's copy; any other outcome sets the processing flag back to 0. saveSession does nothing
 * while session is null, so callers must assign it first.
 */
package com.dalvano.android.ui.logSession

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvano.android.api.ApiService
import com.dalvano.android.data.SessionRepository
import com.dalvano.android.models.Session
import com.dalvano.android.utils.LogTagged
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Locale

class LogSessionDetailsViewModel(
    private val keytoApi: ApiService,
    private val sessionRepository: SessionRepository,
) : ViewModel(), LogTagged {
    var session: Session? = null

    fun saveSession() {
        session?.let { session ->
            session.is_processing = session.raw_data != null

            // This write runs in viewModelScope and is not awaited, so the upload below starts
            // without waiting for it to finish.
            viewModelScope.launch {
                sessionRepository.update(session)
            }

            val creationDateTime = session.creation_date_time
            // The pattern gives milliseconds and a numeric offset with no colon, such as +0100. A
            // new formatter is built on every call.
            val isoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale("en_US_POSIX"))
            val creationDateTimeString = isoDateFormat.format(creationDateTime)

            // Without raw data nothing is uploaded, so the processing flag is left unset above.
            session.raw_data?.let { rawData ->
                keytoApi
                    .createSession(
                        session.device_name,
                        session.version,
                        session.device_calibrated_modifier,
                        session.device_calibrated_c_adc,
                        session.voltage_data,
                        session.adc_min_moving_10,
                        session.firmware_version,
                        session.value,
                        rawData,
                        session.feel,
                        session.content,
                        creationDateTimeString,
                    )
                    .enqueue(object : Callback<Session> {
                        // Retrofit calls this for every HTTP reply, including error codes; only
                        // 2xx codes count as successful.
                        override fun onResponse(
                            call: Call<Session>,
                            response: Response<Session>,
                        ) {
                            // If a successful reply has an empty body, nothing is written and the
                            // processing flag stays set.
                            if (response.isSuccessful) {
                                // Store the server's copy and drop the local one
                                response.body()?.let { serverSession ->
                                    CoroutineScope(Dispatchers.Main).launch {
                                        // Both calls run in one coroutine, so the local session is
                                        // deleted only after the server copy has been upserted.
                                        sessionRepository.upsert(serverSession)
                                        sessionRepository.safeDelete(session)
                                    }
                                }
                            } else {
                                // A non-2xx reply clears the processing flag by setting it to 0.
                                CoroutineScope(Dispatchers.Main).launch {
                                    sessionRepository.updateProcessing(session, 0)
                                }
                            }
                        }

                        override fun onFailure(
                            call: Call<Session>,
                            t: Throwable,
                        ) {
                            logger.w(t, "Failed to upload session")
                            // These callbacks launch on a standalone Main scope instead of
                            // viewModelScope, so the writes are not cancelled when the ViewModel
                            // is cleared.
                            CoroutineScope(Dispatchers.Main).launch {
                                sessionRepository.updateProcessing(session, 0)
                            }
                        }
                    })
            }
        }
    }
}
