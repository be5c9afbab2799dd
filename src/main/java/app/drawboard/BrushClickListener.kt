/*
 * Dispatches a click to one of several unrelated screens, chosen by the integer kind given at
 * construction. The target is cast to the type that kind expects, so a mismatched pair fails with
 * ClassCastException only when the view is clicked. Kind 0 opens a brush-size dialog for a
 * DrawToolFragment, 1 selects the yellow light in a MultiLightActivity, 2 forwards the click to
 * another listener, 3 backs out of a PictureLowPolyActivity, and any other value finishes a
 * VideoDetailsActivity.
 */
package app.drawboard

import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.base.toolslibrary.activity.light.MultiLightActivity
import com.ralrobex.pic_toolslibrary.PictureLowPolyActivity
import com.ralrobex.scanlibrary.img.VideoDetailsActivity
import com.hbsll.linghuixiaoyuandi.R
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

class BrushClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = target as DrawToolFragment
                // A theme id of 0 makes AlertDialog.Builder use the activity's alertDialogTheme
                // attribute.
                val builder = AlertDialog.Builder(fragment.requireActivity(), 0)
                var params: WindowManager.LayoutParams? = null
                // Neither button has a listener, so pressing either one just dismisses the dialog.
                builder.setPositiveButton(R.string.determine, null)
                builder.setNegativeButton(R.string.cancle, null)
                val dialog = builder.create()
                dialog.setTitle(fragment.getString(R.string.brushSize))
                val dialogView = fragment.layoutInflater.inflate(R.layout.dialog_hbdx, null)
                dialog.setView(dialogView)
                val bar = dialogView.findViewById<DiscreteSeekBar>(R.id.discreteSeekBar)
                // The slider starts at the fragment's current penSize.
                bar.setProgress(fragment.penSize)
                dialog.setOnShowListener(DialogShowListener(dialog, fragment, bar, 0))
                dialog.show()
                // The width is changed after show() and written back through window.attributes so
                // the shown window picks up the new size.
                val window = dialog.window
                if (window != null) {
                    params = window.attributes
                }
                // Division runs before the multiply, so a 1075 px wide screen gives 107 * 9 = 963
                // px rather than 967.
                if (params != null) {
                    // Dialog spans nine tenths of the screen width
                    params.width = fragment.resources.displayMetrics.widthPixels / 10 * 9
                }
                val window1 = dialog.window
                if (window1 != null) {
                    window1.attributes = params
                }
            }
            1 -> {
                val activity = target as MultiLightActivity
                // The yellow button is marked as selected and the preview view is filled with the
                // matching color resource.
                activity.selectLight(activity.yellowButton)
                activity.lightView.setBackgroundColor(activity.resources.getColor(R.color.color_ffff00))
            }
            2 -> (target as View.OnClickListener).onClick(v)
            3 -> (target as PictureLowPolyActivity).onBackPressed()
            else -> (target as VideoDetailsActivity).finish()
        }
    }
}
