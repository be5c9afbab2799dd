/*
 * Converts yuan into a chosen currency on the exchange screen. Typing into the yuan field converts
 * at once without a button, and emptying the input empties the result. Choosing a currency from
 * the PopupMenu updates the flag, code and name and reconverts the current input. choose also pins
 * the order of the six menu entries, so the index passed to it must follow that list.
 */
package com.base.toolslibrary.activity

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.hbsll.linghuixiaoyuandi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class HuiLvConversionXinActivityTest {
    private val activity = Robolectric.buildActivity(
        HuiLvConversionXinActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), HuiLvConversionXinActivity::class.java)
    ).setup().get()
    private val input = activity.requireViewById<EditText>(R.id.renminbiEt)
    private val result = activity.requireViewById<EditText>(R.id.et_amount)

    /** Opens the currency selector's PopupMenu and picks the item at [index]. */
    private fun choose(index: Int) {
        activity.requireViewById<android.view.View>(R.id.layout_currency_selector).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        assertEquals(listOf("美元(USD)", "欧元(EUR)", "日元(JPY)", "韩元(KRW)", "英镑(GBP)", "中国香港(HK)"),
            (0 until popup.menu.size()).map { popup.menu.getItem(it).title.toString() })
        // The shadow's listener is invoked directly with the menu item, as a tap on the popup
        // would do; the looper idle then lets any posted updates run.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(index))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun labels() = listOf(R.id.tv_currency_code, R.id.tv_currency_name).map { activity.requireViewById<TextView>(it).text.toString() }

    @Test
    fun convertsYuanAtTheSelectedRateAndClearsWithTheInput() {
        input.setText("100")
        // The starting rate gives 100 × 0.15 = 15.00, shown with two decimals.
        assertEquals("15.00", result.text.toString())
        input.setText("2.5")
        // 2.5 × 0.15 = 0.375, shown as 0.38, so the half rounds up.
        assertEquals("0.38", result.text.toString())
        input.setText("")
        assertEquals("", result.text.toString())
    }

    @Test
    fun choosingACurrencySetsFlagCodeNameAndReconverts() {
        input.setText("100")
        choose(2)
        assertEquals(listOf("JPY", "日元(JPY)"), labels())
        // The flag is checked by the drawable resource it was created from.
        assertEquals(R.drawable.icon_riyuan, shadowOf(activity.requireViewById<ImageView>(R.id.iv_flag).drawable).createdFromResId)
        // Index 2 is 日元(JPY); the input already typed is reconverted at 16.5, giving 1650.00, and
        // 10 then gives 165.00.
        assertEquals("1650.00", result.text.toString())
        input.setText("10")
        assertEquals("165.00", result.text.toString())
    }

    @Test
    fun choosingWithAnEmptyInputConvertsNothing() {
        choose(4)
        assertEquals(listOf("GBP", "英镑(GBP)"), labels())
        // With no input the result stays empty instead of showing a zero amount.
        assertEquals("", result.text.toString())
    }

    @Test
    fun backFinishes() {
        activity.requireViewById<ImageView>(R.id.iv_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
