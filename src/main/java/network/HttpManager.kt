package network

import okhttp3.Callback
import okhttp3.RequestBody

/** Placeholder for issue 8 (the recognition service's client): only what CardScanClickListener calls. */
class HttpManager private constructor() {
    fun post(url: String, body: RequestBody, callback: Callback): Unit = TODO("issue 8")

    companion object {
        private val instance = HttpManager()

        @JvmStatic
        fun getInstance(): HttpManager = instance
    }
}
