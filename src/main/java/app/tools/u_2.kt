package app.tools

import android.content.DialogInterface
import com.flask.colorpicker.builder.ColorPickerClickListener
import com.ralrobex.pic_toolslibrary.PictureTextActivity

/** Placeholder for issue 11 (the text-on-picture colour dialog's OK): only the type PictureTextClickListener kind 1 builds. */
class u_2(val activity: PictureTextActivity) : ColorPickerClickListener {
    override fun onClick(d: DialogInterface?, lastSelectedColor: Int, allColors: Array<Int>?): Unit = TODO("issue 11")
}
