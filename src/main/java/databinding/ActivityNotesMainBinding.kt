/*
 * Binds activity_notes_main by finding its five buttons once, at construction; it has no variables
 * or observed fields, so every ViewDataBinding hook does nothing or answers false.
 */
package databinding

import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.hbsll.linghuixiaoyuandi.R

/** The data binding of activity_notes_main: its five buttons, no variables. */
class ActivityNotesMainBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    /**
     * Each property has a non-null type, so an id missing from root throws at construction.
     */
    val pictureBtn: Button = root.findViewById(R.id.pictureBtn)
    val mainMenuBtn: Button = root.findViewById(R.id.mainMenuBtn)
    val toolBtn: Button = root.findViewById(R.id.toolBtn)
    val navBtn: Button = root.findViewById(R.id.navBtn)
    val cameraBtn: Button = root.findViewById(R.id.cameraBtn)

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}
