/*
 * Chooses a click action by kind and casts target to match: opening TuyaActivity in category mode,
 * copying the converter's result text to the clipboard, forwarding the click, opening the privacy
 * policy screen, or asking ImgDetailsActivity to handle its current image. Each branch depends on
 * the target matching its kind, otherwise ClassCastException is thrown on click; kinds above 3 or
 * below 0 take the last branch.
 */
package app.drawboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.text.TextUtils
import cn.hzw.doodledemo.TuyaActivity
import com.base.toolslibrary.activity.fendador.FendaDorConvertActivity
import com.ralrobex.pic_toolslibrary.PicToolsSettingActivity
import com.valbelix.setting.PolicyToolsSetActivity
import com.ralrobex.scanlibrary.img.ImgDetailsActivity
import com.google.android.material.snackbar.Snackbar
import com.hbsll.linghuixiaoyuandi.R
import android.view.View

class ToolActionClickListener(val target: Any, val kind: Int) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        when (kind) {
            0 -> {
                val fragment = target as DrawBoardFragment
                val intent = Intent(fragment.requireContext(), TuyaActivity::class.java)
                intent.putExtra("title", "分类涂鸦")
                intent.putExtra("mode", "category")
                fragment.startActivity(intent)
            }
            1 -> {
                    val activity = target as FendaDorConvertActivity
                    // Throws NullPointerException if the activity's binding is still null when the
                    // click arrives.
                    val binding = activity.binding!!
                    val textToCopy = binding.endEt.text.toString()
                    // Empty text copies nothing and shows no message; a missing clipboard service
                    // likewise skips both the copy and the Snackbar.
                    if (!TextUtils.isEmpty(textToCopy)) {
                        val clipboard = activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as? ClipboardManager
                        clipboard?.let {
                            val clip = ClipData.newPlainText("Copied Text", textToCopy)
                            it.setPrimaryClip(clip)
                            // The Snackbar is anchored to the activity's content view and echoes
                            // the copied text back to the user.
                            Snackbar.make(activity.findViewById(android.R.id.content), "已复制: $textToCopy", Snackbar.LENGTH_SHORT).show()
                        }
                    }
            }
            2 -> {
                (target as View.OnClickListener).onClick(view)
            }
            //隐私政策
            3 -> {
                val activity = target as PicToolsSettingActivity
                // CONTENT carries the private_url string resource, resolved through the activity
                // so it follows the current configuration.
                val intent = Intent(activity, PolicyToolsSetActivity::class.java).apply {
                    putExtra("TITLE", "隐私政策")
                    putExtra("CONTENT", activity.getString(R.string.private_url))
                }
                activity.startActivity(intent)

            }
            else -> {
                val activity = target as ImgDetailsActivity
                // Handles the image only when one is loaded; the offline listener calls
                // handleImage(false) without this check.
                if (activity.currentImage != null) {
                    activity.handleImage(true)
                }
            }
        }
    }
}
