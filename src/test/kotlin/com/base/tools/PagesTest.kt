/*
 * Launches the image page and the text page by intent with a title and a content extra, then
 * checks what each shows and that its back icon finishes it. The empty Compose rule attaches to
 * whatever activity ActivityScenario starts, so each test launches its own page.
 */
package com.base.tools

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.hbsll.linghuixiaoyuandi.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The image page and the text page, started by intent with their extras. */
@RunWith(RobolectricTestRunner::class)
class PagesTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Int extras are put as Int and every other value as its toString, so the image id arrives as
     * an Int while titles and texts arrive as Strings.
     */
    private inline fun <reified T : android.app.Activity> start(vararg extras: Pair<String, Any>): ActivityScenario<T> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), T::class.java)
        for ((key, value) in extras) when (value) {
            is Int -> intent.putExtra(key, value)
            else -> intent.putExtra(key, value.toString())
        }
        return ActivityScenario.launch(intent)
    }

    @Test
    fun imagePageShowsTitleAndImageAndBackFinishes() {
        // A real mipmap id: the image node is shown and the not-found text is absent.
        val scenario = start<ImageDisplayActivity>("title" to "旅行地图", "imageResId" to R.mipmap.ic_flashlight_on)
        rule.onNodeWithText("旅行地图").assertExists()
        rule.onNodeWithContentDescription("展示图片").assertExists()
        rule.onNodeWithText("图片资源未找到").assertDoesNotExist()
        rule.onNodeWithContentDescription("返回图标").performClick()
        // The finishing flag is read on the activity's own thread through onActivity.
        scenario.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun imagePageWithIdZeroSaysNotFound() {
        // Id 0 is never a valid resource id, so the page shows its not-found text instead of the
        // image.
        start<ImageDisplayActivity>("title" to "旅行地图", "imageResId" to 0)
        rule.onNodeWithText("图片资源未找到").assertExists()
        rule.onNodeWithContentDescription("展示图片").assertDoesNotExist()
    }

    @Test
    fun textPageShowsContentAndBackFinishes() {
        val scenario = start<MarkdownActivity>("title" to "使用说明", "content" to "第一段说明文字")
        rule.onNodeWithText("使用说明").assertExists()
        rule.onNodeWithText("第一段说明文字").assertExists()
        rule.onNodeWithContentDescription("返回图标").performClick()
        scenario.onActivity { assertTrue(it.isFinishing) }
    }
}
