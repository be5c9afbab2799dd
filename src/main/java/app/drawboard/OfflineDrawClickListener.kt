/*
 * Dispatches a click by kind to one of four actions, casting target per kind: opening TuyaActivity
 * in offline mode from a DrawBoardFragment, forwarding the click, opening the about screen from
 * the tools settings activity, or having ImgDetailsActivity handle its image with false. Any kind
 * above 2 or below 0 takes the last branch.
 */
package app.drawboard

import android.content.Intent
import cn.hzw.doodledemo.TuyaActivity
import com.valbelix.setting.AboutToolSetActivity
import com.ralrobex.pic_toolslibrary.PicToolsSettingActivity
import com.ralrobex.scanlibrary.img.ImgDetailsActivity
import android.view.View

class OfflineDrawClickListener(val target: Any, val kind: Int) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        when (kind) {
            0 -> {
                val fragment = target as DrawBoardFragment
                // The title and mode extras are what set this launch apart from the one in
                // ToolActionClickListener, which sends mode category.
                val intent = Intent(fragment.requireContext(), TuyaActivity::class.java)
                intent.putExtra("title", "离线涂鸦")
                intent.putExtra("mode", "offline")
                fragment.startActivity(intent)
            }
            1 -> {
                (target as View.OnClickListener).onClick(view)
            }
            2 -> {
                val activity = target as PicToolsSettingActivity
                val intent = Intent(activity, AboutToolSetActivity::class.java)
                activity.startActivity(intent)
            }
            else -> {
                (target as ImgDetailsActivity).handleImage(false)
            }
        }
    }
}
