/*
 * Holds the about screen's views as fields, so callers reach them directly. @JvmField exposes each
 * one to Java without getters, and only the root LinearLayout stays private behind getRoot.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of R.layout.activity_about_us_tool; AboutToolSetActivity looks the views up and builds it. */
class AboutUsToolBinding(
    private val rootView: LinearLayout,
    @JvmField val backIv: ImageView,
    @JvmField val includeTitle: ConstraintLayout,
    @JvmField val logo: ImageView,
    @JvmField val nameTv: TextView,
    @JvmField val titleTv: TextView,
    @JvmField val topView: View,
    @JvmField val versionTv: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
