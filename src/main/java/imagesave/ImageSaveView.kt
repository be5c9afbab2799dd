/*
 * init builds the content view and keeps its views in binding. saveImage turns imageData into a
 * bitmap, writes it with ImageSaver.save and reports every outcome through showResult, so the
 * dialog never dismisses itself either way.
 */
package imagesave

import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaScannerConnection
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.click.handlers.ActivityClickListener
import com.hbsll.linghuixiaoyuandi.R
import helper.ImageSaver

/**
 * The image-recognition result dialog: the original photo beside the processed image
 * ([imageData], Base64); 保存 saves the processed image to storage.
 */
class ImageSaveView(context: Context, style: Int) : Dialog(context, style) {
    var imageData: String? = null
    var binding: Binding? = null

    class Binding(val root: View) {
        val originalImage: ImageView = root.findViewById(R.id.original_image)
        val resultImage: ImageView = root.findViewById(R.id.result_image)
        val saveMessage: TextView = root.findViewById(R.id.save_message)
    }

    init {
        val root = View.inflate(context, R.layout.dialog_image_save, null)
        setContentView(root)
        binding = Binding(root)
        root.findViewById<View>(R.id.save_button).setOnClickListener(ActivityClickListener(this, 4))
    }

    /** Shows how saving went, under the images. */
    fun showResult(title: String, message: String, success: Boolean) {
        binding?.saveMessage?.apply {
            text = "$title：$message"
            setTextColor(if (success) Color.rgb(0x2E, 0x7D, 0x32) else Color.RED)
            visibility = View.VISIBLE
        }
    }

    /** Decodes [imageData] and saves it as a PNG under Pictures, then tells the media scanner. */
    fun saveImage() {
        // Text that is not valid Base64 throws IllegalArgumentException, which becomes null so it
        // ends in the same failure message as undecodable bytes.
        val bytes = try {
            Base64.decode(imageData, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            null
        }
        // decodeByteArray returns null for bytes that are not an image, e.g. valid Base64 of plain
        // text.
        val bitmap = bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        if (bitmap == null) {
            showResult("保存失败", "图片数据无法解析", false)
            return
        }
        // The millisecond time in Image-<millis>.png keeps saves from overwriting one another
        // unless two land in the same millisecond.
        val path = ImageSaver.save(bitmap, "Pictures/recognition", "Image-" + System.currentTimeMillis() + ".png")
        if (path == null) {
            showResult("保存失败", "无法写入存储", false)
        } else {
            // Scanning the new path lets the gallery index it; the nulls mean no MIME type hint
            // and no completion listener.
            MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
            showResult("保存成功", "已保存到：$path", true)
        }
    }
}
