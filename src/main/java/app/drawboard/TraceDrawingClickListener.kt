/*
 * Routes clicks for five screens by kind. It opens the tracing drawing screen, relays a click,
 * saves a greyscale picture on a background thread, closes the style screen, or opens the notebook
 * from the notes main screen.
 */
package app.drawboard

import android.content.Intent
import android.view.View
import com.tapadoo.alerter.Alerter
import helper.ImageSaver
import com.base.toolslibrary.draw.Drawing3Activity
import com.ralrobex.pic_toolslibrary.PictureGreyActivity
import com.ralrobex.scanlibrary.img.PicStyleActivity
import com.example.tallynotes.ui.NotebookActivity
import com.example.tallynotes.ui.NotesMainActivity
import com.hbsll.linghuixiaoyuandi.R

/**
 * One listener class serves several screens. kind picks the branch, and target must be the type
 * that branch casts to, or the click throws ClassCastException.
 */
class TraceDrawingClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = target as DrawBoardFragment
                val intent = Intent(fragment.requireContext(), Drawing3Activity::class.java)
                // The extra key is the literal string 标题, so the receiving screen has to read it
                // with that exact string.
                intent.putExtra("标题", "跟踪")
                fragment.startActivity(intent)
            }
            1 -> (target as View.OnClickListener).onClick(v)
            2 -> {
                val activity = target as PictureGreyActivity
                // With no image selected, an alert is shown and no save work is started.
                if (activity.selectedImage == null) {
                    val alert = Alerter.create(activity)
                    alert.setTitle(R.string.warm_tips)
                    alert.setText(R.string.please_select_pic)
                    // The colour comes from Resources.getColor(int), which applies no theme.
                    alert.setBackgroundColorInt(activity.resources.getColor(R.color.error))
                    alert.show()
                } else {
                    // ImageSaver.prepare runs on the click thread before the background thread is
                    // started.
                    ImageSaver.prepare(activity)
                    // SaveTask runs on a new plain Thread, so every tap made while an image is
                    // selected starts another thread.
                    Thread(PictureGreyActivity.SaveTask(activity)).start()
                }
            }
            3 -> (target as PicStyleActivity).finish()
            else -> {
                // Any kind other than 0 to 3 expects a NotesMainActivity.
                val activity = target as NotesMainActivity
                // finish is not called, so the notes screen stays under the notebook in the back
                // stack.
                activity.startActivity(Intent(activity, NotebookActivity::class.java))
            }
        }
    }
}
