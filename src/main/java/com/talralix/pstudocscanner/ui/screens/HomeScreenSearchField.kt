/*
 * Draws the search text field inside an animated-visibility block and writes each edit into the
 * shared searchText state. Focus is driven by the caller through the given FocusRequester. The
 * leading close button hides the field and also clears the query. The keyboard shows a Search
 * action and has autocorrect turned off.
 */
package com.talralix.pstudocscanner.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

/**
 * All three states are owned by the caller, so the query text and the visibility outlive this
 * object and can be read by other parts of the screen.
 */
private class HomeScreenSearchField(
    private val focusRequester : FocusRequester,
    private val searchText : MutableState<TextFieldValue>,
    private val isSearchVisible : MutableState<Boolean>,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable override fun invoke(scope : AnimatedVisibilityScope) {
        // onValueChange stores the whole TextFieldValue, which keeps the cursor and the selection
        // along with the text. The 16 dp vertical padding is applied inside the 88 dp height, so
        // the field itself is 88 − 2×16 = 56 dp tall. The container matches the surface background
        // and both indicators are transparent, which leaves the 1 dp rounded border as the only
        // outline.
        TextField(
            value = searchText.value, onValueChange = {
                searchText.value = it
            }, modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .fillMaxWidth()
                .height(88.dp)
                .padding(vertical = 16.dp)
                .focusRequester(focusRequester)
                .border(1.dp, MaterialTheme.colorScheme.onSurface, RoundedCornerShape(8.dp)),
            colors = TextFieldDefaults.textFieldColors(
                containerColor = MaterialTheme.colorScheme.surface,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            ), placeholder = {
                Text(
                    text = "Search", style = MaterialTheme.typography.bodyMedium
                )
            }, leadingIcon = {
                IconButton(
                    onClick = {
                        isSearchVisible.value = false
                        searchText.value = TextFieldValue("")
                    }, content = ComposableSingletonsHomeScreenKt.closeSearchButtonContent
                )
            }

            , singleLine = true, maxLines = 1, shape = RoundedCornerShape(8.dp), keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Search,
                autoCorrectEnabled = false,
                capitalization = KeyboardCapitalization.Unspecified
            )
        )
    }
}
