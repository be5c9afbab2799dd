/*
 * Wraps Android's Base64 to give unbroken single-line text for form fields.
 */
package util

import android.util.Base64

object Base64Encoder {
    /** Base64 in one line, as a form field takes it. */
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
