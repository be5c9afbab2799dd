/*
 * Routes a click by kind. Kind 0 opens PictureGreyActivity from a DrawBoardFragment, 1 forwards
 * the click, 2 backs out of PictureGreyActivity, 3 loads a SaveEndActivity's image scaled to its
 * view and saves it, and any other kind opens settings from NotesMainActivity. Kind 3 decodes the
 * file twice: first only its bounds, then its pixels at a power-of-two sample size.
 */
package app.drawboard

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import app.tasks.SaveBitmapTask
import helper.ImageSaver
import com.ralrobex.pic_toolslibrary.PictureGreyActivity
import com.ralrobex.pic_toolslibrary.pdf.base.SaveEndActivity
import com.valbelix.setting.SettSetActivity
import com.example.tallynotes.ui.NotesMainActivity

class PictureClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = target as DrawBoardFragment
                fragment.startActivity(Intent(fragment.requireActivity(), PictureGreyActivity::class.java))
            }
            1 -> (target as View.OnClickListener).onClick(v)
            2 -> (target as PictureGreyActivity).onBackPressed()
            3 -> {
                val activity = target as SaveEndActivity
                // The !! throws if imageView is null, and the view's measured size is the target
                // size for decoding.
                val imageView = activity.imageView!!
                val imagePath = activity.imagePath
                val options = BitmapFactory.Options()
                var sampleSize = 1
                // With inJustDecodeBounds set, this decode only fills outWidth and outHeight and
                // allocates no pixels.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(imagePath, options)
                val (reqWidth, reqHeight) = imageView.measuredWidth to imageView.measuredHeight
                val (height, width) = options.outHeight to options.outWidth
                // Example: a 4000x3000 image in a 1000x750 view gives halves 2000 and 1500. At
                // size 1 both still cover the view, so it becomes 2. At 2, 1000 and 750 still
                // cover it, so it becomes 4. At 4, 500 falls short, so sampleSize is 4 and the
                // bitmap decodes at 1000x750.
                if (height > reqHeight || width > reqWidth) {
                    val halfHeight = height / 2
                    val halfWidth = width / 2
                    // Double the sample size while the halved image still covers the view
                    while (halfHeight / sampleSize >= reqHeight && halfWidth / sampleSize >= reqWidth) {
                        sampleSize *= 2
                    }
                }
                options.inSampleSize = sampleSize
                options.inJustDecodeBounds = false
                imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath, options))
                val drawable = imageView.drawable
                // The bitmap just set on the view is read back and saved on a background thread,
                // after ImageSaver.prepare.
                val bitmap = (drawable as BitmapDrawable).bitmap
                ImageSaver.prepare(activity)
                // The save runs on a new thread, so the click handler returns without waiting for
                // the write.
                Thread(SaveBitmapTask(activity, bitmap)).start()
            }
            else -> {
                val activity = target as NotesMainActivity
                activity.startActivity(Intent(activity, SettSetActivity::class.java))
            }
        }
    }
}
