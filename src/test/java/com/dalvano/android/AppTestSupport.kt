package com.dalvano.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dalvano.android.models.User
import com.dalvano.stubs.StubServer
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/**
 * What the job tests share: one stubs server per Robolectric sandbox (the app's AppConfig.BASE_URL is read
 * once per sandbox, from the system property set here before the app first reads it), a user made on the
 * server and signed in the way SignInFragment leaves it (tokens in the app's preferences), and waiting for
 * the app's background work to come back to the main looper.
 */
object AppTestSupport {
    val server: StubServer by lazy {
        StubServer.start(0).also { System.setProperty("dalvano.baseUrl", it.url()) }
    }

    private val http = OkHttpClient()

    /** Makes sure the server runs and the app will point at it; call from @BeforeClass. */
    fun startServer() {
        server.url()
    }

    class TestUser(val email: String, val password: String, val id: String, var accessToken: String)

    /** A new user on the server, signed in on this device; premium buys the subscription on the server. */
    fun signIn(premium: Boolean = false): TestUser {
        val email = "user-${UUID.randomUUID()}@example.com"
        val password = "secret12"
        val id = server.addUser(email, email.substringBefore('@'), password)
        val tokens = post("/oauth/token", null, "email" to email, "password" to password, "grant_type" to "password", "scope" to "user")
        val access = tokens.get("access_token").asString
        if (premium) {
            post("/api/v1/billing/android/subscriptions", access, "token" to "test-purchase", "sku" to "plan_fbozpa84lnzjch", "package_identifier" to "com.dalvano.android")
        }
        User.Companion.setCurrentUser(User())
        User.Companion.getCurrentUser().saveTokens(ApplicationProvider.getApplicationContext(), access, tokens.get("refresh_token").asString)
        return TestUser(email, password, id, access)
    }

    private fun post(path: String, token: String?, vararg fields: Pair<String, String>): com.google.gson.JsonObject {
        val body = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(server.url() + path).post(body)
        if (token != null) request.header("Authorization", "Bearer $token")
        http.newCall(request.build()).execute().use { response ->
            assertTrue("$path: ${response.code}", response.isSuccessful)
            return JsonParser().parse(response.body!!.string()).asJsonObject
        }
    }

    /** Runs the main looper until the condition holds (the app's network and database work comes back there). */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("timed out waiting", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** Starts the activity that [from] started last, as the system would. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        var intent: Intent? = null
        waitUntil { shadowOf(from).peekNextStartedActivity()?.component?.className == type.name }
        intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
