/*
 * Runs as a JUnit test only to produce a screenshot. It asserts nothing, so it passes whenever the
 * activity starts and the image is written. Without the property, the app starts with no
 * documents.
 */
package com.talralix.pstudocscanner

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.talralix.pstudocscanner.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The app's start, with Robolectric as its Android host: copies the folder that the system
 * property start.documents names (one sub-folder a category, holding PDFs) into the app's
 * documents folder, starts MainActivity and writes a picture of its screen to target/start.png.
 * Run it with `mvn -B test -Dtest=MainActivityStart -Dstart.documents=DIR`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityStart {
    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        System.getProperty("start.documents")?.let {
            // Copied before launching, because MainActivity loads the documents in onCreate.
            // overwrite lets files already in place be replaced.
            File(it).copyRecursively(File(context.filesDir, "documents"), overwrite = true)
        }
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity ->
            ShadowLooper.idleMainLooper()
            // The main looper is idled first, so pending layout and composition are finished.
            // NATIVE graphics mode is what lets draw produce real pixels.
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The path is relative to the working directory. PNG is lossless, so the quality of
            // 100 has no effect.
            File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
