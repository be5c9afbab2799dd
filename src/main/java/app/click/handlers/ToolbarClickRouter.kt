/*
 * Runs one action per click, chosen by the type code: 0 opens the offline coloring list for a
 * category, 1 calls redo on the palette view, 2 passes the click on, and any other code calls the
 * compress screen's onBackPressed.
 */
package app.click.handlers

import android.content.Intent
import android.view.View
import cn.hzw.doodledemo.TuyaActivity
import com.base.toolslibrary.activity.draw.DrawActivity
import com.ralrobex.pic_toolslibrary.PCCompressActivity
import com.example.coloring_book.activity.OffLineTypeActivity
import android.view.View.OnClickListener

class ToolbarClickRouter(
    val target: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // The category name travels in the classify extra.
            0 -> {
                val activity = target as TuyaActivity
                activity.startActivity(
                    Intent(activity, OffLineTypeActivity::class.java)
                        .putExtra("classify", "字母")
                )
            }
            1 -> (target as DrawActivity).paletteView.redo()
            2 -> (target as OnClickListener).onClick(v)
            else -> (target as PCCompressActivity).onBackPressed()
        }
    }
}
