/*
 * Each test shows SaveFileDialogContent in the ContentHost activity. It records every onSave call
 * in saved and any onDismiss call in dismissed. It drives the dialog only by replacing the text
 * field's content and clicking the node labelled Save.
 */
package com.talralix.pstudocscanner.activity

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.talralix.pstudocscanner.ContentHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The save dialog's content, with InputFilename's branches: what Save calls for a new and an
 * existing file, with the input unchanged or changed, and a blank name.
 */
@RunWith(RobolectricTestRunner::class)
class SaveFileDialogContentTest {
    @get:Rule
    val host = ContentHost()

    /**
     * Empty rule because the content is set by ContentHost's activity rather than by the compose
     * rule.
     */
    @get:Rule
    val composeRule = createEmptyComposeRule()

    /**
     * Keeps calls in order, so a test that saves twice can check both saves with one list.
     */
    private val saved = mutableListOf<Pair<String, String>>()
    private var dismissed = false

    private fun show(isNewFile: Boolean) = host.show {
        SaveFileDialogContent(
            categoryList = listOf("Personal", "Work"),
            oldFileName = "Scan_1",
            category = "Personal",
            isNewFile = isNewFile,
            onSave = { fileName, category -> saved += fileName to category },
            onDismiss = { dismissed = true }
        )
    }

    private fun save() = composeRule.onNodeWithText("Save").performClick()

    @Test
    fun newFileSavesUnchangedInput() {
        show(isNewFile = true)
        save()
        // The unchanged name still reaches onSave for a new file, and dismissed stays false, so
        // the dialog does not call onDismiss itself after saving.
        assertEquals(listOf("Scan_1" to "Personal"), saved)
        assertFalse(dismissed)
    }

    @Test
    fun existingFileWithUnchangedInputJustCloses() {
        show(isNewFile = false)
        save()
        assertTrue(dismissed)
        assertEquals(emptyList<Pair<String, String>>(), saved)
    }

    @Test
    fun existingFileSavesATrimmedNewNameOrANewCategory() {
        show(isNewFile = false)
        // hasSetTextAction finds the filename field. The padding shows that " Receipt " is trimmed
        // to "Receipt" before onSave.
        composeRule.onNode(hasSetTextAction()).performTextReplacement(" Receipt ")
        save()
        // Restoring "Scan_1" makes the name unchanged again. The second save therefore differs
        // only by choosing Work, and that alone counts as a change.
        composeRule.onNode(hasSetTextAction()).performTextReplacement("Scan_1")
        composeRule.onNodeWithText("Work").performClick()
        save()
        assertEquals(listOf("Receipt" to "Personal", "Scan_1" to "Work"), saved)
        assertFalse(dismissed)
    }

    @Test
    fun blankNameCannotBeSaved() {
        show(isNewFile = true)
        composeRule.onNode(hasSetTextAction()).performTextReplacement("  ")
        // A name of only spaces counts as blank after trimming, so Save is disabled rather than
        // calling onSave.
        composeRule.onNodeWithText("Save").assertIsNotEnabled()
    }
}
