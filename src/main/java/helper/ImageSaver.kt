package helper

import android.app.Activity

/** Placeholder for issue 3 (the one ImageSaver): only what the app/click2 listeners call. */
object ImageSaver {
    fun prepare(activity: Activity): Unit = TODO("issue 3")
}
