/*
 * Shows recognised text for a RecognitionActivity after dismissing its loading dialog. A non-null
 * WordInfoBean fills a FeedbackDialog with one line per words_result entry plus the captured image
 * at imagePath. A null result only shows a failure toast.
 */
package app.camera.listeners

import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.ralrobex.scanlibrary.bean.WordInfoBean
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity
import com.ralrobex.scanlibrary.camera.RecognitionActivity
import com.hbsll.linghuixiaoyuandi.R
import dialog.FeedbackDialog

class WordInfoCallback(
    private val activity: RecognitionActivity
) : (Any?) -> Unit {
    
    override fun invoke(result: Any?) {
        val bean = result as WordInfoBean?
        activity.loadingDialog?.dismiss()
        if (bean != null) {
            val saveView = FeedbackDialog(activity, R.style.dialog)
            val imagePath = activity.imagePath
            // Switches the dialog from its progress state to its result state before it is filled.
            saveView.progressLayout?.setVisibility(View.GONE)
            saveView.resultLayout?.setVisibility(View.VISIBLE)
            saveView.actionText?.setVisibility(View.VISIBLE)
            // Each entry's words are followed by a newline, so two entries give "a\nb\n".
            val resultString = StringBuilder()
            // Any exception here is swallowed, and the dialog is still shown with whatever text or
            // image was set before the failure.
            try {
                for (wordsResultBean in bean.getWords_result()) {
                    resultString.append(wordsResultBean.getWords() + "\n")
                }
                saveView.feedbackText = resultString.toString()
                saveView.resultText?.setText(resultString.toString())
                Glide.with(saveView.hostContext!!)
                    .asDrawable()
                    .load(imagePath)
                    .into(saveView.previewImage!!)
            } catch (e: Exception) {
            }
            saveView.show()
        } else {
            Toast.makeText(activity, "获取信息失败", Toast.LENGTH_SHORT).show()
        }
    }
}
