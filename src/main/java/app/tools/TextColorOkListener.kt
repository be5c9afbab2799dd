/*
 * Applies the picker's last selected colour and ignores the full colour list; when the preview
 * view is absent, only textColor changes.
 */
package app.tools

import android.content.DialogInterface
import com.flask.colorpicker.builder.ColorPickerClickListener
import com.ralrobex.pic_toolslibrary.PictureTextActivity

/** The text-on-picture colour dialog's OK: the chosen colour becomes the text colour and its preview. */
class TextColorOkListener(val activity: PictureTextActivity) : ColorPickerClickListener {
    override fun onClick(d: DialogInterface?, lastSelectedColor: Int, allColors: Array<Int>?) {
        activity.textColor = lastSelectedColor
        activity.binding.colorPreview?.setBackgroundColor(lastSelectedColor)
    }
}
