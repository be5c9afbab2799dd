/*
 * Routes a click by kind: kind 0 prepares preference storage and opens the camera magnifier screen
 * from a DrawBoardFragment, kind 1 forwards the click, and any other kind opens the search screen
 * from a NotesMainActivity. A target of the wrong type for its kind fails in the cast when
 * clicked.
 */
package app.drawboard

import android.content.Context
import android.content.Intent
import android.view.View
import prefs.BooleanStateDelegate
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity
import com.example.tallynotes.ui.NotesMainActivity
import com.example.tallynotes.ui.SearchRecordActivity
import com.shared.preferences.GlobalPreferenceManager

class CameraClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = target as DrawBoardFragment
                val context: Context = fragment.requireActivity()
                // The package-named preferences are handed to BooleanStateDelegate before the
                // camera screen starts; mode 0 is MODE_PRIVATE.
                BooleanStateDelegate.preferences = context.getSharedPreferences(context.packageName, 0)
                try {
                    val manager = GlobalPreferenceManager
                    if (!manager.isInitialized()) {
                        manager.init(context)
                    }
                } catch (e: Exception) {
                    // initialization failures are ignored
                }
                val intent = Intent(context, NewCameraMagnifygActivity::class.java)
                intent.putExtra("viewFromType", 10)
                context.startActivity(intent)
            }
            1 -> (target as View.OnClickListener).onClick(v)
            else -> {
                val activity = target as NotesMainActivity
                activity.startActivity(Intent(activity, SearchRecordActivity::class.java))
            }
        }
    }
}
