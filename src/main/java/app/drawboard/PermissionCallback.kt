package app.drawboard

import android.Manifest
import android.widget.Toast
import app.anim.AlertAnimator
import app.callback.PermissionResultListener
import app.checker.PermissionChecker
import app.view.ViewHolderFactory
import com.tapadoo.alerter.Alert
import th.g_2

class PermissionCallback(
    val fragment: DrawToolFragment
) : PermissionResultListener {
    /**
     * Both outcomes first dismiss the alerts attached to the container, then record the result on
     * the fragment. That flag decides what the next save click does.
     */
    override fun onPermissionResult(
        isGranted: Boolean,
        grantedPermissions: List<String>,
        deniedList: List<String>
    ) {
        if (isGranted) {
            // Fade out every alert still attached to the container
            val reference = g_2.b
            val container = reference?.get()
            if (container != null) {
                var index = 0
                val count = container.childCount
                // The loop runs count + 1 times. The final pass, at index == count, finds no
                // child, so only existing children are touched.
                while (index <= count) {
                    val view = container.getChildAt(index)
                    val alert = if (view is Alert) view else null
                    // An alert without a window token is not attached to a window and is skipped.
                    if (alert?.windowToken != null) {
                        val holder = ViewHolderFactory.create(alert)
                        val action = AlertAnimator.createDismissAction(holder, 0.0F, alert)
                        val itemView = holder.viewRef.get()
                        // The dismiss action is attached as an end action, so it runs when this
                        // view's animation finishes.
                        itemView?.animate()?.withEndAction(action)
                    }
                    if (index == count) break
                    index++
                }
            }

            // Set before the follow-up check so the next save click saves directly.
            fragment.getStoragePermission = true
            val checker = PermissionChecker(fragment.activity)
            checker.permission(Manifest.permission.CAMERA)
            checker.setCallback(PermissionResultCallback(fragment))
        } else {
            // Fade out every alert still attached to the container
            val reference = g_2.b
            val container = reference?.get()
            if (container != null) {
                var index = 0
                val count = container.childCount
                while (index <= count) {
                    val view = container.getChildAt(index)
                    val alert = if (view is Alert) view else null
                    if (alert?.windowToken != null) {
                        val holder = ViewHolderFactory.create(alert)
                        val action = AlertAnimator.createDismissAction(holder, 0.0F, alert)
                        val itemView = holder.viewRef.get()
                        itemView?.animate()?.withEndAction(action)
                    }
                    if (index == count) break
                    index++
                }
            }

            // After this, every save click shows the settings toast instead of asking again.
            fragment.refuseStoragePermission = true
            Toast.makeText(fragment.requireActivity(), "这些权限被拒绝: ${deniedList}", 
                Toast.LENGTH_LONG).show()
        }
    }
}
