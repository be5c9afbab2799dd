package files

import androidx.fragment.app.Fragment

/** The file list. */
class FileFragment : Fragment()
