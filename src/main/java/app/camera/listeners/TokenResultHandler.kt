/*
 * Takes the token request result and dismisses the progress dialog if present. It then stores the
 * token on CardScanActivity.
 */
package app.camera.listeners

import com.ralrobex.scanlibrary.bean.DiscernTokenBean
import com.ralrobex.scanlibrary.camera.CardScanActivity

import kotlin.jvm.internal.Lambda

class TokenResultHandler(val activity:CardScanActivity):Function1<Any?,Unit>,Lambda<Unit>(1){
    override fun invoke(p1: Any?) {
        // A null result passes this cast and clears tokenBean.
        var result = p1 as DiscernTokenBean?
        if (activity.progressDialog != null) {
            activity.progressDialog?.dismiss()
        }
        activity.tokenBean = result
    }
}
