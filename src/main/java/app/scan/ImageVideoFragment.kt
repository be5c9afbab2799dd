package app.scan

import androidx.fragment.app.Fragment

/** The local images and videos list. */
class ImageVideoFragment : Fragment() {
    fun close(deleted: Boolean) {
    }
}
