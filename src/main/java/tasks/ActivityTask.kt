/*
 * Calls updateFlashButton on target when run; target must be the magnifier activity, or the cast
 * throws.
 */
package tasks

import com.ralrobex.scanlibrary.camera.XinFangDaCameraActivity

/** kind 1: after the torch request completes, the magnifier redraws its flash button. */
class ActivityTask(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        (target as XinFangDaCameraActivity).updateFlashButton()
    }
}
