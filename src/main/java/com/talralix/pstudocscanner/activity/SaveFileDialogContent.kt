/*
 * Composable that shows InputFilename for the given categories, old name and category, and routes
 * both of its save callbacks to onSave or onDismiss.
 */
package com.talralix.pstudocscanner.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.talralix.pstudocscanner.ui.component.InputFilename

@Composable
internal fun SaveFileDialogContent(
    categoryList: List<String>,
    oldFileName: String,
    category: String,
    isNewFile: Boolean,
    onSave: (String, String) -> Unit,
    onDismiss: () -> Unit
) {
    // Each callback is remembered, so it keeps the same identity across recompositions until a key
    // changes; the approval-checking one also keys on isNewFile, which it reads.
    InputFilename(
        categoryList = categoryList,
        oldFileName = oldFileName,
        category = category,
        // Only a new file is saved directly; otherwise the dialog is dismissed
        onSaveWApprovalChecking = remember(isNewFile, onSave, onDismiss) {
            { fileName: String, category: String ->
                if (isNewFile) onSave(fileName, category) else onDismiss()
            }
        },
        onSave = remember(onSave) {
            { fileName: String, category: String -> onSave(fileName, category) }
        }
    )
}
