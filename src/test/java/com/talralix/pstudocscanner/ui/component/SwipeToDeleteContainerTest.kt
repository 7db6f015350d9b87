/*
 * Each test hosts a full-width Text card in SwipeToDeleteContainer and swipes it left with touch
 * input. It then checks which items onDelete was asked about and whether the card is gone or back
 * at its start.
 */
package com.talralix.pstudocscanner.ui.component

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertLeftPositionInRootIsEqualTo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.unit.dp
import com.talralix.pstudocscanner.ContentHost
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * SwipeToDeleteContainer: an end-to-start swipe asks onDelete, whose answer removes the card or
 * keeps it; disabled, the card does not swipe.
 */
@RunWith(RobolectricTestRunner::class)
class SwipeToDeleteContainerTest {
    @get:Rule
    val host = ContentHost()

    @get:Rule
    val composeRule = createEmptyComposeRule()

    /**
     * A file URI paired with its category; onDelete must receive this exact pair. Uri.parse only
     * parses the string and touches no file.
     */
    private val item = Uri.parse("file:///documents/Work/Invoice.pdf") to "Work"
    /**
     * Records each item passed to onDelete, so the tests can tell "never asked" apart from "asked
     * and refused".
     */
    private val asked = mutableListOf<Pair<Uri, String>>()

    private fun swipeCard(isSwipeToDeleteEnable: Boolean, deleted: Boolean) {
        host.show {
            // onDelete records the item and returns the test's deleted flag, which decides whether
            // the card is removed or kept.
            SwipeToDeleteContainer(
                isSwipeToDeleteEnable = isSwipeToDeleteEnable,
                item = item,
                onDelete = { asked += it; deleted }
            ) { Text(text = "Card", modifier = Modifier.fillMaxWidth()) }
        }
        // swipeLeft drags from the node's right edge to its left edge, which is end-to-start in a
        // left-to-right layout. fillMaxWidth makes that drag span the whole card.
        composeRule.onNodeWithText("Card").performTouchInput { swipeLeft() }
    }

    @Test
    fun swipeRemovesTheCardWhenDeleted() {
        swipeCard(isSwipeToDeleteEnable = true, deleted = true)
        assertEquals(listOf(item), asked)
        // The card has left the composition, not merely moved off screen.
        composeRule.onNodeWithText("Card").assertDoesNotExist()
    }

    @Test
    fun swipeKeepsTheCardWhenNotDeleted() {
        swipeCard(isSwipeToDeleteEnable = true, deleted = false)
        assertEquals(listOf(item), asked)
        // A left edge at 0 dp shows the card slid back to its start instead of staying offset.
        composeRule.onNodeWithText("Card").assertIsDisplayed().assertLeftPositionInRootIsEqualTo(0.dp)
    }

    @Test
    fun disabledCardDoesNotSwipe() {
        swipeCard(isSwipeToDeleteEnable = false, deleted = true)
        // An empty list proves onDelete was never called while swiping was disabled.
        assertEquals(emptyList<Pair<Uri, String>>(), asked)
        composeRule.onNodeWithText("Card").assertIsDisplayed()
    }
}
