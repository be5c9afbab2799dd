/*
 * Finishes the MirrorActivity given as target; any other target makes the cast throw
 * ClassCastException.
 */
package mirror

import android.view.View
import com.base.toolslibrary.activity.mirror.MirrorActivity

/** kind 0: the mirror's back button closes it. */
class BackClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        (target as MirrorActivity).finish()
    }
}
