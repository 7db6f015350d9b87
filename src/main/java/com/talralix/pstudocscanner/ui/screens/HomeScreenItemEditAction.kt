/*
 * Binds one item to an edit callback, so that the edit can be passed wherever a no-argument action
 * is expected.
 */
package com.talralix.pstudocscanner.ui.screens

import android.net.Uri

/**
 * Wrapper for edit button click action
 */
private class HomeScreenItemEditAction(
    private val onEditClick : (Pair<Uri, String>) -> Unit,
    private val item : Pair<Uri, String>,
) : Function0<Unit> {
    override fun invoke() {
        onEditClick(item)
    }
}
