/*
 * Picks dates through the screen's real DatePickerDialogs and checks the age text that the
 * calculate button writes. pick and calculate idle the main looper after each click, so dialog
 * callbacks and label updates have run before the next step. A birth date later than today gives
 * only a toast.
 */
package com.base.toolslibrary.activity

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.hbsll.linghuixiaoyuandi.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AgeCalculatorTest {
    private val activity = Robolectric.buildActivity(AgeCalculator::class.java).setup().get()
    private val result = activity.requireViewById<TextView>(R.id.tv_result)

    /** Opens the button's DatePickerDialog, picks the date (month 1-12) and confirms it. */
    private fun pick(buttonId: Int, year: Int, month: Int, day: Int) {
        activity.requireViewById<Button>(buttonId).performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are 0-based, hence month - 1; the button label shows the month 1-based
        // again, as in 15/3/1990.
        dialog.updateDate(year, month - 1, day)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun calculate() {
        activity.requireViewById<Button>(R.id.btn_calculate).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun picksBothDatesAndShowsYearsMonthsDays() {
        pick(R.id.bt_birth, 1990, 3, 15)
        pick(R.id.bt_today, 2024, 1, 10)
        assertEquals("15/3/1990", activity.requireViewById<Button>(R.id.bt_birth).text.toString())
        calculate()
        // From 15 March 1990 to 10 January 2024: 33 years reach 15 March 2023, nine months reach
        // 15 December 2023, and 16 days to the month's end plus 10 give 26.
        assertEquals("33 年 |9月 |26天", result.text.toString())
        // born today, against the untouched today label of a new screen
        val fresh = Robolectric.buildActivity(AgeCalculator::class.java).setup().get()
        val now = Calendar.getInstance()
        // Calling the listener directly skips the dialog; Calendar's month is already 0-based, as
        // the listener expects.
        fresh.birthDateListener.onDateSet(null, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))
        fresh.requireViewById<Button>(R.id.btn_calculate).performClick()
        // No looper idle comes before this read, so the click writes the result synchronously.
        assertEquals("0 年 |0月 |0天", fresh.resultText.text.toString())
    }

    @Test
    fun birthAfterTodayOnlyToasts() {
        pick(R.id.bt_birth, 2024, 5, 2)
        pick(R.id.bt_today, 2024, 5, 1)
        calculate()
        assertEquals("BirthDate should not be larger then today's date!", ShadowToast.getTextOfLatestToast())
        // The result stays empty, so the error path writes no age.
        assertEquals("", result.text.toString())
    }
}
