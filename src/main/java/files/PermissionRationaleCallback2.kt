package files

import com.permissionx.guolindev.callback.RequestCallback

class PermissionRationaleCallback2(private val fragment: FileFragment) : RequestCallback {
    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
    }
}
