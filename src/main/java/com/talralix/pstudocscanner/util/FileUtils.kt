package com.talralix.pstudocscanner.util

import android.content.Context
import android.content.Intent
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import com.talralix.pstudocscanner.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A file size for display: bytes under 1 KB, else one decimal in KB, MB or GB (base 1024).
 */
fun formatFileSize(size: Long): String {
    // Example: 1536 bytes gives 1536 / 1024.0 = 1.5, shown as "1.5 KB". 3,221,225,472 bytes
    // divides down to 3.0 and is shown as "3.0 GB".
    if (size < 1024) return "$size B"
    val units = listOf("KB", "MB", "GB")
    var value = size / 1024.0
    var unit = 0
    // The loop stops at GB, so larger sizes stay in GB with a value of 1024 or more. For example,
    // 2^41 bytes shows as "2048.0 GB".
    while (value >= 1024 && unit < units.lastIndex) {
        value /= 1024
        unit++
    }
    // Locale.US keeps the decimal separator a dot whatever the device locale.
    return String.format(Locale.US, "%.1f %s", value, units[unit])
}

/**
 * The page count of a PDF, read with the platform's renderer, and a label with the file's
 * last-modified date, such as "15 Dec 2026".
 */
fun pdfToBitmap(file: File): Pair<Int, String> {
    // The descriptor and the renderer are both closed before the function returns. PdfRenderer
    // throws on a file that is not a valid PDF, and that exception reaches the caller.
    val pageCount = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use {
        PdfRenderer(it).use { renderer -> renderer.pageCount }
    }
    val date = SimpleDateFormat("dd MMM yyyy", Locale.US).format(Date(file.lastModified()))
    return pageCount to date
}

/**
 * Shares the files through the system chooser. Other apps get FileProvider content URIs with read
 * permission, since the documents live in the app's private storage.
 */
fun shareSelectedFiles(context: Context, files: List<Pair<Uri, String>>) {
    val uris = files.map {
        FileProvider.getUriForFile(context, "com.talralix.pstudocscanner.provider", it.first.toFile())
    }
    // One file goes out as ACTION_SEND with a single stream, and several go out as
    // ACTION_SEND_MULTIPLE with a list. An empty list takes the second branch.
    val intent = if (uris.size == 1) {
        Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris.first())
    } else {
        Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
    }
    intent.type = "application/pdf"
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_files)))
}
