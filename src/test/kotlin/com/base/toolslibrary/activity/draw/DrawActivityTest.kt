/*
 * Drives the drawing screen: strokes on the PaletteView, the tool cards, the toolbar menu for pen
 * colour, brush size and saving, and the toolbar's back button. Native graphics mode makes
 * Robolectric rasterise for real, so the tests check results by reading pixels of buildBitmap,
 * mostly at (60, 60), the point that a stroke from the shared helper is expected to cover. menu
 * idles before and after dispatching, so the toolbar menu is inflated before lookup and any dialog
 * it opens is showing afterwards.
 */
package com.base.toolslibrary.activity.draw

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.base.toolslibrary.view.PaletteView
import com.hbsll.linghuixiaoyuandi.R
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testing.pickColour
import testing.stroke
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** DrawActivity, started as Android would by intent (no code starts it). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DrawActivityTest {
    private val activity = Robolectric.buildActivity(DrawActivity::class.java).setup().get()
    private val board: PaletteView = activity.findViewById(R.id.paletteView)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun stroke() = board.stroke()

    /**
     * A fresh bitmap is built on each call, so it reflects the board's state at that moment.
     */
    private fun pixel() = board.buildBitmap().getPixel(60, 60)

    private fun menu(id: Int) {
        idle()
        val menu = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar_wid).menu
        // The item is dispatched straight to onOptionsItemSelected instead of tapping through the
        // toolbar overflow.
        activity.onOptionsItemSelected(menu.findItem(id)!!)
        idle()
    }

    @Test
    fun cardsDrawUndoRedoClearAndErase() {
        // The default pen draws black.
        stroke()
        assertEquals(Color.BLACK, pixel())
        // card5 removes the last stroke and card1 brings it back, the undo and redo pair.
        activity.findViewById<View>(R.id.card5).performClick()
        assertEquals(Color.WHITE, pixel())
        activity.findViewById<View>(R.id.card1).performClick()
        assertEquals(Color.BLACK, pixel())
        // card2 empties the board.
        activity.findViewById<View>(R.id.card2).performClick()
        assertEquals(Color.WHITE, pixel())
        stroke()
        // After card4 the same stroke leaves white where the black line was drawn just before, so
        // card4 erases; after card3 the stroke draws black again.
        activity.findViewById<View>(R.id.card4).performClick()
        stroke()
        assertEquals(Color.WHITE, pixel())
        activity.findViewById<View>(R.id.card3).performClick()
        stroke()
        assertEquals(Color.BLACK, pixel())
    }

    @Test
    fun menuSetsPenColourAndSizeAndToolbarBackCloses() {
        menu(R.id.menu_stroke_color)
        val colours = ShadowDialog.getLatestDialog() as AlertDialog
        colours.pickColour(Color.RED)
        idle()
        stroke()
        // The stroke made after the pick is red, so the chosen colour applies to the pen used
        // next.
        assertEquals(Color.RED, pixel())
        // Clearing keeps the red pen, so the wide stroke below is red as well.
        board.clear()

        menu(R.id.menu_brush_size)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Progress is set on the seek bar, but the brush size changes only when the positive
        // button confirms it.
        dialog.findViewById<DiscreteSeekBar>(R.id.discreteSeekBar)!!.progress = 30
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(30, activity.brushSize)
        stroke()
        // (66, 54) lies 6 px off (60, 60) on both axes, a point the tests expect only the wider
        // brush to reach.
        assertEquals(Color.RED, board.buildBitmap().getPixel(66, 54))

        // single() requires the toolbar's only ImageButton child, its navigation button, which
        // closes the screen.
        val toolbar = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar_wid)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<android.widget.ImageButton>().single().performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun firstSaveAsksConsentThenStorageAndWritesThePng() {
        stroke()
        menu(R.id.menu_save)
        // The first save shows a consent dialog, and agreeing leads on to the storage permission
        // request.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.protocol_agree).performClick()
        idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.READ_EXTERNAL_STORAGE in request.requestedPermissions)
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Granting alone does not save; the result is delivered by hand, as the system would
        // deliver it, and that callback writes the file.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        // Exactly one image is expected in that folder under external storage, and it holds the
        // black stroke at (60, 60).
        val saved = File(Environment.getExternalStorageDirectory(), "工具箱/简易画板").listFiles()!!.single()
        assertEquals(Color.BLACK, BitmapFactory.decodeFile(saved.path).getPixel(60, 60))
    }

    @Test
    fun afterConsentAMissingStorageGrantOnlyToasts() {
        // Storing the consent flag skips the consent dialog, so with no storage grant the save
        // stops at the toast; commit writes synchronously, so the activity sees the flag.
        activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit().putBoolean("isAgreeStoragePermission", true).commit()
        menu(R.id.menu_save)
        assertEquals(activity.getString(R.string.CheckStorage), ShadowToast.getTextOfLatestToast())
    }
}
