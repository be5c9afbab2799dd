// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served): with(activity)
// .permission(...).request(callback) asks Android for the permissions at run time through the
// activity's result registry and reports the grants and denials to the callback;
// startPermissionActivity opens the app's system settings page.
package com.hjq.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

class XXPermissions private constructor(private val context: Context) {
    private val permissions = mutableListOf<String>()

    fun permission(vararg names: String) = apply { permissions.addAll(names) }
    fun permission(names: List<String>) = apply { permissions.addAll(names) }

    fun request(callback: OnPermissionCallback) {
        val activity = context as ComponentActivity
        val asked = permissions.distinct()
        // Only runtime permissions are asked for, through the activity's result registry; unlike
        // XXPermissions, which opens the settings page for special permissions such as the overlay
        // or all-files access, this stub passes them to the runtime request, which reports them as
        // denied.
        val missing = asked.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            callback.onGranted(asked, true)
            return
        }
        val key = "XXPermissions#" + counter.incrementAndGet()
        lateinit var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>
        launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher.unregister()
            val granted = asked.filter { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED || result[it] == true }
            val denied = asked - granted.toSet()
            if (granted.isNotEmpty()) callback.onGranted(granted, denied.isEmpty())
            if (denied.isNotEmpty()) {
                callback.onDenied(denied, denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) })
            }
        }
        launcher.launch(missing.toTypedArray())
    }

    companion object {
        private val counter = AtomicInteger()

        @JvmStatic
        fun with(context: Context) = XXPermissions(context)

        /** Opens the system page of this app, where its permissions can be granted by hand. */
        @JvmStatic
        fun startPermissionActivity(activity: Activity, permissions: List<String>) {
            activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.packageName, null)))
        }
    }
}
