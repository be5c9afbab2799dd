/*
 * Starts the BMI result screen with a float BMI extra and a string age extra, then checks the four
 * labels it fills and the two ways back to the calculator. Both ways start BMICalculator and
 * finish the result screen.
 */
package com.base.toolslibrary.activity

import android.content.Intent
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

@RunWith(RobolectricTestRunner::class)
class BMIResultTest {
    private fun start(bmi: Float, age: String): BMIResult {
        val intent = Intent(ApplicationProvider.getApplicationContext(), BMIResult::class.java)
            .putExtra("BMI", bmi).putExtra("age", age)
        return Robolectric.buildActivity(BMIResult::class.java, intent).setup().get()
    }

    /**
     * Reads, in this order, the BMI, age, category and condition labels.
     */
    private fun BMIResult.texts() = listOf(R.id.your_bmi, R.id.tool_age_btn, R.id.category, R.id.condition)
        .map { requireViewById<TextView>(it).text.toString() }

    @Test
    fun showsRoundedBmiAgeCategoryAndCondition() {
        // 22.456 is shown rounded to two places as 22.46.
        assertEquals(listOf("22.46", "30", "正常体重", "正常"), start(22.456f, "30").texts())
        // rounds to 18.5 first, which belongs to the lower band
        assertEquals(listOf("18.5", "17", "体重不足", "轻度瘦弱"), start(18.504f, "17").texts())
        // Values with fewer places keep them: 14.2 stays 14.2 and 41 shows as 41.0, so no fixed
        // two-place format is applied.
        assertEquals(listOf("14.2", "8", "体重严重不足", "严重瘦弱"), start(14.2f, "8").texts())
        assertEquals(listOf("41.0", "52", "非常严重肥胖", "III级肥胖"), start(41f, "52").texts())
    }

    @Test
    fun recalculateAndBackOpenTheCalculator() {
        val activity = start(22f, "30")
        activity.requireViewById<TextView>(R.id.recalculate).performClick()
        // The started intent names BMICalculator explicitly through its component.
        assertEquals(BMICalculator::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // the result screen leaves the stack, so recalculating does not pile results up
        assertTrue(activity.isFinishing)
        val back = start(22f, "30")
        // System back takes the same path as the recalculate button, opening the calculator and
        // finishing this screen.
        back.onBackPressed()
        assertEquals(BMICalculator::class.java.name, shadowOf(back).nextStartedActivity.component!!.className)
        assertTrue(back.isFinishing)
    }
}
