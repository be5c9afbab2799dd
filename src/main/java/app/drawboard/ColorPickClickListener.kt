/*
 * Handles a click by building and showing a new color picker dialog on the fragment's activity,
 * starting from the app's primary color and handing the chosen color to a PalettePenColorListener
 * built around the panel.
 */
package app.drawboard

import android.view.View
import androidx.core.content.ContextCompat
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import app.palette.PaletteController
import app.util.PalettePenColorListener
import com.hbsll.linghuixiaoyuandi.R

class ColorPickClickListener(
    val fragment: DrawToolFragment,
    val panel: PaletteController
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // requireActivity and requireContext throw if the fragment is not attached when the click
        // arrives.
        val builder = ColorPickerDialogBuilder.with(fragment.requireActivity())
        builder.setTitle("Choose color")
        builder.initialColor(
            ContextCompat.getColor(
                fragment.requireContext(),
                R.color.colorPrimary
            )
        )
        builder.setPositiveButton(
            "OK",
            PalettePenColorListener(panel)
        )
        val dialog = builder.build()
        dialog.show()
    }
}
