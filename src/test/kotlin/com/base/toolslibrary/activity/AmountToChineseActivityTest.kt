/*
 * Types amounts into the converter screen, reads the capital-money text it produces, then checks
 * copying that text to the clipboard. convert reads the result straight after the click, so
 * conversion is synchronous. Snackbar messages appear only after the main looper is idled, and
 * texts walks the whole window tree to find them, because a snackbar is not part of the activity
 * layout.
 */
package com.base.toolslibrary.activity

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.hbsll.linghuixiaoyuandi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AmountToChineseActivityTest {
    private val activity = Robolectric.buildActivity(AmountToChineseActivity::class.java).setup().get()
    private val result = activity.requireViewById<TextView>(R.id.textViewResult)
    private val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    private fun convert(amount: String): String {
        activity.requireViewById<EditText>(R.id.editTextAmount).setText(amount)
        activity.requireViewById<View>(R.id.buttonConvert).performClick()
        return result.text.toString()
    }

    private fun copy() {
        activity.requireViewById<View>(R.id.yijiancopyTv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth first, it collects every TextView's text in child order; views that are neither
     * contribute nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun convertsAmountsToCapitalMoneyText() {
        assertEquals("壹佰元贰角伍分", convert("100.25"))
        // 10005 checks a run of zero digits inside the number, and 100000005 checks the same
        // across the 亿 unit.
        assertEquals("壹万零伍元整", convert("10005"))
        // A negative amount keeps its sign as a leading word, and 0.05 still shows a zero yuan
        // part before the fen.
        assertEquals("负叁元零伍分", convert("-3.05"))
        assertEquals("零元伍分", convert("0.05"))
        assertEquals("壹亿零伍元整", convert("100000005"))
        assertEquals("零元整", convert("0"))
    }

    @Test
    fun emptyOrNonNumericAmountAsksForOneAndKeepsTheResult() {
        // A valid result is set first, so the loop can show that bad input leaves it unchanged.
        convert("8")
        // Empty text and a lone minus sign both fail to parse as a number, and each shows the
        // prompt for an amount.
        for (text in listOf("", "-")) {
            assertEquals("捌元整", convert(text))
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(texts(activity.window.decorView).contains("请输入金额"))
        }
    }

    @Test
    fun copiesTheResultWithASnackbar() {
        convert("8")
        copy()
        assertEquals("捌元整", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(texts(activity.window.decorView).contains("已复制: 捌元整"))
    }

    @Test
    fun emptyResultIsNotCopied() {
        // Nothing was converted, so the result is empty and neither the clipboard nor a copied
        // message is touched.
        copy()
        assertFalse(clipboard.hasPrimaryClip())
        assertFalse(texts(activity.window.decorView).any { it.startsWith("已复制") })
    }

    @Test
    fun backFinishes() {
        activity.requireViewById<View>(R.id.iv_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
