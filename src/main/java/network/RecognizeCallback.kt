package network

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import viewmodel.ScanViewModel
import java.io.IOException

/** Placeholder for issue 8/9 (the permit recognition answer): only the type CardScanClickListener builds. */
class RecognizeCallback(val viewModel: ScanViewModel) : Callback {
    override fun onFailure(call: Call, e: IOException): Unit = TODO("issue 9")

    override fun onResponse(call: Call, response: Response): Unit = TODO("issue 9")
}
