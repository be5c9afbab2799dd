/*
 * Wraps the card scan layout, looking up its image, two buttons and result text once, when the
 * binding is built.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.hbsll.linghuixiaoyuandi.R

/** The views of activity_card_scan. */
class CardScanBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each lookup runs in the constructor, and the properties are non-null, so a missing id throws
     * at construction.
     */
    val cardImage: ImageView = rootView.findViewById(R.id.card_image)
    val uploadButton: View = rootView.findViewById(R.id.upload_button)
    val recognizeButton: View = rootView.findViewById(R.id.recognize_button)
    val resultText: TextView = rootView.findViewById(R.id.result_text)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The layout is inflated without a parent, so the root's layout_ attributes are dropped.
         */
        fun inflate(inflater: LayoutInflater) = CardScanBinding(inflater.inflate(R.layout.activity_card_scan, null))
    }
}
