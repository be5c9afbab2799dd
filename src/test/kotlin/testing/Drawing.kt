package testing

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.base.toolslibrary.view.PaletteView

/** A finger stroke across the board from (20,20) to (100,100). */
fun PaletteView.stroke() {
    val t = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 100f).forEach { (action, at) ->
        dispatchTouchEvent(MotionEvent.obtain(t, t, action, at, at, 0))
    }
}

/** Taps the colour dialog's swatch of [color] (its content description is the colour's hex) and OK. */
fun AlertDialog.pickColour(color: Int) {
    val name = String.format("#%08X", color)
    fun find(v: View): View? = if (v.contentDescription == name) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    find(window!!.decorView)!!.performClick()
    getButton(AlertDialog.BUTTON_POSITIVE).performClick()
}
