/*
 * Wraps a card so that swiping it from end to start asks the caller to delete its item, then
 * collapses the card away. The dismiss state's confirm callback calls onDelete, and only a true
 * result sets the remembered removal flag that drives the AnimatedVisibility exit. The card
 * content receives only the item's Uri.
 */
package com.talralix.pstudocscanner.ui.component

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.Icon
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.talralix.pstudocscanner.R

@Composable
fun SwipeToDeleteContainer(
    isSwipeToDeleteEnable: Boolean,
    item: Pair<Uri, String>,
    onDelete: (Pair<Uri, String>) -> Boolean,
    animationDuration: Int = 300,
    content: @Composable (Uri) -> Unit
) {
    // true is card removed, false card present
    val isRemoved = remember { mutableStateOf(false) }

    // Any settle other than DismissedToStart, or a false from onDelete, returns false, so the
    // swipe is rejected and the card springs back instead of staying dismissed.
    val state = rememberDismissState(confirmStateChange = {
        val isDeleted: Boolean =
            if (it == DismissValue.DismissedToStart) onDelete(item) else false
        if (isDeleted)
            isRemoved.value = true
        isDeleted // for animation on SwipeToDismiss
    })

    // Once the flag is set, the card shrinks toward its top edge and fades out, with the shrink
    // lasting animationDuration milliseconds.
    AnimatedVisibility(
        visible = !isRemoved.value,
        exit = shrinkVertically(
            animationSpec = tween(animationDuration),
            shrinkTowards = Alignment.Top
        ) + fadeOut()
    ) {

        // An empty set makes the card ignore swipes, so onDelete can never be reached while
        // swipe-to-delete is off.
        val set =
            if (isSwipeToDeleteEnable)
                setOf(DismissDirection.EndToStart)
            else
                emptySet()
        SwipeToDismiss(
            state = state,
            directions = set,
            background = { DeleteBackground() },
            dismissContent = { content(item.first) }
        )
    }


}

@Composable
fun DeleteBackground() {
    // The icon sits at the end edge, the side an end-to-start swipe uncovers.
    Box(
        contentAlignment = Alignment.CenterEnd,
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        Icon(
            painter = painterResource(id = R.drawable.delete_24),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.error
        )
    }
}
