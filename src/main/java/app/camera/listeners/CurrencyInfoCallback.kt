/*
 * Handles a currency recognition result for a RecognitionActivity and always dismisses the loading
 * dialog first. When scanMode is 6, the bean goes to NewCameraMagnifygActivity.showCurrencyInfo.
 * Otherwise an ImageSaveView shows the captured image at imagePath next to the Base64 image
 * carried by the bean. A null result only shows a failure toast.
 */
package app.camera.listeners

import android.graphics.BitmapFactory
import android.util.Base64
import android.widget.Toast
import com.bumptech.glide.Glide
import com.ralrobex.scanlibrary.bean.CurrencyInfoBean
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity
import com.ralrobex.scanlibrary.camera.RecognitionActivity
import com.hbsll.linghuixiaoyuandi.R
import imagesave.ImageSaveView

class CurrencyInfoCallback(
    private val activity: RecognitionActivity
) : (Any?) -> Unit {
    
    override fun invoke(result: Any?) {
        val bean = result as CurrencyInfoBean?
        activity.loadingDialog?.dismiss()
        if (bean != null) {
            if (activity.scanMode == 6) {
                NewCameraMagnifygActivity.showCurrencyInfo(activity, bean)
            } else {
                val saveView = ImageSaveView(activity, R.style.dialog)
                val imagePath = activity.imagePath
                saveView.imageData = bean.getImage()
                try {
                    // If the Base64 decode or the bitmap step throws, neither Glide load runs, but
                    // the dialog below still opens with no images set.
                    val imageBase64 = Base64.decode(saveView.imageData, Base64.DEFAULT)
                    val bitmap = BitmapFactory.decodeByteArray(imageBase64, 0, imageBase64.size)
                    Glide.with(saveView.getContext())
                        .asDrawable()
                        .load(imagePath)
                        .into(saveView.binding!!.originalImage)
                    Glide.with(saveView.getContext())
                        .load(bitmap)
                        .into(saveView.binding!!.resultImage)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                saveView.show()
            }
        } else {
            Toast.makeText(activity, "获取信息失败", Toast.LENGTH_SHORT).show()
        }
    }
}
