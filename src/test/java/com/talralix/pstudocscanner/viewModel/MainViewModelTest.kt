/*
 * Tests MainViewModel's operations on real files under the app's filesDir. Each instance writes
 * Personal/Scan_1.pdf and Work/Invoice.pdf, then passes items as (file URI, folder name) pairs.
 * The tests check each Boolean result, the folder contents and documentList.
 */
package com.talralix.pstudocscanner.viewModel

import android.net.Uri
import com.talralix.pstudocscanner.application
import com.talralix.pstudocscanner.writePdf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * MainViewModel's rules and failures on the documents folder.
 */
@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    private val viewModel = MainViewModel()
    private val scan = writePdf("Personal", "Scan_1.pdf")
    private val invoice = writePdf("Work", "Invoice.pdf")

    /**
     * The category is the parent folder's name, matching the documents/<category>/<name> layout
     * that writePdf uses.
     */
    private fun item(file: File) = Uri.fromFile(file) to file.parentFile!!.name

    @Test
    fun deleteReportsAFileThatCouldNotBeDeletedAndDeletesTheRest() {
        val missing = File(scan.parentFile, "missing.pdf")
        // The missing file comes first, so a false result with scan gone shows that deletion
        // carries on past a failure. documentList then lists only the invoice.
        assertFalse(viewModel.deleteSelectedFiles(application, listOf(item(missing), item(scan))))
        assertFalse(scan.exists())
        assertEquals(listOf(item(invoice)), viewModel.documentList.value)
    }

    @Test
    fun renameRefusesABlankNameOrOneTakenInTheCategory() {
        assertFalse(viewModel.renameFile(application, item(scan), " ", "Personal"))
        // Invoice is taken in Work but free in Personal, so names are unique per category. Names
        // are given without the .pdf extension.
        assertFalse(viewModel.renameFile(application, item(scan), "Invoice", "Work"))
        assertTrue(scan.exists())
        assertTrue(viewModel.renameFile(application, item(scan), "Invoice", "Personal"))
    }

    @Test
    fun duplicateAddsCopyAgainWhileTheNameIsTaken() {
        assertTrue(viewModel.duplicateFile(application, item(scan)))
        assertTrue(viewModel.duplicateFile(application, item(scan)))
        // Each duplicate adds _copy to the name. The second call finds Scan_1_copy taken and
        // writes Scan_1_copy_copy.
        assertEquals(
            listOf("Scan_1.pdf", "Scan_1_copy.pdf", "Scan_1_copy_copy.pdf"),
            scan.parentFile!!.list()!!.sorted()
        )
    }

    @Test
    fun saveAsReportsALocationThatCannotBeWritten() {
        val target = Uri.fromFile(File(application.cacheDir, "missing/folder/Scan_1.pdf"))
        // The cache subfolders are never created, so the write fails and saveFileToUri returns
        // false instead of throwing.
        assertFalse(viewModel.saveFileToUri(application, item(scan).first, target))
    }
}
