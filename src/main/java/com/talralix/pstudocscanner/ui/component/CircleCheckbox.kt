/*
 * A 24 dp round selector whose look depends only on selected. The circle is always outlined in the
 * theme's primary color and is filled with it only when selected, with a 16 dp check in onPrimary
 * on top. The box holds no state and forwards every click to onChecked.
 */
package com.talralix.pstudocscanner.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talralix.pstudocscanner.R

/**
 * A round check box: an outlined circle, filled with a check mark when selected. A click calls
 * onChecked; the caller owns the state.
 */
@Composable
fun CircleCheckbox(
    selected: Boolean,
    onChecked: () -> Unit
) {
    val color = MaterialTheme.colorScheme.primary
    // clip comes before background and clickable, so the fill and the click ripple both stay
    // inside the circle. The border uses the same color as the fill, so selected and unselected
    // differ only by the fill and the check.
    Box(
        modifier = Modifier
            .size(24.dp)
            .clip(CircleShape)
            .background(if (selected) color else Color.Transparent)
            .border(2.dp, color, CircleShape)
            .clickable(onClick = onChecked),
        contentAlignment = Alignment.Center
    ) {
        // The check icon is composed only while selected, so an unselected box has no check node
        // for accessibility.
        if (selected) {
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = stringResource(R.string.checked),
                tint = MaterialTheme.colorScheme.onPrimary,
                modifier = Modifier.size(16.dp)
            )
        }
    }
}
