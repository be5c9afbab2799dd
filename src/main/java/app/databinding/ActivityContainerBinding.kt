/*
 * Inflates the container layout and keeps its FrameLayout root. The private constructor leaves
 * inflate as the only way to create one.
 */
package app.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.hbsll.linghuixiaoyuandi.R

/** View binding of R.layout.activity_container: the settings screens' fragment container (R.id.container). */
class ActivityContainerBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityContainerBinding =
            ActivityContainerBinding(inflater.inflate(R.layout.activity_container, null, false) as FrameLayout)
    }
}
