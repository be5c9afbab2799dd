package app.drawboard

import android.content.Intent
import android.view.View
import com.base.toolslibrary.draw.Drawing3Activity
import com.example.tallynotes.ui.ManageActivity
import com.example.tallynotes.ui.NotesMainActivity

/** Click listener shared by several screens; [kind] picks the action run on [target]. */
class NavClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Kind 0 needs a DrawBoardFragment, 1 a View.OnClickListener, and anything else a
        // NotesMainActivity. A mismatch throws on the cast.
        when (kind) {
            0 -> {
                val fragment = target as DrawBoardFragment
                val intent = Intent(fragment.requireContext(), Drawing3Activity::class.java)
                // Drawing3Activity gets its title through the extra keyed 标题.
                intent.putExtra("标题", "图形")
                fragment.startActivity(intent)
            }
            1 -> (target as View.OnClickListener).onClick(view)
            else -> {
                val activity = target as NotesMainActivity
                activity.startActivity(Intent(activity, ManageActivity::class.java))
            }
        }
    }
}
