/*
 * Builds the text-result dialog from its layout and looks up its two state layouts and its views
 * once, in init, into public nullable fields; copy and close get handlers built with the dialog.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.click.handlers.ClipboardClickRouter
import app.click.handlers.FeedbackClickRouter
import com.hbsll.linghuixiaoyuandi.R

/**
 * The text-recognition result dialog: a progress state, then the result state with the photo and
 * the recognised lines ([feedbackText]); 复制 copies them, 关闭 closes it.
 */
class FeedbackDialog(context: Context, style: Int) : Dialog(context, style) {
    /**
     * Keeps the context the dialog was built with, in a settable field of its own.
     */
    var hostContext: Context? = context
    var feedbackText: String? = null
    var progressLayout: View? = null
    var resultLayout: View? = null
    var actionText: TextView? = null
    var resultText: TextView? = null
    var previewImage: ImageView? = null

    init {
        setContentView(R.layout.dialog_feedback)
        progressLayout = findViewById(R.id.progress_layout)
        resultLayout = findViewById(R.id.result_layout)
        actionText = findViewById(R.id.action_text)
        resultText = findViewById(R.id.result_text)
        // These fields are nullable, so a view missing from the layout leaves null here instead of
        // failing in init.
        previewImage = findViewById(R.id.preview_image)
        findViewById<View>(R.id.copy_button)!!.setOnClickListener(ClipboardClickRouter(this, 4))
        findViewById<View>(R.id.close_button)!!.setOnClickListener(FeedbackClickRouter(this, 4))
    }
}
