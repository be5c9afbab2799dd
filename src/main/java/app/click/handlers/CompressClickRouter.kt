/*
 * Runs one action per click, chosen by the type code: 0 opens the offline coloring list for a
 * category, 1 puts a drawing screen into draw mode, 2 passes the click on, 3 compresses the picked
 * image, and any other code confirms and closes a compress dialog. The compress path reads the
 * bitmap and the quality slider from the activity, writes a JPEG, and stores the result back on
 * the activity, and then shows it and opens the output folder.
 */
package app.click.handlers

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import com.tapadoo.alerter.Alerter
import cn.hzw.doodledemo.TuyaActivity
import com.base.toolslibrary.activity.draw.DrawActivity
import com.base.toolslibrary.view.PaletteView
import com.ralrobex.pic_toolslibrary.PCCompressActivity
import com.example.coloring_book.activity.OffLineTypeActivity
import com.hbsll.linghuixiaoyuandi.R
import dialog.CompressDialog
import utils.ImageFileOpener

class CompressClickRouter(
    val target: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // Starts OffLineTypeActivity with the category name in the classify extra.
            0 -> {
                val activity = target as TuyaActivity
                activity.startActivity(
                    Intent(activity, OffLineTypeActivity::class.java)
                        .putExtra("classify", "曼茶罗")
                )
            }
            // Marks the save card as selected and the clear card as idle, then switches the
            // palette to drawing.
            1 -> {
                val activity = target as DrawActivity
                activity.saveCard.setCardBackgroundColor(
                    activity.resources.getColor(R.color.SelectedBackColor)
                )
                activity.clearCard.setCardBackgroundColor(
                    activity.resources.getColor(R.color.appbarColor)
                )
                activity.paletteView.setMode(PaletteView.Mode.DRAW)
            }
            2 -> (target as View.OnClickListener).onClick(v)
            3 -> {
                val activity = target as PCCompressActivity
                // Without a picked bitmap there is nothing to compress, so a warning banner is
                // shown instead.
                if (activity.bitmap == null) {
                    Alerter.create(activity).apply {
                        setTitle(R.string.warm_tips)
                        setText(R.string.please_select_pic)
                        setBackgroundColorInt(activity.resources.getColor(R.color.error))
                    }.show()
                } else {
                    try {
                        val compressedFileName = activity.sourceFile.name
                        val compressor = PCCompressActivity.Compressor(activity)
                        // Width and height come from the loaded bitmap, and quality is the seek
                        // bar's progress value used as it is.
                        compressor.width = activity.bitmap!!.width.toFloat()
                        compressor.height = activity.bitmap!!.height.toFloat()
                        compressor.quality = activity.binding.qualitySeekBar.progress
                        compressor.format = Bitmap.CompressFormat.JPEG
                        // The output keeps the source file's name and goes under
                        // toolsbox/compress/ in the app's files directory.
                        compressor.fileName = compressedFileName
                        compressor.outputDir = activity.filesDir.absolutePath + "/toolsbox/compress/"
                        // compressedFile must be set here, before the preview, the size text and
                        // the banner below read it.
                        activity.compressedFile = compressor.compress(activity.sourceFile)
                        activity.binding.previewImage.setImageBitmap(
                            BitmapFactory.decodeFile(activity.compressedFile.getAbsolutePath())
                        )
                        // Shows the compressed file's byte length after it passes through the
                        // activity's formatSize.
                        activity.binding.sizeText.text = "Size : ${activity.formatSize(activity.compressedFile.length())}"
                        Alerter.create(activity).apply {
                            setTitle(R.string.quality_success)
                            setText(
                                "${activity.getString(R.string.save_to)}${activity.filesDir.absolutePath}/toolsbox/compress/$compressedFileName"
                            )
                            setBackgroundColorInt(activity.resources.getColor(R.color.success))
                        }.show()
                        // The opener is created on the first successful compression and reused on
                        // later clicks.
                        if (activity.imageFileOpener == null) {
                            activity.imageFileOpener = ImageFileOpener(activity)
                        }
                        activity.imageFileOpener?.open(
                            activity.filesDir.absolutePath + "/toolsbox/compress/",
                            "image/*"
                        )
                    } catch (e: Exception) {
                        // Compression failures are ignored.
                    }
                }
            }
            else -> {
                // Notifies the confirm callback, if one is set, before dismissing the dialog.
                val dialog = target as CompressDialog
                dialog.dismissCallback?.onConfirm()
                dialog.dismiss()
            }
        }
    }
}
