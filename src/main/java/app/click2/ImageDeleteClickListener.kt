/*
 * Selector 1 deletes the album screen's current photo from disk and drops it from the path list.
 * It then closes the screen if no photos remain, or otherwise shows a neighbouring photo with
 * Glide. Selector 0 passes the click to a wrapped listener, and any other value opens the feedback
 * screen from the about fragment.
 */
package app.click2

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.ralrobex.scanlibrary.camera.NewAlbumActivity
import com.valbelix.setting.FeedBackSettingActivity
import fragments.FragmentAbout
import java.io.File

/**
 * ImageDeleteClickListener：相册删除 / 反馈入口。
 *
 * - selector=0：`target` 为 [View.OnClickListener]
 * - selector=1：`target=NewAlbumActivity`，删除当前图片并切换
 * - 其他：`target` 为 [FragmentAbout]，跳转反馈设置页
 */
class ImageDeleteClickListener(
    @JvmField val target: Any,
    @JvmField val selector: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (selector) {
            0 -> (target as View.OnClickListener).onClick(v)
            1 -> {
                val activity = target as NewAlbumActivity
                   // 删除当前图片
                   val currentPath = activity.photoPaths[activity.currentIndex]
                   // The result of delete() is not checked, so the path is removed from the list
                   // whatever happens to the file. Removing by value drops only the first entry
                   // equal to this path, and the list is replaced with a new one.
                   File(currentPath).delete()

                   // 从列表中移除
                   activity.photoPaths = activity.photoPaths - activity.photoPaths[activity.currentIndex]

                   if (activity.photoPaths.isEmpty()) {
                       Toast.makeText(activity, "没有照片了！", Toast.LENGTH_SHORT).show()
                       activity.finish()
                   } else {
                       // 调整索引
                       if (activity.currentIndex > 0) {
                           // Stepping back keeps the index in range. For example, with [a, b, c]
                           // at index 2, deleting c leaves [a, b] and index 1 shows b.
                           activity.currentIndex--
                       } else {
                           // At index 0 the index stays 0, which now points at the photo that
                           // followed. For example, [a, b, c] at 0 becomes [b, c], which shows b.
                           activity.currentIndex = 0
                       }
                       // 显示调整后索引处的图片
                       Glide.with(activity)
                           .load(activity.photoPaths[activity.currentIndex])
                           .into(activity.imageView!!)
                   }
            }
            else -> (target as FragmentAbout).startActivity(
                Intent(
                    (target as FragmentAbout).requireActivity(),
                    FeedBackSettingActivity::class.java
                )
            )
        }
    }
}
