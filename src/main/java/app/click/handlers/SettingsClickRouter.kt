/*
 * Runs one action per click, chosen by the type code: 0 calls startCategoryActivity with a
 * category name, 1 passes the click on to the target listener, and any other code opens
 * PicToolsSettingActivity from the main tools screen.
 */
package app.click.handlers

import android.content.Intent
import android.view.View
import cn.hzw.doodledemo.TuyaActivity
import com.ralrobex.pic_toolslibrary.PicToolsMainActivity
import com.ralrobex.pic_toolslibrary.PicToolsSettingActivity

class SettingsClickRouter(
    val target: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> (target as TuyaActivity).startCategoryActivity("交通")
            1 -> (target as View.OnClickListener).onClick(v)
            else -> {
                (target as PicToolsMainActivity).startActivity(
                    Intent(target, PicToolsSettingActivity::class.java)
                )
            }
        }
    }
}
