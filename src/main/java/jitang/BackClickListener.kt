/*
 * Finishes the daily-text activity for kind 0; any other kind leaves the click doing nothing.
 */
package jitang

import android.view.View
import com.base.toolslibrary.activity.xiaoyanxiaoyu.JiTangXiaoHuaActivity

/** Clicks of the daily-text page; kind 0 is its back button. */
class BackClickListener(private val activity: JiTangXiaoHuaActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) activity.finish()
    }
}
