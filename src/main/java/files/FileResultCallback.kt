package files

import com.permissionx.guolindev.callback.RequestCallback

/** Placeholder for issue 12 (file convert's storage request): the request's result. */
class FileResultCallback(private val fragment: FileConvertFragment) : RequestCallback {
    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
    }
}
