/*
 * Runs one of several actions for a click, chosen by kind, each casting target to its own type.
 * They close activities, pass the click to another listener, confirm a bottom dialog, or start a
 * file conversion, and any other kind closes an image or video fragment.
 */
package app.fendador

import android.view.View
import com.base.toolslibrary.activity.fendador.FendaDorConvertActivity
import com.ralrobex.pic_toolslibrary.PicToolsSettingActivity
import dialog.BottomDialog
import files.FileConvertFragment
import app.scan.ImageVideoFragment

/**
 * Shared click listener; [kind] selects which action is run on [target].
 */
class FendaDorClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> (target as FendaDorConvertActivity).finish()
            1 -> (target as View.OnClickListener).onClick(view)
            2 -> {
                val dialog = target as BottomDialog
                val listener = dialog.listener
                // The listener may be null, but the dialog is dismissed either way.
                if (listener != null) {
                    listener.onConfirm()
                }
                dialog.dismiss()
            }
            3 -> (target as PicToolsSettingActivity).finish()
            4 -> {
                val fragment = target as FileConvertFragment
                // If no file is selected, the click does nothing.
                if (fragment.selectedFile != null) {
                    if (fragment.requireActivity().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        // Without write permission this click only asks for it and does not start
                        // the conversion.
                        fragment.requestPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 100)
                    } else {
                        fragment.ConvertTask(null).execute()
                    }
                }
            }
            else -> (target as ImageVideoFragment).close(false)
        }
    }
}
