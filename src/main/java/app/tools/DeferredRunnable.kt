/*
 * Runs one of two deferred actions chosen by kind: 0 opens PicToolsMainActivity and finishes the
 * WelcomeActivity, and any other value calls update(true) on a SettingsCallback.
 */
package app.tools

import android.content.Intent
import com.ralrobex.pic_toolslibrary.PicToolsMainActivity
import com.ralrobex.pic_toolslibrary.WelcomeActivity
import settings.SettingsCallback

class DeferredRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // target must be of the type that kind selects, otherwise this cast throws.
                val activity: WelcomeActivity = target as WelcomeActivity

                activity.startActivity(Intent(activity, PicToolsMainActivity::class.java))
                activity.finish()
            }
            else -> (target as SettingsCallback).update(true)
        }
    }
}
