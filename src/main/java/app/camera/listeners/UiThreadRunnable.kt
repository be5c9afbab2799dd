/*
 * When run from any thread, this posts an ActivityTask built with 1 onto the activity's UI thread.
 */
package app.camera.listeners

import com.ralrobex.scanlibrary.camera.XinFangDaCameraActivity
import tasks.ActivityTask

class UiThreadRunnable(
    private val activity: XinFangDaCameraActivity
) : Runnable {
    
    override fun run() {
        activity.runOnUiThread(ActivityTask(activity, 1))
    }
}
