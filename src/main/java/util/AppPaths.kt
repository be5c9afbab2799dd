package util

import android.content.Context
import android.os.Environment

/** The app's own folders. */
object AppPaths {
    /** The application, for helpers that are called without a Context. */
    internal val app: Context
        get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context

    /** The app's pictures folder on external storage (where the compressed captures go). */
    @JvmStatic
    fun getExternalAppPicturesPath(): String =
        (app.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: app.filesDir).absolutePath
}
