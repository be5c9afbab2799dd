package util

/** Placeholder for issue 8/9: only what CardScanClickListener calls. */
object Base64Encoder {
    fun encode(bytes: ByteArray): String = TODO("issue 8")
}
