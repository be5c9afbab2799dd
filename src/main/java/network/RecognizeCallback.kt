/*
 * Bridges OkHttp's callback to ScanViewModel.deliver, keyed by the mode fixed at construction.
 */
package network

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import viewmodel.ScanViewModel
import java.io.IOException

/**
 * Hands a recognition answer to [viewModel], which parses it for [mode] (a scan mode, or
 * [ScanViewModel.MODE_PERMIT] for the permit path) and posts the bean; a failed call posts null.
 */
class RecognizeCallback(val viewModel: ScanViewModel, private val mode: Int = ScanViewModel.MODE_PERMIT) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        viewModel.deliver(mode, null)
    }

    override fun onResponse(call: Call, response: Response) {
        // use closes the response once the body is read; an absent body yields null, the same
        // value a failed call delivers.
        val body = response.use { it.body?.string() }
        viewModel.deliver(mode, body)
    }
}
