/*
 * Hosts the home screen and carries out the actions it reports back. onCreate loads the documents
 * into MainViewModel before composing, so the category and document flows are filled from storage
 * first. Edit puts the chosen item into remembered state, and that state shows the save dialog.
 * Duplicate, rename and Save As all go through the view model, which reloads its lists after each
 * change. Save As takes two steps: the URI is parked in fileToSave and the system create-document
 * picker is launched, then the result callback copies that file to the picked location and reports
 * the outcome with a toast.
 */
package com.talralix.pstudocscanner.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.core.net.toFile
import com.talralix.pstudocscanner.R
import com.talralix.pstudocscanner.ui.component.CustomDialog
import com.talralix.pstudocscanner.ui.screens.HomeScreen
import com.talralix.pstudocscanner.viewModel.MainViewModel

/**
 * The launcher activity: loads the documents and shows the home screen, with the edit dialog,
 * duplicate and Save As that the home screen hands back.
 */
class MainActivity : ComponentActivity() {
    /**
     * Scoped to the activity by viewModels(), so the same instance survives configuration changes
     * and is the one handed to the home screen.
     */
    private val viewModel: MainViewModel by viewModels()

    // The document that Save As copies once the user has picked a location.
    private var fileToSave: Uri? = null

    /**
     * Registered as a field initializer, before the activity is started, as the result API
     * requires. The callback copies only when the user confirmed, a target URI came back and a
     * file is parked.
     */
    private val saveFileToSelectedLocLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val target = result.data?.data
            // Read into a local because a mutable property cannot be smart-cast after the null
            // check.
            val file = fileToSave
            if (result.resultCode == RESULT_OK && target != null && file != null) {
                val saved = viewModel.saveFileToUri(this, file, target)
                Toast.makeText(
                    this,
                    if (saved) R.string.file_copied_successfully else R.string.something_went_wrong_file_not_saved,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent and fills the flows synchronously, so the first composition
        // already sees the stored categories and documents.
        viewModel.loadDocuments(this)
        setContent {
            MaterialTheme {
                MainScreenContent(this, saveFileToSelectedLocLauncher)
            }
        }
    }

    /**
     * The home screen in a Scaffold, and the save dialog of the document being edited.
     */
    @Composable
    fun MainScreen(saveFileToSelectedLocLauncher: ActivityResultLauncher<Intent>) {
        val categoryList by viewModel.categoryList.collectAsState()
        // Holds the document URI and its category while it is being edited. Non-null shows the
        // dialog, and every way out of the dialog sets it back to null.
        val editedItem = remember { mutableStateOf<Pair<Uri, String>?>(null) }

        // For Save As, the picker suggests the document's last path segment, its file name with
        // .pdf, as the title. fileToSave must be set before launch, because the result arrives in
        // the registered callback and not here.
        Scaffold { innerPadding ->
            HomeScreen(
                viewModel = viewModel,
                context = this,
                innerPadding = innerPadding,
                isSwipeToDeleteEnable = true,
                onEditClick = { editedItem.value = it },
                duplicateFile = { item ->
                    val copied = viewModel.duplicateFile(this, item)
                    Toast.makeText(
                        this,
                        if (copied) R.string.file_copied_successfully else R.string.something_went_wrong,
                        Toast.LENGTH_SHORT
                    ).show()
                },
                askFileSaveLocation = { uri ->
                    fileToSave = uri
                    saveFileToSelectedLocLauncher.launch(
                        Intent(Intent.ACTION_CREATE_DOCUMENT)
                            .addCategory(Intent.CATEGORY_OPENABLE)
                            .setType("application/pdf")
                            .putExtra(Intent.EXTRA_TITLE, uri.lastPathSegment)
                    )
                }
            )
        }

        editedItem.value?.let { item ->
            CustomDialog(onDismissRequest = { editedItem.value = null }) {
                SaveFileDialogContent(
                    categoryList = categoryList,
                    oldFileName = item.first.toFile().nameWithoutExtension,
                    category = item.second,
                    isNewFile = false,
                    onSave = { fileName, category ->
                        if (!viewModel.renameFile(this, item, fileName, category)) {
                            // renameFile gives false for a blank name or one already taken in the
                            // category. The dialog closes in both cases.
                            Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                        }
                        editedItem.value = null
                    },
                    onDismiss = { editedItem.value = null }
                )
            }
        }
    }
}
