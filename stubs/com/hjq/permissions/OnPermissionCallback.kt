// Stand-in for XXPermissions' result callback (com.github.getActivity:XXPermissions, not served).
package com.hjq.permissions

interface OnPermissionCallback {
    /** [allGranted] is true when every asked permission was granted. */
    fun onGranted(permissions: List<String>, allGranted: Boolean)

    /** [doNotAskAgain] is true when a denied permission can no longer be asked for. */
    fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {}
}
