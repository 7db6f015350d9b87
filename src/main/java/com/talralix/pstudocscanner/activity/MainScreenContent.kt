/*
 * Composable that calls MainScreen on the given activity, passing saveFileToSelectedLocLauncher
 * through unchanged.
 */
package com.talralix.pstudocscanner.activity

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable

@Composable
internal fun MainScreenContent(
    activity: MainActivity,
    saveFileToSelectedLocLauncher: ActivityResultLauncher<Intent>
) {
    activity.MainScreen(
        saveFileToSelectedLocLauncher = saveFileToSelectedLocLauncher
    )
}
