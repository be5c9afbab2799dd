/*
 * Binds the media screen's back button and two tab labels, found by id when the binding is
 * created. The private constructor leaves inflate as the only entry point.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.hbsll.linghuixiaoyuandi.R

/** The views of activity_sd_sources: the back button and the image and video tabs. */
class ImageTabBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each property is declared non-null, so a view missing from the layout makes construction
     * throw.
     */
    val back: View = rootView.findViewById(R.id.back)
    val imageTab: TextView = rootView.findViewById(R.id.image_tab)
    val videoTab: TextView = rootView.findViewById(R.id.video_tab)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) = ImageTabBinding(inflater.inflate(R.layout.activity_sd_sources, null))
    }
}
