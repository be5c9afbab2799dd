/*
 * Binds activity_body_scan by finding its views once, at construction; with nothing to observe,
 * every ViewDataBinding hook does nothing or answers false.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.hbsll.linghuixiaoyuandi.R

/** The data binding of activity_body_scan: the image, the tags text and the back button, no variables. */
class BodyScanBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val scanImage: ImageView = root.findViewById(R.id.scan_image)
    val tagText: TextView = root.findViewById(R.id.tag_text)
    /**
     * Typed as View, so any kind of view with this id fits; a missing id throws at construction.
     */
    val backButton: View = root.findViewById(R.id.back_button)

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}
