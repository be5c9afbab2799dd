package helper

import android.app.Activity

/** Placeholder for issue 3 (the one ActionHelper, the image pick): only what the settings issue's listener files call. */
class ActionHelper private constructor() {
    fun pickImage(activity: Activity, callback: Any): Unit = TODO("issue 3")

    companion object {
        @JvmStatic
        val instance = ActionHelper()

        @JvmStatic
        fun request(activity: Activity, callback: Any): Unit = TODO("issue 3")
    }
}
