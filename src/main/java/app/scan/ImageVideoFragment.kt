package app.scan

import androidx.fragment.app.Fragment

/** The local images and videos list. */
class ImageVideoFragment : Fragment() {
    /** Placeholder for issue 9: the selection and the actions app.click's routers call. */
    var selectedItems: List<*>? = null

    fun processSelected(deleteAfter: Boolean): Unit = TODO("issue 9")

    fun processAllSelected(deleteAfter: Boolean): Unit = TODO("issue 9")

    fun close(deleted: Boolean) {
    }
}
