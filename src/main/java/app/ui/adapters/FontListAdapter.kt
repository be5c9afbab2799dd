/*
 * Backs a ListView of font file names, one styled TextView per name.
 */
package app.ui.adapters

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.AddTextPageActivity

/** The font list: each asset of fontstyle/ shown by its name in its own face. */
class FontListAdapter(private val activity: AddTextPageActivity, private val names: Array<String>) : BaseAdapter() {
    override fun getCount() = names.size
    override fun getItem(position: Int) = names[position]
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Recycled rows are reused as they are; new rows get 22sp text and 24px padding.
        val view = convertView as TextView? ?: TextView(activity).apply { textSize = 22f; setPadding(24, 24, 24, 24) }
        // Text after the last dot is dropped, so "Serif.ttf" shows "Serif"; a name without a dot
        // shows whole.
        view.text = names[position].substringBeforeLast('.')
        // A typeface is created from the asset on every bind, including each rebind of a recycled
        // row.
        view.typeface = Typeface.createFromAsset(activity.assets, "fontstyle/" + names[position])
        return view
    }
}
