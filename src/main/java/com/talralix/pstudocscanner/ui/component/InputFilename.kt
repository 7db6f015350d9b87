/*
 * A rename form. The name field and the category choice start from the passed values and are kept
 * in remembered state, so they survive recomposition but start fresh each time the form enters
 * composition. Save compares the trimmed name and the chosen category with the starting values to
 * pick which callback runs. The caller decides what each callback does.
 */
package com.talralix.pstudocscanner.ui.component

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talralix.pstudocscanner.R

/**
 * The save form: a file-name field, a choice of category and a Save button, disabled while the
 * name is blank. Saving the name and the category unchanged goes to onSaveWApprovalChecking, any
 * change to onSave; both get the trimmed name first, then the category.
 */
@Composable
fun InputFilename(
    categoryList: List<String>,
    oldFileName: String,
    category: String,
    onSaveWApprovalChecking: (String, String) -> Unit,
    onSave: (String, String) -> Unit
) {
    // remember has no keys. If the caller passes a different oldFileName or category while the
    // form stays composed, the field keeps its current text and choice.
    val fileName = remember { mutableStateOf(oldFileName) }
    val selectedCategory = remember { mutableStateOf(category) }

    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(text = stringResource(R.string.rename_a_file), style = MaterialTheme.typography.titleLarge)
        OutlinedTextField(
            value = fileName.value,
            onValueChange = { fileName.value = it },
            label = { Text(text = stringResource(R.string.file_name)) },
            singleLine = true
        )
        Text(text = stringResource(R.string.select_category_for_your_file))
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // One chip per category, selected when it equals the current choice. If category is
            // not in categoryList, no chip shows as selected until one is tapped.
            categoryList.forEach { item ->
                FilterChip(
                    selected = item == selectedCategory.value,
                    onClick = { selectedCategory.value = item },
                    label = { Text(text = item) }
                )
            }
        }
        // The name is trimmed only on save. So " Scan_1 " with the same category counts as
        // unchanged and goes to onSaveWApprovalChecking as "Scan_1". Because enabled uses
        // isNotBlank, a name of only spaces keeps Save disabled, and neither callback ever gets an
        // empty name.
        Button(
            onClick = {
                val name = fileName.value.trim()
                if (name == oldFileName && selectedCategory.value == category) {
                    onSaveWApprovalChecking(name, selectedCategory.value)
                } else {
                    onSave(name, selectedCategory.value)
                }
            },
            enabled = fileName.value.isNotBlank(),
            modifier = Modifier.align(Alignment.End)
        ) {
            Text(text = stringResource(R.string.save))
        }
    }
}
