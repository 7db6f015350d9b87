/*
 * Turns a delete request for one item into a selection holding only that item, and opens the
 * confirmation dialog.
 */
package com.talralix.pstudocscanner.ui.screens

import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

/**
 * Wrapper for delete request action
 */
private class HomeScreenDeleteRequestAction(
    private val selectedItems : MutableState<Set<Pair<Uri, String>>>,
    private val isFileDeleted : Ref.BooleanRef,
    private val showDialog : MutableState<Boolean>,
) : Function1<Pair<Uri, String>, Boolean> {
    override fun invoke(item : Pair<Uri, String>) : Boolean {
        selectedItems.value = setOf(item)
        showDialog.value = true
        // Returns the shared flag as it stands at the time of the call, because setting showDialog
        // does not change it here.
        return isFileDeleted.element
    }
}
