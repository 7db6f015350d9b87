/*
 * Sets the shared selected-category state to this object's fixed category each time the
 * no-argument callback runs.
 */
package com.talralix.pstudocscanner.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Wrapper for category click action
 */
private class HomeScreenCategoryAction(
    private val category : String,
    private val selectedCategory : MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        selectedCategory.value = category
    }
}
