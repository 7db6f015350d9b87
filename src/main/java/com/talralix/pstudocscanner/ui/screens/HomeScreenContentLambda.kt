package com.talralix.pstudocscanner.ui.screens

import android.net.Uri
import androidx.compose.runtime.Composer

/**
 * Wrapper for HomeScreenContent composable lambda
 */
private class HomeScreenContentLambda(
    private val uri : Uri,
    private val onEditClick : (Pair<Uri, String>) -> Unit,
    private val onItemClick : () -> Unit,
    private val isSelectionMode : Boolean,
    private val onSelectAllClick : () -> Unit,
    private val isSearchVisible : Boolean,
    private val onOpenClick : () -> Unit,
    private val onDeleteClick : () -> Unit,
    private val onShareClick : () -> Unit,
    private val onBackClick : () -> Unit,
    private val changed : Int
) : Function2<Composer, Int, Unit> {
    /**
     * Every captured value goes to HomeScreenContent unchanged, together with the two arguments
     * passed to invoke.
     */
    override fun invoke(p1 : Composer, p2 : Int) {
        // The changed value is fixed when this wrapper is built; only the two invoke arguments
        // differ from one call to the next.
        HomeScreenContent(
            uri = uri,
            onEditClick = onEditClick,
            onItemClick = onItemClick,  // onItemClick takes no parameters
            isSelectionMode = isSelectionMode,
            onSelectAllClick = onSelectAllClick,  // onSelectAllClick takes no parameters
            isSearchVisible = isSearchVisible,
            onOpenClick = onOpenClick,  // onOpenClick takes no parameters
            onDeleteClick = onDeleteClick,  // onDeleteClick takes no parameters
            onShareClick = onShareClick,  // onShareClick takes no parameters
            onBackClick = onBackClick,  // onBackClick takes no parameters
            changed = changed,
            p1 = p1,
            p2 = p2
        )
    }
}
