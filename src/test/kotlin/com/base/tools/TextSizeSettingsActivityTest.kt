/*
 * Checks that the text size screen writes the chosen font scale into system settings only when the
 * app holds the write-settings grant, and otherwise sends the user to the system grant page. Each
 * option tap opens a confirm dialog whose 设置 button applies the choice and whose 取消 button closes
 * it. The grant is set through Robolectric's AppOpsManager shadow before any tap. fontScale reads
 * the stored setting back after each step.
 */
package com.base.tools

import android.app.AppOpsManager
import android.os.Process
import android.provider.Settings
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TextSizeSettingsActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<TextSizeSettingsActivity>()

    /**
     * -1 is the default returned when no scale has been stored, so reading -1 proves that nothing
     * was written.
     */
    private fun fontScale() = Settings.System.getFloat(rule.activity.contentResolver, Settings.System.FONT_SCALE, -1f)

    /** The app's grant to write system settings (the switch on the system page). */
    private fun writeSettings(mode: Int) = shadowOf(rule.activity.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), rule.activity.packageName, mode)

    @Test
    fun withTheGrantSettingWritesTheChosenScale() {
        writeSettings(AppOpsManager.MODE_ALLOWED)
        rule.onNodeWithText("中号字体 (推荐值: 1.30x)").performClick()
        rule.onNodeWithText("设置系统字体大小提示").assertExists()
        rule.onNodeWithText("设置").performClick()
        rule.onNodeWithText("设置系统字体大小提示").assertDoesNotExist()
        // The medium option stores 1.30 exactly as its label states, and the dialog is gone once
        // it applies.
        assertEquals(1.30f, fontScale())
        rule.onNodeWithText("恢复默认 (1.00x)").performClick()
        rule.onNodeWithText("设置").performClick()
        assertEquals(1.00f, fontScale())
    }

    @Test
    fun withoutTheGrantSettingOpensTheSystemPageAndCancelCloses() {
        writeSettings(AppOpsManager.MODE_ERRORED)
        rule.onNodeWithText("大号字体 (推荐值: 1.45x)").performClick()
        rule.onNodeWithText("取消").performClick()
        rule.onNodeWithText("设置系统字体大小提示").assertDoesNotExist()
        // The option can be opened again after a cancel, so cancelling leaves no stuck state
        // behind.
        rule.onNodeWithText("大号字体 (推荐值: 1.45x)").performClick()
        rule.onNodeWithText("设置").performClick()
        val started = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, started.action)
        // The grant page opens for this package through a package: URI, and the stored scale stays
        // unset.
        assertEquals("package:" + rule.activity.packageName, started.dataString)
        assertEquals(-1f, fontScale())
    }

    @Test
    fun backFinishes() {
        rule.onNodeWithContentDescription("返回").performClick()
        assertTrue(rule.activity.isFinishing)
    }
}
