/*
 * Keeps two composable lambdas as fields of an object. Each is created once, and every caller
 * passes the same instance instead of building a new lambda on each recomposition.
 */
package com.talralix.pstudocscanner.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talralix.pstudocscanner.R

/**
 * Button contents shared by the wrapper classes: the same icons as HomeScreen's edit button and
 * search close button.
 */
internal object ComposableSingletonsHomeScreenKt {
    /**
     * A 28 dp edit icon in the primary color. Its description comes from a string resource, so
     * screen readers read the localized text.
     */
    val editButtonContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.edit_icon),
            contentDescription = stringResource(R.string.edit), // Accessibility support
            tint = MaterialTheme.colorScheme.primary,
            modifier = Modifier.size(28.dp).padding(0.dp)
        )
    }

    /**
     * Unlike the edit icon, its description is a fixed English string, not a resource, so it does
     * not follow the device language.
     */
    val closeSearchButtonContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Close search"
        )
    }
}
