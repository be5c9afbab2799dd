/*
 * Keeps one OkHttpClient behind a single instance, so every recognition POST shares its connection
 * pool and timeouts.
 */
package network

import config.AppUrls
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.util.concurrent.TimeUnit

/** The recognition service's client: POSTs to a path under [AppUrls.recognitionBaseUrl]. */
class HttpManager private constructor() {
    /**
     * Connecting may take up to 15 s and each read up to 30 s; past that, the call ends in the
     * callback's onFailure.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /** [url] is relative to the service's base address; the answer goes to [callback] on OkHttp's thread. */
    fun post(url: String, body: RequestBody, callback: Callback) {
        val request = Request.Builder().url(AppUrls.recognitionBaseUrl + url).post(body).build()
        client.newCall(request).enqueue(callback)
    }

    companion object {
        private val instance = HttpManager()

        @JvmStatic
        fun getInstance(): HttpManager = instance
    }
}
