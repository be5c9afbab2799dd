/*
 * Dismisses the loading dialog, then stores the token bean on the activity, so a null result
 * leaves discernToken null.
 */
package app.camera.listeners

import com.ralrobex.scanlibrary.bean.DiscernTokenBean
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity

class DiscernTokenCallback(
    private val activity: NewCameraMagnifygActivity
) : (Any?) -> Unit {
    
    override fun invoke(result: Any?) {
        val bean = result as DiscernTokenBean?
        activity.loadingDialog?.dismiss()
        activity.discernToken = bean
    }
}
