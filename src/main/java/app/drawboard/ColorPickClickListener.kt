package app.drawboard

import android.view.View
import app.color.ColorResources
import app.colorpicker.ColorPickerDialogBuilder
import app.palette.PaletteController
import app.util.SessionCallbackAdapter
import com.hbsll.linghuixiaoyuandi.R

class ColorPickClickListener(
    val fragment: DrawToolFragment,
    val panel: PaletteController
) : View.OnClickListener {
    /**
     * Each click builds a new dialog that starts at colorPrimary. The chosen colour reaches the
     * panel only through the OK listener.
     */
    override fun onClick(v: View?) {
        val builder = ColorPickerDialogBuilder(fragment.requireActivity())
        builder.builder.setTitle("Choose color")
        builder.setInitialColor(
            ColorResources.Impl.getColor(
                fragment.requireContext(),
                R.color.colorPrimary
            )
        )
        builder.builder.setPositiveButton(
            "OK",
            ColorPickerDialogBuilder.ColorDialogOkListener(builder, SessionCallbackAdapter(panel))
        )
        val dialog = builder.build()
        dialog.show()
    }
}
