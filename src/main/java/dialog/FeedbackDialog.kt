package dialog

import android.app.Dialog
import android.content.Context

/** The text-recognition result dialog. */
class FeedbackDialog(context: Context, style: Int) : Dialog(context, style) {
    var hostContext: Context? = context
    var feedbackText: String? = null
}
