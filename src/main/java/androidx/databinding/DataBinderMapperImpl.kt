/*
 * Maps two layout ids to their binding classes, so a binding can be built from the inflated root
 * view of either layout.
 */
package androidx.databinding

import android.view.View
import com.hbsll.linghuixiaoyuandi.R
import databinding.BodyScanBinding
import databinding.ActivityNotesMainBinding

/** The app's data binding layouts, as the data binding compiler would map them: DataBindingUtil loads this class. */
class DataBinderMapperImpl : DataBinderMapper() {
    override fun getDataBinder(bindingComponent: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        when (layoutId) {
            R.layout.activity_notes_main -> ActivityNotesMainBinding(bindingComponent, view)
            R.layout.activity_body_scan -> BodyScanBinding(bindingComponent, view)
            else -> null
        }

    /**
     * Layouts inflated as several root views are never mapped; this overload returns null for
     * every id.
     */
    override fun getDataBinder(bindingComponent: DataBindingComponent?, view: Array<View>, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String?): Int = 0

    override fun convertBrIdToString(localId: Int): String? = null
}
