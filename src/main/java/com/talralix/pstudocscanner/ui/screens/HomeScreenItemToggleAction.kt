package com.talralix.pstudocscanner.ui.screens

import android.net.Uri
import androidx.compose.runtime.MutableState

/**
 * Wrapper for item toggle action
 */
internal class HomeScreenItemToggleAction(
    private val selectedItems : MutableState<Set<Pair<Uri, String>>>,
    private val item : Pair<Uri, String>,
    private val isSelectionModeState : MutableState<Boolean>,
) : Function0<Unit> {
    /**
     * Starting selection outside selection mode drops any earlier selection, so the new set holds
     * only this item.
     */
    override fun invoke() {
        if (!isSelectionModeState.value) {
            // If not in selection mode, start selection mode with this item
            selectedItems.value = setOf(item)
            isSelectionModeState.value = true
        } else {
            // If in selection mode, toggle selection of this item
            val currentSelections = selectedItems.value.toMutableSet()
            if (currentSelections.contains(item)) {
                currentSelections.remove(item)
            } else {
                currentSelections.add(item)
            }
            selectedItems.value = currentSelections
            // Deselecting the last item ends selection mode, the same rule the item click action
            // follows.
            isSelectionModeState.value = currentSelections.isNotEmpty()
        }
    }
}
