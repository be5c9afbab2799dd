/*
 * Drives the travel checklist screen through Compose semantics under Robolectric and checks that
 * the done counters follow each tap. The overall counter reads done/16 and each section has its
 * own done/total counter, so one tap is checked against both. scrollTo brings a lazily placed row
 * into the tree before it is looked up by text. box finds the checkbox as the toggleable child of
 * the node that carries an item's text.
 */
package com.base.todolist

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.filterToOne
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TravelChecklistActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<TravelChecklistActivity>()

    private fun scrollTo(text: String) = rule.onNode(hasScrollAction()).performScrollToNode(hasText(text))

    /**
     * filterToOne fails unless exactly one toggleable child sits under the text node, so each item
     * row must keep a single checkbox.
     */
    private fun box(text: String) = rule.onNodeWithText(text).onChildren().filterToOne(isToggleable())

    @Test
    fun rowAndBoxTapsToggleItemsAndCounts() {
        // At start one of the 16 items is done, and it lies in the first section of 12, so both
        // counters read 1.
        rule.onNodeWithText("1/16").assertExists()
        rule.onNodeWithText("1/12").assertExists()
        // Tapping the row text, not the box, also toggles: 预定酒店 goes on and both counters rise to
        // 2.
        rule.onNodeWithText("预定酒店").performClick()
        box("预定酒店").assertIsOn()
        rule.onNodeWithText("2/12").assertExists()
        rule.onNodeWithText("2/16").assertExists()
        // 购买机票 is the item done at start; tapping its box turns it off, and the overall count
        // falls from 2 back to 1.
        box("购买机票").performClick()
        box("购买机票").assertIsOff()
        rule.onNodeWithText("1/16").assertExists()
        scrollTo("身份证")
        // The section holding 身份证 has 4 items and none was done before, so its counter reads 1/4.
        rule.onNodeWithText("身份证").performClick()
        rule.onNodeWithText("1/4").assertExists()
    }

    @Test
    fun onlyIncompleteHidesDoneItemsAndDropsAnEmptiedSection() {
        // Ticking these four completes every item of the 证件 section, so under the filter that
        // section has nothing left to show.
        for (item in listOf("身份证", "护照签证", "酒店预订单", "紧急联系方式")) {
            scrollTo(item)
            rule.onNodeWithText(item).performClick()
        }
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("只看未完成"))
        // The switch is found as the toggleable node beside the label, because the label text
        // itself is not the toggle.
        rule.onNode(isToggleable() and hasAnySibling(hasText("只看未完成"))).performClick()
        rule.onNodeWithText("购买机票").assertDoesNotExist()
        rule.onNodeWithText("预定酒店").assertExists()
        rule.onNodeWithText("证件").assertDoesNotExist()
        rule.onNodeWithText("身份证").assertDoesNotExist()
        // The overall counter still counts hidden done items: 1 done at start plus 4 ticked gives
        // 5/16.
        rule.onNodeWithText("5/16").assertExists()
        // Off again: done items and the section come back.
        rule.onNode(isToggleable() and hasAnySibling(hasText("只看未完成"))).performClick()
        rule.onNodeWithText("购买机票").assertExists()
        scrollTo("证件")
        rule.onNodeWithText("4/4").assertExists()
    }

    @Test
    fun backFinishes() {
        // The back control is the only node with the Button role; a second Button-role node would
        // make onNode fail.
        rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        assertTrue(rule.activity.isFinishing)
    }
}
