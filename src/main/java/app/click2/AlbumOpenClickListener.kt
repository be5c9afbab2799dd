/*
 * Routes each click by the fixed selector: 0 passes the click and its view to a wrapped listener,
 * 1 opens the album screen from the camera screen, and any other value closes the policy screen.
 * `target` is cast on every click. A selector paired with the wrong target type therefore throws
 * ClassCastException only when the view is tapped.
 */
package app.click2

import android.content.Intent
import android.view.View
import com.ralrobex.scanlibrary.camera.NewAlbumActivity
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity
import com.valbelix.setting.PolicyToolsSetActivity

/**
 * AlbumOpenClickListener：放大镜相机打开相册 / 协议页返回。
 *
 * - selector=0：`target` 为 [View.OnClickListener]
 * - selector=1：`target=NewCameraMagnifygActivity`，点击打开 NewAlbumActivity
 * - 其他：`target=PolicyToolsSetActivity`，点击关闭协议页
 */
class AlbumOpenClickListener(
    @JvmField val target: Any,
    @JvmField val selector: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (selector) {
            0 -> (target as View.OnClickListener).onClick(v)
            1 -> {
                val activity = target as NewCameraMagnifygActivity
                activity.startActivity(Intent(activity, NewAlbumActivity::class.java))
            }
            else -> (target as PolicyToolsSetActivity).finish()
        }
    }
}
