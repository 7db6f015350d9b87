/*
 * Shared helpers for the Robolectric tests. They give access to the application context and write
 * PDFBox-made PDFs into the app's documents/<category> folders. A JUnit rule hosts composables in
 * a launched activity and closes that activity after each test.
 */
package com.talralix.pstudocscanner

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The app under Robolectric. */
val application: Application get() = ApplicationProvider.getApplicationContext()

/**
 * Writes a PDF of empty pages into the app's documents folder, in the category's folder, last
 * modified at the given time so that tests know the list's order.
 */
fun writePdf(category: String, name: String, pages: Int = 1, modified: Long = 0): File {
    val file = File(application.filesDir, "documents/$category/$name")
    // Creates the category folder when it is missing, since saving into a folder that does not
    // exist would fail.
    file.parentFile!!.mkdirs()
    PDDocument().use { document ->
        repeat(pages) { document.addPage(PDPage()) }
        document.save(file)
    }
    // Runs after save because saving stamps the current time. With the default 0, files written in
    // one test share a time unless each passes its own.
    file.setLastModified(modified)
    return file
}

/**
 * Shows a component in a plain ComponentActivity, which the app's manifest does not declare, so
 * it is added to the package manager first. The activity is closed after the test.
 */
class ContentHost : ExternalResource() {
    private var scenario: ActivityScenario<ComponentActivity>? = null

    fun show(content: @Composable () -> Unit) {
        // Robolectric's package manager only resolves activities that it knows. Without this
        // entry, launching ComponentActivity would find no activity to start.
        shadowOf(application.packageManager)
            .addActivityIfNotPresent(ComponentName(application, ComponentActivity::class.java))
        scenario = ActivityScenario.launch(ComponentActivity::class.java)
        // onActivity runs on the activity's main thread, where setContent must be called.
        scenario!!.onActivity { it.setContent(content = content) }
    }

    override fun after() {
        // Null when a test never called show, so there is nothing to close.
        scenario?.close()
    }
}
