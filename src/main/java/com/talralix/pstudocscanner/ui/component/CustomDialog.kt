/*
 * Dialog building blocks. CustomDialog supplies the window and a rounded surface, and callers put
 * content inside it, such as DialogContent's confirmation layout. The dialog itself never closes:
 * it only reports a back press or an outside tap through onDismissRequest, and it stays up until
 * the caller stops composing it.
 */
package com.talralix.pstudocscanner.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/**
 * A dialog that shows its content on a rounded surface.
 */
@Composable
fun CustomDialog(
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit
) {
    Dialog(onDismissRequest = onDismissRequest) {
        // The 16 dp rounded surface gives the content its background and corner shape inside the
        // dialog window.
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = MaterialTheme.colorScheme.surface
        ) {
            content()
        }
    }
}

/**
 * A confirmation: the icon tinted with color, the title, the text and the bottom text, then a
 * cancel button and an okay button in color.
 */
@Composable
fun DialogContent(
    icon: Int,
    color: Color,
    title: String,
    text: String,
    okayButtonText: String,
    cancelButtonText: String,
    bottomText: String,
    onCancelButtonPressed: () -> Unit,
    onOkButtonPressed: () -> Unit
) {
    // Items are centered and 8 dp apart. icon must be a drawable resource id, because
    // painterResource loads it.
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Has no content description; the title below carries the meaning for screen readers.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = color,
            modifier = Modifier.size(48.dp)
        )
        Text(text = title, style = MaterialTheme.typography.titleLarge)
        Text(text = text, textAlign = TextAlign.Center)
        // bottomText is always composed, even when it is empty, so it still takes a row and its
        // spacing.
        Text(text = bottomText, style = MaterialTheme.typography.bodySmall)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = onCancelButtonPressed) {
                Text(text = cancelButtonText)
            }
            // Only the confirm button takes color, so it matches the icon tint. Cancel stays
            // outlined in the theme's colors.
            Button(
                onClick = onOkButtonPressed,
                colors = ButtonDefaults.buttonColors(containerColor = color)
            ) {
                Text(text = okayButtonText)
            }
        }
    }
}
