/*
 * Draws the edit button inside an animated-visibility block. A click passes one chosen item to the
 * edit callback and then leaves selection mode.
 */
package com.talralix.pstudocscanner.ui.screens

import android.net.Uri
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/**
 * Wrapper for edit button content composable
 */
private class HomeScreenEditButtonContent(
    private val onEditClick : (Pair<Uri, String>) -> Unit,
    private val selectedItems : MutableState<Set<Pair<Uri, String>>>,
    private val isSelectionModeState : MutableState<Boolean>,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable override fun invoke(scope : AnimatedVisibilityScope) {
        // first() takes the first element of the selected set in its iteration order, and it
        // throws NoSuchElementException if the set is empty, so this click relies on a non-empty
        // selection. The selection is cleared and selection mode is turned off only after
        // onEditClick has received the item.
        IconButton(
            onClick = {
                val selectedItem = selectedItems.value.first()
                onEditClick(selectedItem)
                selectedItems.value = emptySet()
                isSelectionModeState.value = false
            },
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.2f)),
            content = ComposableSingletonsHomeScreenKt.editButtonContent,
        )
    }
}
