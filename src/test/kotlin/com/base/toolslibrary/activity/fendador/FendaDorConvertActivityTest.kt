/*
 * Checks the traditional to simplified Chinese converter and the web tool page. The converter's
 * button writes the converted text into the output field, and its copy button puts that output on
 * the clipboard. The web page loads the address passed in its KEY extra, refuses mixed content and
 * closes from its back icon.
 */
package com.base.toolslibrary.activity.fendador

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.base.toolslibrary.activity.EatActivity
import com.google.android.material.snackbar.Snackbar
import com.hbsll.linghuixiaoyuandi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The traditional to simplified converter (no code starts it) and the web tool page. */
@RunWith(RobolectricTestRunner::class)
class FendaDorConvertActivityTest {
    private val activity = Robolectric.buildActivity(FendaDorConvertActivity::class.java).setup().get()
    private val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    @Test
    fun convertsToSimplifiedAndCopies() {
        activity.findViewById<EditText>(R.id.start_et).setText("漢字轉換，繁體中文")
        activity.findViewById<View>(R.id.kaishiConvertTv).performClick()
        // Punctuation passes through unchanged, and only the traditional characters are replaced.
        assertEquals("汉字转换，繁体中文", activity.findViewById<TextView>(R.id.end_et).text.toString())
        activity.findViewById<View>(R.id.yijiancopyTv).performClick()
        // The copied text is the converted output, not the original input.
        assertEquals("汉字转换，繁体中文", clipboard.primaryClip!!.getItemAt(0).text)
        activity.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun emptyInputConvertsAndCopiesNothing() {
        activity.findViewById<View>(R.id.kaishiConvertTv).performClick()
        // An empty input gives an empty output rather than a message.
        assertEquals("", activity.findViewById<TextView>(R.id.end_et).text.toString())
        activity.findViewById<View>(R.id.yijiancopyTv).performClick()
        // Copying with nothing converted leaves the clipboard without any clip.
        assertFalse(clipboard.hasPrimaryClip())
    }

    @Test
    fun webToolPageLoadsItsKeyAndCloses() {
        val page = "https://ol.woobx.cn/tool/random-number"
        // EatActivity is built with the page in its KEY extra, and lastLoadedUrl shows that the
        // address reached the WebView unchanged.
        val eat = Robolectric.buildActivity(EatActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), EatActivity::class.java).putExtra("KEY", page)).setup().get()
        assertEquals(page, shadowOf(eat.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        // the https page may not pull script or resources over plain http
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, eat.findViewById<WebView>(R.id.webview).settings.mixedContentMode)
        eat.findViewById<View>(R.id.toolsBackIv).performClick()
        assertTrue(eat.isFinishing)
    }
}
