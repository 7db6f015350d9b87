/*
 * Stand-in for the device's PDF renderer (android.graphics.pdf.PdfRenderer), which cannot run under
 * Robolectric: shadows that read the page count and each page's size from the file through Apache
 * PDFBox. Pages are not drawn; render leaves the bitmap as it is. Registered in
 * src/test/resources/robolectric.properties.
 */
package com.talralix.pstudocscanner.stubs

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import org.apache.pdfbox.Loader
import org.apache.pdfbox.io.RandomAccessReadBuffer
import org.apache.pdfbox.pdmodel.PDDocument
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.FileInputStream

/**
 * The renderer: loads the document from the descriptor with PDFBox.
 */
@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    @RealObject
    private lateinit var realRenderer: PdfRenderer
    lateinit var document: PDDocument

    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        document = Loader.loadPDF(RandomAccessReadBuffer(FileInputStream(input.fileDescriptor)))
    }

    @Implementation
    protected fun getPageCount(): Int = document.numberOfPages

    /**
     * Unlike the platform PdfRenderer, which throws IllegalStateException when a page is opened
     * while another is still open, this stub opens pages without that check.
     */
    @Implementation
    protected fun openPage(index: Int): PdfRenderer.Page = ReflectionHelpers.callConstructor(
        PdfRenderer.Page::class.java,
        ClassParameter.from(PdfRenderer::class.java, realRenderer),
        ClassParameter.from(Int::class.javaPrimitiveType, index)
    )

    @Implementation
    protected fun close() {
        document.close()
    }
}

/**
 * A page: its size in points, from the renderer's document.
 */
@Implements(PdfRenderer.Page::class)
class ShadowPdfRendererPage {
    private var pageWidth = 0
    private var pageHeight = 0

    @Implementation
    protected fun __constructor__(renderer: PdfRenderer, index: Int) {
        val box = Shadow.extract<ShadowPdfRenderer>(renderer).document.getPage(index).mediaBox
        pageWidth = box.width.toInt()
        pageHeight = box.height.toInt()
    }

    @Implementation
    protected fun getWidth(): Int = pageWidth

    @Implementation
    protected fun getHeight(): Int = pageHeight

    @Implementation
    protected fun render(destination: Bitmap, destClip: Rect?, transform: Matrix?, renderMode: Int) {
    }

    /**
     * Empty here, while the platform page's close releases the page so that another can be opened.
     */
    @Implementation
    protected fun close() {
    }
}
