/*
 * Handles clicks for settings and detail screens, with the type code picking the action and the
 * cast of the untyped target. Type 0 forwards the click. Type 1 confirms and closes a bottom
 * dialog. Type 2 opens the user agreement policy page. Type 3 finishes the PDF conversion
 * activity, and any other value finishes the image details activity.
 */
package app.click

import android.content.Intent
import android.view.View
import dialog.BottomDialog
import com.ralrobex.pic_toolslibrary.PicToolsSettingActivity
import com.valbelix.setting.PolicyToolsSetActivity
import com.ralrobex.pic_toolslibrary.pdf.PdfToImgConversionActivity
import com.ralrobex.scanlibrary.img.ImgDetailsActivity
import com.hbsll.linghuixiaoyuandi.R

class SettingClickRouter(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (this.type) {
            0 -> {
                val delegate = this.target as View.OnClickListener
                delegate.onClick(v)
            }

            1 -> {
                val dialog = this.target as BottomDialog
                val callback = dialog.listener
                // The confirm listener is optional; with no listener the dialog still closes.
                if (callback != null) {
                    callback.onConfirm()
                }
                // Dismissal comes after the callback, so onConfirm runs while the dialog is still
                // showing.
                dialog.dismiss()
            }

            2 -> {
                val activity = this.target as PicToolsSettingActivity
                val intent =Intent(activity, PolicyToolsSetActivity::class.java)
                // The title and the user_url string resource are passed as the TITLE and CONTENT
                // extras for the policy screen.
                intent.putExtra("TITLE", "用户协议")
                intent.putExtra("CONTENT", activity.getString(R.string.user_url))
                activity.startActivity(intent)
            }

            3 -> {
                val activity3 = this.target as PdfToImgConversionActivity
                activity3.finish()
            }

            else -> {
                val activity5 = this.target as ImgDetailsActivity
                activity5.finish()
            }
        }
    }
}
