/*
 * Drives the launch screen and the main menu under Robolectric by clicking real views and reading
 * the intents each activity records, so no target screen is ever launched. Each click is followed
 * by draining the main looper so that posted work has run. For the scan, the recorded for-result
 * request is answered with receiveResult, so the menu's result handling runs as if the capture
 * screen had returned.
 */
package com.ralrobex.pic_toolslibrary

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.zxing.client.android.Intents
import com.google.zxing.integration.android.IntentIntegrator
import com.hbsll.linghuixiaoyuandi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The splash, the main menu's entries, the QR scan's intent and result, and the capture screen's back. */
@RunWith(RobolectricTestRunner::class)
class PicToolsMenuTest {
    /**
     * Runs everything already queued on the main looper without advancing its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The menu is built, started and resumed on first use only, so tests that never touch it never
     * create it.
     */
    private val menu by lazy { Robolectric.buildActivity(PicToolsMainActivity::class.java).setup().get() }

    /**
     * Pops the next recorded started intent after the click. If the click started nothing, the pop
     * gives null and the caller's access throws.
     */
    private fun open(id: Int): Intent {
        menu.findViewById<View>(id).performClick()
        idle()
        return shadowOf(menu).nextStartedActivity
    }

    @Test
    fun splashOpensTheMenuAfterItsDelayAndCloses() {
        val splash = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertNull(shadowOf(splash).nextStartedActivity)
        // Advances the paused looper's clock by two seconds, which runs every delayed post due by
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(PicToolsMainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun menuEntriesOpenTheirScreens() {
        // Each id is clicked and its own intent popped in turn, so one entry's intent can never
        // satisfy another entry's check.
        mapOf(
            R.id.main_watermark to ToolsWaterMarkActivity::class.java,
            R.id.main_color to PICColorActivity::class.java,
            R.id.main_compress to PCCompressActivity::class.java,
            R.id.main_setting to PicToolsSettingActivity::class.java,
        ).forEach { (id, screen) -> assertEquals(screen.name, open(id).component!!.className) }
        // This entry targets a system screen by action, not by class, so only the action is
        // compared.
        assertEquals("android.settings.DISPLAY_SETTINGS", open(R.id.main_display).action)
    }

    @Test
    fun scanStartsTheCaptureScreenForQrCodesWithPromptBeepAndImage() {
        menu.findViewById<View>(R.id.main_scan).performClick()
        val started = shadowOf(menu).nextStartedActivityForResult
        val scan = started.intent
        assertEquals(IntentIntegrator.REQUEST_CODE, started.requestCode)
        assertEquals(CaptureScanActivity::class.java.name, scan.component!!.className)
        assertEquals(Intents.Scan.ACTION, scan.action)
        assertEquals("QR_CODE", scan.getStringExtra(Intents.Scan.FORMATS))
        assertEquals(menu.getString(R.string.scan_for_camera), scan.getStringExtra(Intents.Scan.PROMPT_MESSAGE))
        // Each default is the opposite of the expected value, so a missing extra fails the check
        // instead of passing.
        assertTrue(scan.getBooleanExtra(Intents.Scan.BEEP_ENABLED, false))
        assertTrue(scan.getBooleanExtra(Intents.Scan.BARCODE_IMAGE_ENABLED, false))
        assertFalse(scan.getBooleanExtra(Intents.Scan.ORIENTATION_LOCKED, true))
        assertEquals(0, scan.getIntExtra(Intents.Scan.CAMERA_ID, -1))
    }

    @Test
    fun scanResultShowsInADialogThatItsButtonCloses() {
        // Every call makes a new request and answers it, so the cancelled scan and the OK scan
        // each reach the result handler separately.
        fun scan(resultCode: Int, result: Intent) {
            menu.findViewById<View>(R.id.main_scan).performClick()
            shadowOf(menu).receiveResult(shadowOf(menu).nextStartedActivityForResult.intent, resultCode, result)
            idle()
        }
        scan(Activity.RESULT_CANCELED, Intent())
        // The cancelled result must show no dialog, so the dialog found next can only come from
        // the OK result.
        assertNull(ShadowDialog.getLatestDialog())
        scan(Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, "https://example.org/qr").putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE"))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("https://example.org/qr", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun captureScreenBackCloses() {
        val capture = Robolectric.buildActivity(CaptureScanActivity::class.java, Intent(Intents.Scan.ACTION)).setup().get()
        capture.findViewById<View>(R.id.capture_back).performClick()
        assertTrue(capture.isFinishing)
    }
}
