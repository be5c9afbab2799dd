/*
 * Lets the user pick a text file, holds it in selectedFile and converts it in the background. The
 * picker is registered at construction and launched by chooseFile; its result turns the chosen Uri
 * into a File through PdfFiles.copy and shows the file name. After the write permission answer
 * with code 100, ConvertTask converts the text from traditional to simplified Chinese, writes it
 * under external storage and then shows the saved path.
 */
package files

import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.click.CompressClickRouter
import app.fendador.FendaDorClickListener
import com.hankcs.hanlp.dictionary.ts.TraditionalChineseDictionary
import com.hbsll.linghuixiaoyuandi.R
import com.ralrobex.pic_toolslibrary.pdf.PdfFiles
import com.shared.preferences.GlobalPreferenceManager
import java.io.File

/** File convert: a chosen text file converted from traditional to simplified Chinese once storage may be written. */
class FileConvertFragment : Fragment() {
    var selectedFile: File? = null
    private lateinit var nameText: TextView
    /**
     * Registered as a field initializer because a result launcher must be registered before the
     * fragment reaches CREATED.
     */
    private val pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            selectedFile = PdfFiles.copy(requireContext(), uri)
            nameText.text = selectedFile!!.name
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs on each view creation; repeating it only reassigns the same preferences.
        GlobalPreferenceManager.init(requireContext())
        val view = inflater.inflate(R.layout.fragment_file_convert, container, false)
        nameText = view.findViewById(R.id.file_name)
        view.findViewById<View>(R.id.choose_file).setOnClickListener(CompressClickRouter(this, 2))
        view.findViewById<View>(R.id.convert_file).setOnClickListener(FendaDorClickListener(this, 4))
        return view
    }

    /** Storage may be used: the file is chosen next. */
    fun chooseFile() = pickFile.launch("text/plain")

    /** The write request made by the convert button (code 100): granted runs the conversion. */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An empty result, as when the request is interrupted, makes firstOrNull return null, so
        // nothing runs; a refusal or a different request code is ignored too.
        if (requestCode == 100 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) ConvertTask(null).execute()
    }

    @Suppress("DEPRECATION")
    inner class ConvertTask(private val target: File?) : AsyncTask<Void, Void, File>() {
        /** Writes the simplified text as `<external storage>/tools/convert/<name>`. */
        @Deprecated("AsyncTask")
        override fun doInBackground(vararg params: Void?): File {
            val source = selectedFile!!
            // The source's name is kept, so a.txt becomes tools/convert/a.txt and overwrites an
            // earlier result of the same name; mkdirs does nothing when the folder already exists.
            val out = File(File(Environment.getExternalStorageDirectory(), "tools/convert").apply { mkdirs() }, source.name)
            // readText and writeText use UTF-8 by default.
            out.writeText(TraditionalChineseDictionary.convertToSimplifiedChinese(source.readText().toCharArray()))
            return out
        }

        @Deprecated("AsyncTask")
        override fun onPostExecute(result: File) {
            // Runs on the main thread once doInBackground returns.
            nameText.text = "已保存到" + result.path
            Toast.makeText(requireContext(), "转换完成，已保存到" + result.path, Toast.LENGTH_LONG).show()
        }
    }
}
