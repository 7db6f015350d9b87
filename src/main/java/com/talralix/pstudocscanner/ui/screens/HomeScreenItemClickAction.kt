package com.talralix.pstudocscanner.ui.screens

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.talralix.pstudocscanner.activity.ViewPdfActivity

/**
 * Wrapper for item click action
 */
internal class HomeScreenItemClickAction(
    private val selectedItems : MutableState<Set<Pair<Uri, String>>>,
    private val item : Pair<Uri, String>,
    private val context : Activity,
    private val contentUri : Uri,
    private val isSelectionModeState : MutableState<Boolean>,
) : Function1<String, Unit> {
    /**
     * fileName becomes the file name extra. The opened document is given by contentUri,
     * not by the item's Uri.
     */
    override fun invoke(fileName : String) {
        if (isSelectionModeState.value) {
            // If in selection mode, toggle selection
            val currentSelections = selectedItems.value.toMutableSet()
            if (currentSelections.contains(item)) {
                currentSelections.remove(item)
            } else {
                currentSelections.add(item)
            }
            selectedItems.value = currentSelections
            // Removing the last selected item ends selection mode on its own.
            isSelectionModeState.value = currentSelections.isNotEmpty()
        } else {
            // If not in selection mode, open the PDF
            val intent = Intent(context, ViewPdfActivity::class.java)
            // The Uri is sent in its string form under SelectedFile.
            intent.putExtra("SelectedFile", contentUri.toString())
            intent.putExtra("SelectedFileName", fileName)
            context.startActivity(intent)
        }
    }
}
