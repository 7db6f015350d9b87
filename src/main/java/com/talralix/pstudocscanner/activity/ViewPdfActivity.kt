/*
 * Renders every page of the passed document into a vertical list of image views while the activity
 * is created, and shares that same URI from the top bar. The descriptor, the renderer and each
 * page are opened with use, so they close in order: page, then renderer, then descriptor. All
 * pages are drawn synchronously inside onCreate before the first frame.
 */
package com.talralix.pstudocscanner.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat.requireViewById
import com.talralix.pstudocscanner.R

/**
 * Shows one document, an image a page, under a top bar with its name, back and share. The
 * document comes as a content URI string in "SelectedFile", its name in "SelectedFileName".
 */
class ViewPdfActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_pdf)
        // The share button sends this same URI with a read grant, so whatever the caller passes
        // here is what other apps receive.
        val uri = Uri.parse(intent.getStringExtra("SelectedFile"))

        requireViewById<TextView>(this, R.id.file_name).text = intent.getStringExtra("SelectedFileName")
        requireViewById<ImageView>(this, R.id.back_icon).setOnClickListener { finish() }
        requireViewById<ImageView>(this, R.id.share_icon).setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND)
                .setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(intent, getString(R.string.share_files)))
        }

        val pdfView = requireViewById<LinearLayout>(this, R.id.pdfView)
        // PdfRenderer needs a seekable file descriptor, so the document is opened through the
        // content resolver in read mode rather than as a stream.
        contentResolver.openFileDescriptor(uri, "r")!!.use { descriptor ->
            PdfRenderer(descriptor).use { renderer ->
                for (index in 0 until renderer.pageCount) {
                    // PdfRenderer allows only one page open at a time, so each page is closed by
                    // use before the next one opens.
                    renderer.openPage(index).use { page ->
                        val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                        // The renderer leaves unpainted areas transparent; pages are white.
                        bitmap.eraseColor(Color.WHITE)
                        // The bitmap has the page's size in points, one pixel a point. A null clip
                        // and a null transform draw the whole page at that scale.
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        pdfView.addView(ImageView(this).apply {
                            setImageBitmap(bitmap)
                            // Keeps each image's aspect ratio when the layout sets its width.
                            adjustViewBounds = true
                        })
                    }
                }
            }
        }
    }
}
