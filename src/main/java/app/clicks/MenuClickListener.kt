/*
 * Handles a click according to an integer action code, casting the untyped target to the type that
 * code expects. Code 0 shows a currency popup for a conversion activity, 1 passes the click on to
 * a listener, and any other code opens the about screen from a settings fragment. A target of the
 * wrong type throws ClassCastException.
 */
package app.clicks

import android.content.Intent
import android.view.View
import android.view.View.OnClickListener
import android.widget.PopupMenu
import com.base.toolslibrary.activity.HuiLvConversionXinActivity
import com.valbelix.setting.AboutToolSetActivity
import settings.Setting4ToolFragment

class MenuClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> run {
                val activity = target as HuiLvConversionXinActivity
                PopupMenu(activity, view!!).apply {
                    // Each item's id and order equal its list index, which
                    // ConversionMenuItemClickListener reads back as the index.
                    activity.currencies.forEachIndexed { index, currency -> menu.add(0, index, index, currency.name) }
                    setOnMenuItemClickListener(ConversionMenuItemClickListener(activity))
                }.show()
            }
            1 -> (target as OnClickListener).onClick(view)
            else -> (target as Setting4ToolFragment).requireActivity().startActivity(Intent(target.requireActivity(), AboutToolSetActivity::class.java))
        }
    }
}
