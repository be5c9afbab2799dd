package files

import android.os.AsyncTask
import androidx.fragment.app.Fragment
import java.io.File

/** File convert: a chosen file converted once storage may be written. */
class FileConvertFragment : Fragment() {
    var selectedFile: File? = null

    @Suppress("DEPRECATION")
    inner class ConvertTask(private val target: File?) : AsyncTask<Void, Void, Void?>() {
        @Deprecated("AsyncTask")
        override fun doInBackground(vararg params: Void?): Void? = null
    }
}
