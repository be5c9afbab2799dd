package util

import android.content.Context

/** Placeholder for issue 8/9 (the one image compressor): only what CardScanClickListener calls. */
object ImageCompressor {
    fun compressQuality(context: Context, path: String?): String = TODO("issue 8")

    fun readFileByBytes(path: String): ByteArray = TODO("issue 8")
}
