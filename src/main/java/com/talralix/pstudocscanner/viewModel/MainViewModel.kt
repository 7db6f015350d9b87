package com.talralix.pstudocscanner.viewModel

import android.content.Context
import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.io.File

/**
 * The documents in the app's storage: the folder "documents" in filesDir, one sub-folder a
 * category, the PDFs inside. Each item pairs a document's file Uri with its category. Every
 * change reloads both lists from storage.
 */
class MainViewModel : ViewModel() {
    private val _documentList = MutableStateFlow<List<Pair<Uri, String>>>(emptyList())
    val documentList: StateFlow<List<Pair<Uri, String>>> = _documentList

    private val _categoryList = MutableStateFlow<List<String>>(emptyList())
    val categoryList: StateFlow<List<String>> = _categoryList

    private fun documentsFolder(context: Context) = File(context.filesDir, "documents")

    /**
     * Reads the category folders and their PDFs, newest first.
     */
    fun loadDocuments(context: Context) {
        // listFiles returns null when the folder is missing, so orEmpty gives empty lists instead
        // of failing. Only directories count as categories.
        val folders = documentsFolder(context).listFiles { file -> file.isDirectory }.orEmpty()
        // Categories are sorted by name, so Personal comes before Work.
        _categoryList.value = folders.map { it.name }.sorted()
        // Only files with the .pdf extension are listed. The files of all categories are merged
        // and sorted by last-modified time, so a file modified at 2,000,000 ms comes before one
        // modified at 1,000,000 ms.
        _documentList.value = folders
            .flatMap { folder ->
                folder.listFiles { file -> file.extension == "pdf" }.orEmpty().map { it to folder.name }
            }
            .sortedByDescending { it.first.lastModified() }
            .map { Uri.fromFile(it.first) to it.second }
    }

    /**
     * Deletes every file, even after one fails; true only when all were deleted.
     */
    fun deleteSelectedFiles(context: Context, files: List<Pair<Uri, String>>): Boolean {
        // map is used rather than all, so every delete runs even after one returns false. An empty
        // list gives true.
        val results = files.map { it.first.toFile().delete() }
        loadDocuments(context)
        return results.all { it }
    }

    /**
     * Renames a document and moves it to the category's folder. A blank name, or one that another
     * document of that category has, changes nothing and gives false.
     */
    fun renameFile(context: Context, item: Pair<Uri, String>, newName: String, category: String): Boolean {
        // The target is documents/<category>/<newName>.pdf. Renaming to the current name in the
        // same category is refused, because the target then exists.
        val target = File(File(documentsFolder(context), category), "$newName.pdf")
        if (newName.isBlank() || target.exists()) return false
        // Creates the category's folder when it is new. renameTo reports failure by returning
        // false rather than by throwing.
        target.parentFile?.mkdirs()
        val renamed = item.first.toFile().renameTo(target)
        loadDocuments(context)
        return renamed
    }

    /**
     * Copies a document into its own category as "<name>_copy.pdf", adding "_copy" while that name
     * is taken.
     */
    fun duplicateFile(context: Context, item: Pair<Uri, String>): Boolean {
        val file = item.first.toFile()
        var copy = File(file.parentFile, "${file.nameWithoutExtension}_copy.pdf")
        // Example: Scan_1.pdf gives Scan_1_copy.pdf, or Scan_1_copy_copy.pdf when that name is
        // already taken.
        while (copy.exists()) copy = File(file.parentFile, "${copy.nameWithoutExtension}_copy.pdf")
        // copyTo throws if the target exists or the copy fails, and runCatching turns that into
        // false. The lists reload in both cases.
        val copied = runCatching { file.copyTo(copy) }.isSuccess
        loadDocuments(context)
        return copied
    }

    /**
     * Writes a document's bytes to a location that the user picked (Save As); false when either
     * side cannot be opened.
     */
    fun saveFileToUri(context: Context, file: Uri, target: Uri): Boolean = runCatching {
        // A null output stream, like any read or write failure, throws inside runCatching and
        // gives false. The input is closed first, then the output.
        context.contentResolver.openOutputStream(target)!!.use { output ->
            file.toFile().inputStream().use { it.copyTo(output) }
        }
    }.isSuccess
}
