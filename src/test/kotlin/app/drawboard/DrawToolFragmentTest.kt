/*
 * Drives the drawing board on the launcher's third tab and judges it by pixels. A stroke from the
 * testing package turns the sample point black. The card buttons and the colour and size dialogs
 * are checked by how they change that pixel, and saving is checked by the file it writes. Saving
 * passes through a notice banner, the permission library's explain dialog and the Android
 * permission request, whose answer the test delivers itself.
 */
package app.drawboard

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.content.pm.PermissionGroupInfo
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import cn.hzw.doodledemo.ScanMenuActivity
import com.base.toolslibrary.view.PaletteView
import com.hbsll.linghuixiaoyuandi.R
import com.tapadoo.alerter.Alert
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import testing.pickColour
import testing.stroke
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The drawing board, tab 3 of the launcher: drawing, its cards, pen colour and size, and saving. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DrawToolFragmentTest {
    private lateinit var activity: ScanMenuActivity
    private lateinit var board: PaletteView

    @Before
    fun openBoard() {
        // The device's storage permission group, which PermissionX's explain dialog lists.
        shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager)
            .addPermissionGroupInfo(PermissionGroupInfo().apply {
                name = "android.permission-group.STORAGE"
                labelRes = android.R.string.untitled
                icon = android.R.drawable.ic_menu_save
            })
        activity = Robolectric.buildActivity(ScanMenuActivity::class.java).setup().get()
        // The board is looked up only after tab 3 is selected, which is when that page is added.
        click(R.id.navigation_tab_3)
        board = activity.findViewById(R.id.paletteView)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    private fun stroke() = board.stroke()

    /**
     * Renders the board and samples (60, 60), which the helper's stroke covers with the default
     * pen.
     */
    private fun pixel() = board.buildBitmap().getPixel(60, 60)

    @Test
    fun drawsAndTheCardsUndoRedoClearAndErase() {
        assertEquals(Color.WHITE, pixel())
        stroke()
        assertEquals(Color.BLACK, pixel())
        // Traced by pixel: card5 removes the stroke and card1 brings it back, card2 clears it,
        // card4 makes the next stroke leave white, and card3 makes strokes black again.
        click(R.id.card5)
        assertEquals(Color.WHITE, pixel())
        click(R.id.card1)
        assertEquals(Color.BLACK, pixel())
        click(R.id.card2)
        assertEquals(Color.WHITE, pixel())
        stroke()
        click(R.id.card4)
        stroke()
        assertEquals(Color.WHITE, pixel())
        click(R.id.card3)
        stroke()
        assertEquals(Color.BLACK, pixel())
    }

    @Test
    fun theColourDialogSetsThePenColour() {
        click(R.id.paint_yanse_iv)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // pickColour, from the testing package, chooses red in the dialog; idling lets the choice
        // reach the pen before the next stroke.
        dialog.pickColour(Color.RED)
        idle()
        stroke()
        assertEquals(Color.RED, pixel())
    }

    @Test
    fun theSizeDialogSetsThePenSizeAndCancelKeepsIt() {
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<DrawToolFragment>().single()
        click(R.id.paint_daxiao_iv)
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The seek bar opens at 6; as the next steps show, its progress becomes penSize.
        assertEquals(6, dialog.findViewById<DiscreteSeekBar>(R.id.discreteSeekBar)!!.progress)
        dialog.findViewById<DiscreteSeekBar>(R.id.discreteSeekBar)!!.progress = 30
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(30, fragment.penSize)
        stroke()
        // (66, 54) lies 6 px right of and 6 px above the usual sample point, a spot the test
        // expects the 30 px pen to reach.
        assertEquals(Color.BLACK, board.buildBitmap().getPixel(66, 54))

        click(R.id.paint_daxiao_iv)
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<DiscreteSeekBar>(R.id.discreteSeekBar)!!.progress = 2
        // Cancel drops the moved seek bar, so penSize stays 30 rather than 2.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        assertEquals(30, fragment.penSize)
    }

    @Test
    fun firstSaveAsksThenSavesTheDrawingAsPng() {
        stroke()
        click(R.id.paint_save_iv)
        // The first save shows an Alert banner in the decor view.
        assertTrue((activity.window.decorView as ViewGroup).let { g -> (0 until g.childCount).any { g.getChildAt(it) is Alert } })
        // PermissionX explains first: agree in its dialog, then Android asks and the user grants.
        ShadowDialog.getLatestDialog().findViewById<View>(com.permissionx.guolindev.R.id.positiveBtn).performClick()
        idle()
        // Robolectric only records the request; the test reads it back and answers it through
        // onRequestPermissionsResult.
        val request = shadowOf(activity).lastRequestedPermission
        // saving asks for storage, not the camera
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        // Granting in the shadow as well makes later permission checks pass, which the second save
        // relies on.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        idle()
        val saved = File(Environment.getExternalStorageDirectory(), "工具箱/简易画板").listFiles()!!.single()
        assertTrue(saved.name.endsWith(".png"))
        assertEquals(Color.BLACK, BitmapFactory.decodeFile(saved.path).getPixel(60, 60))
        // The saved path was also handed to the media scanner.
        assertTrue(saved.path in ShadowMediaScannerConnection.getSavedPaths())

        // Granted once: the next save writes directly.
        saved.delete()
        // The earlier file was deleted, so singleOrNull sees only the new one and gives null when
        // nothing was written.
        click(R.id.paint_save_iv)
        assertNotNull(File(Environment.getExternalStorageDirectory(), "工具箱/简易画板").listFiles()!!.singleOrNull())
    }

    @Test
    fun aRefusalIsRememberedAndOnlyToasted() {
        click(R.id.paint_save_iv)
        ShadowDialog.getLatestDialog().findViewById<View>(com.permissionx.guolindev.R.id.positiveBtn).performClick()
        idle()
        val request = shadowOf(activity).lastRequestedPermission
        // Everything is denied and the shadow never grants it, so the permission stays refused.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        idle()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("这些权限被拒绝"))
        // A second press after the refusal ends in a different, fixed toast instead of the list of
        // refused permissions.
        click(R.id.paint_save_iv)
        assertEquals("用户拒绝权限申请，请到设置里打开相关权限", ShadowToast.getTextOfLatestToast())
    }
}
