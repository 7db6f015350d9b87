/*
 * Drives MainActivity through the Compose test rule and Robolectric shadows. Each test launches
 * the activity on the two documents, acts on rows by their visible text, and checks both the
 * screen and the files on disk. Started activities are read back from the shadow application, and
 * toasts from ShadowToast. The viewer is launched from the intent that the home screen fired.
 * Documents must be in place before start(), because the view model reads storage only when the
 * activity is created and after its own changes.
 */
package com.talralix.pstudocscanner

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.espresso.Espresso
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.core.content.FileProvider
import androidx.test.core.app.ActivityScenario
import com.talralix.pstudocscanner.activity.MainActivity
import com.talralix.pstudocscanner.activity.ViewPdfActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The home screen's jobs, run as a user runs them: MainActivity on two documents, the newer
 * Scan_1.pdf (Personal, one page) and Invoice_March.pdf (Work, three pages).
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * createEmptyComposeRule launches nothing itself. It finds the Compose content of whatever
     * activity the scenario starts.
     */
    @get:Rule
    val composeRule = createEmptyComposeRule()

    private lateinit var scan: File
    private lateinit var invoice: File

    @Before
    fun writeDocuments() {
        // FileProvider keeps each authority's roots in a static cache, which outlives the data
        // folder that Robolectric makes anew for each test.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        // Scan_1 gets the later time, so with the newest-first sort it is the first row.
        invoice = writePdf("Work", "Invoice_March.pdf", pages = 3, modified = 1_000_000)
        scan = writePdf("Personal", "Scan_1.pdf", modified = 2_000_000)
    }

    private lateinit var scenario: ActivityScenario<MainActivity>

    /**
     * Clears the activities recorded so far, so that nextStartedActivity and chosenIntent see only
     * what the test itself triggers.
     */
    private fun start(): ActivityScenario<MainActivity> {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        shadowOf(application).clearNextStartedActivities()
        return scenario
    }

    /**
     * Every test must call start(), or the lateinit scenario throws here.
     */
    @After
    fun close() = scenario.close()

    /**
     * Fails when no node, or more than one node, has exactly this text.
     */
    private fun row(name: String) = composeRule.onNodeWithText(name)

    /**
     * Opens the row's overflow menu through the "More options" button that has a node with the
     * row's name among its ancestors, then taps the entry by its text.
     */
    private fun menu(name: String, entry: String) {
        composeRule.onNode(hasContentDescription("More options") and hasAnyAncestor(hasText(name))).performClick()
        composeRule.onNodeWithText(entry).performClick()
    }

    /** The intent inside the chooser that was started last. */
    private fun chosenIntent(): Intent {
        // nextStartedActivity removes the intent it returns, so each call takes the next activity
        // that was started.
        val chooser = shadowOf(application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
    }

    @Test
    fun startShowsTheHomeScreenNewestFirst() {
        start()
        composeRule.onNodeWithText("Doc Scanner").assertIsDisplayed()
        composeRule.onNodeWithContentDescription("Open search box").assertIsDisplayed()
        listOf("All", "Personal", "Work").forEach { composeRule.onNodeWithText(it).assertIsDisplayed() }
        // Every row name ends in .pdf, so a substring match collects the rows in screen order,
        // with index 0 at the top.
        val rows = composeRule.onAllNodesWithText(".pdf", substring = true)
        rows[0].assertTextContains("Scan_1.pdf")
        rows[1].assertTextContains("Invoice_March.pdf")
    }

    @Test
    fun startWithoutDocumentsShowsThePlaceholder() {
        // With the folder gone, loadDocuments finds no categories and no documents.
        File(application.filesDir, "documents").deleteRecursively()
        start()
        composeRule.onNodeWithText("You don't have any documents").assertIsDisplayed()
    }

    @Test
    fun rowShowsDatePagesAndSize() {
        // Pads the file to 1536 bytes, which formatFileSize shows as "1.5 KB". The date is set
        // after padding, because appending would change the modified time.
        invoice.appendText(" ".repeat(1536 - invoice.length().toInt()))
        // Parsed here and formatted later in the same default time zone, so the row shows the same
        // day.
        invoice.setLastModified(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse("2026-12-15 12:00")!!.time)
        start()
        row("Invoice_March.pdf")
            .assertTextContains("15 Dec 2026")
            .assertTextContains("3 Pages")
            .assertTextContains("1.5 KB")
    }

    @Test
    fun searchFiltersByNameIgnoringCaseAndClosingClearsIt() {
        start()
        composeRule.onNodeWithContentDescription("Open search box").performClick()
        // At this point, the search field is the only node with a text-input action.
        composeRule.onNode(hasSetTextAction()).performTextInput("scan")
        row("Scan_1.pdf").assertIsDisplayed()
        row("Invoice_March.pdf").assertDoesNotExist()
        composeRule.onNodeWithContentDescription("Close search").performClick()
        row("Invoice_March.pdf").assertIsDisplayed()
    }

    @Test
    fun categoryChipShowsOnlyItsDocuments() {
        start()
        composeRule.onNodeWithText("Work").performClick()
        row("Invoice_March.pdf").assertIsDisplayed()
        row("Scan_1.pdf").assertDoesNotExist()
        composeRule.onNodeWithText("All").performClick()
        row("Scan_1.pdf").assertIsDisplayed()
    }

    @Test
    fun longPressStartsSelectionAndTapsToggleRows() {
        start()
        // A long press starts selection with that row selected. After that, a tap toggles a row
        // instead of opening it.
        row("Scan_1.pdf").performTouchInput { longClick() }
        composeRule.onNodeWithText("1 file selected").assertIsDisplayed()
        row("Invoice_March.pdf").performClick()
        composeRule.onNodeWithText("2 files selected").assertIsDisplayed()
        row("Scan_1.pdf").performClick()
        composeRule.onNodeWithText("1 file selected").assertIsDisplayed()
        composeRule.onNodeWithContentDescription("Back").performClick()
        composeRule.onNodeWithText("selected", substring = true).assertDoesNotExist()
    }

    @Test
    fun selectingAfterADismissedDeleteDialogStartsWithOnlyThatRow() {
        start()
        // The invoice's delete dialog is dismissed with back. The later selection must count only
        // Scan_1, so the invoice is not carried into the selection.
        menu("Invoice_March.pdf", "Delete")
        Espresso.pressBack()
        menu("Scan_1.pdf", "Select multiple files")
        composeRule.onNodeWithText("1 file selected").assertIsDisplayed()
    }

    @Test
    fun swipeOpensTheDeleteDialogAndContinueDeletes() {
        start()
        // A left swipe asks for confirmation rather than deleting at once.
        row("Scan_1.pdf").performTouchInput { swipeLeft() }
        composeRule.onNodeWithText("Do you want to delete 1 file?").assertIsDisplayed()
        composeRule.onNodeWithText("Continue").performClick()
        row("Scan_1.pdf").assertDoesNotExist()
        assertFalse(scan.exists())
        assertEquals("File deleted", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cancelKeepsTheFileAndTheBarDeletesEverySelectedFile() {
        start()
        menu("Scan_1.pdf", "Delete")
        composeRule.onNodeWithText("Cancel").performClick()
        row("Scan_1.pdf").assertIsDisplayed()
        assertTrue(scan.exists())
        row("Scan_1.pdf").performTouchInput { longClick() }
        row("Invoice_March.pdf").performClick()
        composeRule.onNodeWithContentDescription("Delete").performClick()
        composeRule.onNodeWithText("Do you want to delete 2 files").assertIsDisplayed()
        composeRule.onNodeWithText("Continue").performClick()
        // Passes only when both files are gone.
        assertFalse(scan.exists() || invoice.exists())
        assertEquals("Files deleted", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareStartsAChooserWithTheFilesAsContentUris() {
        start()
        row("Scan_1.pdf").performTouchInput { longClick() }
        row("Invoice_March.pdf").performClick()
        composeRule.onNodeWithContentDescription("Share Action").performClick()
        val several = chosenIntent()
        assertEquals(Intent.ACTION_SEND_MULTIPLE, several.action)
        val uris = several.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // Reads each content URI back through the resolver, which shows that FileProvider serves
        // the same bytes, in the order the rows were selected.
        assertEquals(listOf(scan, invoice).map { it.readText() }, uris.map {
            application.contentResolver.openInputStream(it)!!.reader().readText()
        })
        // Sharing one file must give the same content URI as the first entry of the multi-file
        // share.
        menu("Scan_1.pdf", "Share")
        val one = chosenIntent()
        assertEquals(Intent.ACTION_SEND, one.action)
        assertEquals(uris[0], one.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }

    @Test
    fun editRenamesAndMovesTheDocument() {
        start()
        menu("Scan_1.pdf", "Edit")
        // Limited to nodes inside the dialog, so the home screen's own controls are not matched.
        composeRule.onNode(hasSetTextAction() and hasAnyAncestor(isDialog()))
            .assertTextContains("Scan_1")
            .performTextReplacement("Receipt")
        // The home screen has its own Work chip, so the ancestor filter picks the one in the
        // dialog.
        composeRule.onNode(hasText("Work") and hasAnyAncestor(isDialog())).performClick()
        composeRule.onNodeWithText("Save").performClick()
        row("Receipt.pdf").assertIsDisplayed()
        // The file moved into Work's folder, the invoice's parent, under its new name.
        assertTrue(File(invoice.parentFile, "Receipt.pdf").exists())
        assertFalse(scan.exists())
    }

    @Test
    fun barEditWithUnchangedInputJustCloses() {
        start()
        row("Scan_1.pdf").performTouchInput { longClick() }
        composeRule.onNodeWithContentDescription("Edit").performClick()
        // With the name and category unchanged, Save takes the unchanged-input path. The dialog
        // must close and the file must stay where it is.
        composeRule.onNodeWithText("Save").performClick()
        composeRule.onNode(isDialog()).assertDoesNotExist()
        row("Scan_1.pdf").assertIsDisplayed()
        assertTrue(scan.exists())
    }

    @Test
    fun duplicateAddsACopyNextToTheFile() {
        start()
        menu("Scan_1.pdf", "Duplicate")
        row("Scan_1_copy.pdf").assertIsDisplayed()
        // The copy sits in the same folder and has identical bytes.
        assertArrayEquals(scan.readBytes(), File(scan.parentFile, "Scan_1_copy.pdf").readBytes())
        assertEquals("File copied successfully", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun saveAsCopiesTheFileToTheChosenLocation() {
        val scenario = start()
        menu("Scan_1.pdf", "Save As")
        val target = File(application.cacheDir, "chosen.pdf")
        scenario.onActivity { activity ->
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
            // The suggested title is the source file's last path segment.
            assertEquals("Scan_1.pdf", request.intent.getStringExtra(Intent.EXTRA_TITLE))
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(target)))
        }
        assertArrayEquals(scan.readBytes(), target.readBytes())
        assertEquals("File copied successfully", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tappingARowOpensTheViewer() {
        start()
        // Outside selection mode, a tap opens the viewer with an explicit intent.
        row("Invoice_March.pdf").performClick()
        val intent = shadowOf(application).nextStartedActivity
        assertEquals(ViewPdfActivity::class.java.name, intent.component!!.className)
        // Launched with that same intent, so the viewer reads the extras the home screen sent.
        ActivityScenario.launch<ViewPdfActivity>(intent).use { it.onActivity { viewer ->
            shadowOf(application).clearNextStartedActivities()
            // Activities started during launch were cleared just before, so chosenIntent sees only
            // the viewer's share chooser.
            assertEquals("Invoice_March.pdf", viewer.requireViewById<TextView>(R.id.file_name).text)
            // One child view per page, and the invoice has three pages.
            assertEquals(3, viewer.requireViewById<LinearLayout>(R.id.pdfView).childCount)
            viewer.requireViewById<View>(R.id.share_icon).performClick()
            assertEquals(
                invoice.readText(),
                application.contentResolver.openInputStream(
                    chosenIntent().getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
                )!!.reader().readText()
            )
            viewer.requireViewById<View>(R.id.back_icon).performClick()
            // finish() sets isFinishing at once, so back must end the viewer.
            assertTrue(viewer.isFinishing)
        } }
    }
}
