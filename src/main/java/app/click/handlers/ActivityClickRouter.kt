/*
 * Runs one action per click, chosen by the type code fixed at construction: types 0 and 1 and any
 * other code finish the target activity, and 2 and 3 pass the click on to the target as a
 * listener. Each branch casts target, so a target of another class throws ClassCastException.
 */
package app.click.handlers

import android.view.View
import cn.hzw.doodledemo.NewWebViewActivity
import com.base.toolslibrary.activity.dianfei.ElectricalAppliancesActivity
import com.ralrobex.pic_toolslibrary.CaptureScanActivity
import android.view.View.OnClickListener

class ActivityClickRouter(
    val target: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> (target as NewWebViewActivity).finish()
            1 -> (target as ElectricalAppliancesActivity).finish()
            2 -> (target as View.OnClickListener).onClick(v)
            3 -> (target as OnClickListener).onClick(v)
            else -> (target as CaptureScanActivity).finish()
        }
    }
}
