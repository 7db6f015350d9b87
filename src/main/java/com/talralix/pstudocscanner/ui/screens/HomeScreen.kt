/*
 * Draws the home screen for scanned documents: a top bar that switches between a selection
 * toolbar, a title with a search button and a search field, then a row of category chips, then a
 * list of PDF cards filtered by search text and category. HomeScreen keeps all screen state in
 * remembered holders: search text, chosen category, the set of selected items and the dialog flag.
 * On each recomposition it filters the view model's documentList into the visible list. Each row
 * is an ItemPdf card, which reports taps, long presses and menu choices through lambdas.
 * HomeScreen turns these into selection changes, the delete dialog or calls to its own callbacks.
 * Every delete path shown goes through the confirmation dialog, which calls
 * viewModel.deleteSelectedFiles and then clears the selection.
 */
package com.talralix.pstudocscanner.ui.screens

import android.app.Activity
import android.net.Uri
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import com.talralix.pstudocscanner.R
import com.talralix.pstudocscanner.ui.component.CircleCheckbox
import com.talralix.pstudocscanner.ui.component.CustomDialog
import com.talralix.pstudocscanner.ui.component.DialogContent
import com.talralix.pstudocscanner.util.formatFileSize
import com.talralix.pstudocscanner.util.pdfToBitmap
import com.talralix.pstudocscanner.util.shareSelectedFiles
import com.talralix.pstudocscanner.viewModel.MainViewModel

/**
 * Each document is handled as a pair of its file Uri and its category name. onEditClick and
 * duplicateFile receive the whole pair, while askFileSaveLocation receives only the Uri. The
 * Activity is used for toasts, sharing and building content URIs. isSwipeToDeleteEnable only
 * controls the end-to-start swipe on each row.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    viewModel: MainViewModel,
    context: Activity,
    innerPadding: PaddingValues,
    isSwipeToDeleteEnable: Boolean,
    onEditClick: (Pair<Uri, String>) -> Unit,
    duplicateFile: (Pair<Uri, String>) -> Unit,
    askFileSaveLocation: (Uri) -> Unit
) {
    // A TextFieldValue holds the cursor and selection as well as the text, so the field keeps its
    // cursor across recompositions. The filter below reads only its text.
    val searchText = remember { mutableStateOf(TextFieldValue("")) }
    // collectAsState recomposes the screen whenever the view model emits a new list, which reruns
    // the filter below.
    val documentList by viewModel.documentList.collectAsState()
    val showDialog = remember { mutableStateOf(false) }
    val isSearchVisible = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    val isSelectionMode = remember { mutableStateOf(false) }
    // This is a plain local and is not remembered, so it starts again as false on every
    // recomposition of HomeScreen.
    var isFileDeleted = false
    // The set holds whole pairs, so membership and duplicate removal compare both the Uri and the
    // category. Each change assigns a new Set so that the state sees the update.
    val selectedItems = remember { mutableStateOf<Set<Pair<Uri, String>>>(emptySet()) }
    val categoryList by viewModel.categoryList.collectAsState()
    // "All" is a sentinel rather than an entry of categoryList. The chips and the filter compare
    // it by string.
    val selectedCategory = remember { mutableStateOf("All") }

    // The effect is keyed on the flag, so it restarts on every flip. It requests focus only when
    // the flag turns true, after composition has put the text field with its focusRequester into
    // the tree. Hiding the field does nothing here.
    LaunchedEffect(isSearchVisible.value) {
        if (isSearchVisible.value) {
            focusRequester.requestFocus()
        }
    }

    // The dialog acts on whatever selectedItems holds when showDialog turns true. The toolbar
    // delete keeps the current selection, while swipe and menu delete first replace it with the
    // single item.
    if (showDialog.value) {
        CustomDialog(
            onDismissRequest = { showDialog.value = false }
        ) {
            // For example, with three items selected the text reads "Do you want to delete 3
            // files".
            DialogContent(
                icon = R.drawable.delete_24,
                color = MaterialTheme.colorScheme.error,
                title = stringResource(R.string.delete),
                text = "Do you want to delete ${selectedItems.value.size} ${if (selectedItems.value.size == 1) "file?" else "files"}",
                okayButtonText = stringResource(R.string.continue_word),
                cancelButtonText = stringResource(R.string.cancel),
                bottomText = stringResource(R.string.are_you_sure),
                onCancelButtonPressed = {
                    showDialog.value = false
                    selectedItems.value = emptySet()
                    isSelectionMode.value = false
                    isFileDeleted = false
                },
                onOkButtonPressed = {
                    showDialog.value = false
                    if(viewModel.deleteSelectedFiles(context, selectedItems.value.toList())){
                        // The count is read before the selection is cleared below, so the clearing
                        // must stay after this line. For example, two items give "Files deleted".
                        // The Boolean from deleteSelectedFiles chooses between this toast and the
                        // error toast.
                        Toast.makeText(context, "${if(selectedItems.value.size==1)"File" else "Files"} deleted", Toast.LENGTH_SHORT).show()
                    }else{
                        // On failure the code still clears the selection and leaves selection
                        // mode, the same as on success.
                        Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    }
                    selectedItems.value = emptySet()
                    isSelectionMode.value = false
                    isFileDeleted = true
                }
            )
        }
    }

    // The scaffold's innerPadding is applied first and the 16dp padding after fillMaxSize, so the
    // content is inset on every side within the full area.
    Column (
        modifier = Modifier
            .padding(innerPadding)
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Custom Top Row with Search Field
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // The selection toolbar slides in from the left by its own full width, because the
            // offset is minus its width. No exit is given, so the library's default exit for a Row
            // applies.
            AnimatedVisibility(
                visible = isSelectionMode.value,
                enter = slideInHorizontally(initialOffsetX = { -it })
            ) {
                // The 88dp height matches the title bar, so the top area keeps its height when the
                // bars swap.
                Row (
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(88.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ){
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The back button leaves selection mode without acting on the selection.
                        // It also empties the set, so no card stays marked.
                        IconButton(
                            onClick = {
                                selectedItems.value = emptySet()
                                isSelectionMode.value = false
                            }
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.backarrow),
                                contentDescription = stringResource(R.string.back_arrow_button), // Accessibility support
                                tint = MaterialTheme.colorScheme.primary,
                                modifier = Modifier.size(28.dp).padding(0.dp)
                            )
                        }
                        // One item shows "1 file selected" and four show "4 files selected".
                        Text(
                            text = "${selectedItems.value.size} ${if(selectedItems.value.size == 1) "file" else "files"}" +
                                    " selected",
                            fontSize = 20.sp,
                            overflow = TextOverflow.Ellipsis, // Essential Overflow Handling
                            softWrap = false,
                            maxLines = 1
                        )
                    }
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ){
                        // Edit appears only when exactly one item is selected, because it acts on
                        // a single pair taken with first().
                        AnimatedVisibility(
                            visible = selectedItems.value.size == 1,
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            // The only selected pair is passed on before the set is emptied. This
                            // order matters, because first() on an empty set throws
                            // NoSuchElementException.
                            IconButton(
                                onClick = {
                                    onEditClick(selectedItems.value.first())
                                    selectedItems.value = emptySet()
                                    isSelectionMode.value = false
                                },
                                modifier = Modifier
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(
                                        MaterialTheme.colorScheme.primary.copy(
                                            alpha = 0.2f
                                        )
                                    )
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.edit_icon),
                                    contentDescription = stringResource(R.string.edit), // Accessibility support
                                    tint = MaterialTheme.colorScheme.primary,
                                    modifier = Modifier.size(28.dp).padding(0.dp)
                                )
                            }
                        }
                        // The selection is copied to a list and handed to shareSelectedFiles
                        // before the set is replaced, and then selection mode ends.
                        IconButton(
                            onClick = {
                                shareSelectedFiles(context, selectedItems.value.toList())
                                selectedItems.value = emptySet()
                                isSelectionMode.value = false
                            },
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .background(
                                    MaterialTheme.colorScheme.primary.copy(
                                        alpha = 0.2f
                                    )
                                )
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.share_icon),
                                contentDescription = "Share Action", // Accessibility support
                                tint = MaterialTheme.colorScheme.primary,
                                modifier = Modifier.size(28.dp).padding(0.dp)
                            )
                        }
                        // This button only opens the dialog. The selection is kept so the dialog
                        // can show the count and pass the items to the view model.
                        IconButton(
                            onClick = {
                                showDialog.value = true
                            },
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .background(
                                    MaterialTheme.colorScheme.primary.copy(
                                        alpha = 0.2f
                                    )
                                )
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.delete_24),
                                contentDescription = stringResource(R.string.delete_action_button),// Accessibility support
                                tint = MaterialTheme.colorScheme.error,
                                modifier = Modifier.size(28.dp).padding(0.dp)
                            )
                        }
                    }
                }
            }

            // The title bar shows whenever the search field is hidden, and it slides in from the
            // left.
            AnimatedVisibility(
                visible = !isSearchVisible.value,
                enter = slideInHorizontally(initialOffsetX = { -it })
            ) {
                Row (
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(88.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ){
                    Text(
                        text = stringResource(R.string.app_name),
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 24.sp,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    // Opening search only flips the flag; the LaunchedEffect above then moves
                    // focus into the field.
                    IconButton(
                        onClick = {
                            isSearchVisible.value = true
                        }
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.search_icon),
                            contentDescription = stringResource(R.string.open_search_box), // Accessibility support
                            tint = MaterialTheme.colorScheme.primary,
                            modifier = Modifier.size(28.dp)
                        )
                    }
                }
            }

            // A positive offset makes the search field slide in from the right.
            AnimatedVisibility(
                visible = isSearchVisible.value,
                enter = slideInHorizontally(initialOffsetX = { it })
            ) {
                // Each keystroke replaces searchText, which recomposes the screen and filters the
                // list again.
                OutlinedTextField(
                    value = searchText.value,
                    onValueChange = { searchText.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester),
                    singleLine = true,
                    trailingIcon = {
                        IconButton(
                            onClick = {
                                searchText.value = TextFieldValue("")
                                isSearchVisible.value = false
                            }
                        ) {
                            // Close clears the text as well as hiding the field, so names stop
                            // filtering the list once search is closed.
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = "Close search"
                            )
                        }
                    }
                )
            }
        }

        // Category List
        Row(
            modifier = Modifier.padding(bottom = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The "All" chip sits outside the LazyRow, so it stays at the start while the
            // categories scroll. The chosen chip uses the primary colour and the others use the
            // secondary colour.
            val colorAll = if(selectedCategory.value == "All") MaterialTheme.colorScheme.primary
            else MaterialTheme.colorScheme.secondary
            // Alpha 0 makes an unchosen chip's fill invisible, leaving only its border. The chosen
            // chip gets a 10% tint.
            val bgColorAll = colorAll.copy(alpha = if(selectedCategory.value == "All") 0.1f else 0f)
            // The outer 4dp padding spaces the chips apart, and clip keeps the fill inside the
            // circle shape. clickable comes before the inner padding, so the whole pill is
            // tappable.
            Text(text = "All",
                modifier = Modifier
                    .padding(4.dp)
                    .clip(CircleShape)
                    .background(bgColorAll)
                    .border(1.dp, colorAll, CircleShape)
                    .clickable { selectedCategory.value = "All" }
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                color = colorAll
            )
            // Category names are used as lazy keys, so they must be unique, because Compose throws
            // on a duplicate key. Tapping a chip sets selectedCategory, which filters the list
            // again.
            LazyRow (
                content = {
                    items(
                        categoryList,
                        key = { it }
                    ) { category ->
                        val color = if(selectedCategory.value == category) MaterialTheme.colorScheme.primary
                        else MaterialTheme.colorScheme.secondary
                        // This follows the same colour rule as the "All" chip: a 10% tint only on
                        // the chosen category.
                        val bgColor = color.copy(alpha = if(selectedCategory.value == category) 0.1f else 0f)
                        Text(text = category,
                            modifier = Modifier
                                .padding(4.dp)
                                .clip(CircleShape)
                                .background(bgColor)
                                .border(1.dp, color, CircleShape)
                                .clickable { selectedCategory.value = category }
                                .padding(horizontal = 10.dp, vertical = 4.dp),
                            color = color
                        )
                    }
                }
            )
        }

        // Documents matching the search text and the selected category
        val filteredList = documentList.filter { pair ->

            val filenameMatches = pair.first.lastPathSegment.toString()
                .contains(searchText.value.text, ignoreCase = true)

            // The name test above ignores case, and an empty search matches every name because
            // contains("") is true. For example, "scan" finds "Scan_1.pdf". The "All" sentinel
            // skips the category test entirely.
            val categoryMatches = selectedCategory.value == "All" || pair.second == selectedCategory.value

            // Both tests must pass. For example, search "inv" with category "Bills" keeps
            // "Invoice.pdf" only if its pair's category is "Bills".
            filenameMatches && categoryMatches
        }

        // The placeholder shows whenever the filter leaves nothing. That also happens when
        // documents exist but none match the search or the category.
        if (filteredList.isEmpty()) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_document_placeholder),
                    contentDescription = stringResource(R.string.no_documents),
                    modifier = Modifier.size(120.dp)
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.you_don_t_have_any_documents),
                    textAlign = TextAlign.Center
                )
            }
        } else {
            // Rows are keyed by Uri, so each row's remembered swipe and menu state stays with its
            // document when filtering removes or moves rows. The Uris must be unique.
            LazyColumn (
                modifier = Modifier.fillMaxSize()
            ) {
                // The value returned from confirmValueChange decides whether the swipe settles as
                // dismissed. It returns isFileDeleted, so a row stays dismissed only if that flag
                // reads true at that moment; otherwise the card springs back while the dialog is
                // open.
                items(
                    filteredList,
                    key = { it.first }
                ) { item ->
                    val dismissState = rememberSwipeToDismissBoxState(
                        confirmValueChange = {
                            if (it == SwipeToDismissBoxValue.EndToStart) {
                                // A swipe from end to start does not delete anything here. It
                                // selects just this item and opens the same confirmation dialog as
                                // the toolbar.
                                selectedItems.value = setOf(item)
                                showDialog.value = true
                            }
                            isFileDeleted
                        }
                    )
                    // Nothing is drawn behind a swiping card, and a start-to-end swipe is always
                    // off. Building each row also makes a FileProvider content URI: toFile needs a
                    // file-scheme Uri, and getUriForFile throws IllegalArgumentException for a
                    // file outside the provider's configured paths.
                    SwipeToDismissBox(
                        state = dismissState,
                        backgroundContent = {},
                        enableDismissFromStartToEnd = false,
                        enableDismissFromEndToStart = isSwipeToDeleteEnable
                    ) {
                        // In selection mode a tap toggles the item; outside it opens the document
                        // in the viewer, by its content URI. A long press outside selection mode
                        // starts it with only this item, so a selection left by a dismissed dialog
                        // is dropped.
                        ItemPdf(
                            uri = item.first,
                            onItemClick = HomeScreenItemClickAction(
                                selectedItems = selectedItems,
                                item = item,
                                context = context,
                                contentUri = FileProvider.getUriForFile(
                                    context,
                                    "com.talralix.pstudocscanner.provider",
                                    item.first.toFile()
                                ),
                                isSelectionModeState = isSelectionMode
                            ),
                            onClickSelectItem = HomeScreenItemToggleAction(
                                selectedItems = selectedItems,
                                item = item,
                                isSelectionModeState = isSelectionMode
                            ),
                            isSelected = item in selectedItems.value,
                            onEditClick = { onEditClick(item) },
                            isInSelectionMode = isSelectionMode.value,
                            duplicateFile = { duplicateFile(item) },
                            shareFile = { shareSelectedFiles(context, listOf(item)) },
                            deleteFile = {
                                selectedItems.value = setOf(item)
                                showDialog.value = true
                            },
                            askFileSaveLocation = { askFileSaveLocation(item.first) }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one document card and reads the file itself for the page count, label and size. The only
 * state it owns is whether its menu is open and the menu's offset. Every action goes back to the
 * caller through the lambdas, and onItemClick receives the file's name.
 */
@Composable
fun ItemPdf(
    uri: Uri,
    onItemClick: (String) -> Unit,
    onClickSelectItem: () -> Unit,
    isSelected: Boolean,
    onEditClick: () -> Unit,
    isInSelectionMode: Boolean,
    duplicateFile: () -> Unit,
    shareFile: () -> Unit,
    deleteFile: () -> Unit,
    askFileSaveLocation: () -> Unit
) {
    // Each card remembers its own flag, so opening one card's menu leaves the others closed.
    val isExpanded = remember { mutableStateOf(false) }
    val density = LocalDensity.current
    // The offset is held in pixels and turned back into dp when the menu is placed.
    val anchorPositionX = remember { mutableIntStateOf(0) }
    // toFile throws IllegalArgumentException unless the Uri has the file scheme.
    val file = uri.toFile()
    // This call sits in the composition body without remember, so it runs again whenever this card
    // recomposes, for example when isSelected changes. The first value is shown as the page count
    // and the second as the label.
    val pageCountAndLabel = pdfToBitmap(file) // Returns the page count and a label

    // The menu is declared before the card in the same parent and is placed against that parent's
    // bounds. The x offset moves it sideways.
    DropdownMenu(
        expanded = isExpanded.value,
        onDismissRequest = { isExpanded.value = false },
        offset = DpOffset(
            x = with(density) { anchorPositionX.intValue.toDp() },
            y = 0.dp
        )
    ) {
        // This entry calls the same callback as a long press, so both start selection with this
        // card.
        DropdownMenuItem(
            text = {
                DropDownItemNameAndIcon(
                    icon = R.drawable.select_multiple_files,
                    contentDesc = stringResource(R.string.select_multiple_files),
                    content = stringResource(R.string.select_multiple_files)
                )
            },
            onClick = {
                isExpanded.value = false
                onClickSelectItem()
            }
        )
        // Every entry closes the menu before running its action, so the menu is already gone if
        // the action opens a dialog or leaves the screen.
        DropdownMenuItem(
            text = {
                DropDownItemNameAndIcon(
                    icon = R.drawable.edit_icon,
                    contentDesc = stringResource(R.string.edit),
                    content = stringResource(R.string.edit)
                )
            },
            onClick = {
                isExpanded.value = false
                onEditClick()
            }
        )
        // Save As is labelled with a hard-coded string, and the caller passes on only this
        // document's Uri.
        DropdownMenuItem(
            text = {
                DropDownItemNameAndIcon(
                    icon = R.drawable.baseline_save_24,
                    contentDesc = "Save As",
                    content = "Save As"
                )
            },
            onClick = {
                isExpanded.value = false
                askFileSaveLocation()
            }
        )
        // The content description and the visible label come from different string resources.
        DropdownMenuItem(
            text = {
                DropDownItemNameAndIcon(
                    icon = R.drawable.baseline_content_copy_24,
                    contentDesc = stringResource(R.string.duplicate_icon),
                    content = stringResource(R.string.duplicate)
                )
            },
            onClick = {
                isExpanded.value = false
                duplicateFile()
            },
            modifier = Modifier.padding(0.dp)
        )
        DropdownMenuItem(
            text = {
                DropDownItemNameAndIcon(
                    icon = R.drawable.share_icon,
                    contentDesc = stringResource(R.string.share_icon),
                    content = stringResource(R.string.share)
                )
            },
            onClick = {
                isExpanded.value = false
                shareFile()
            }
        )
        // Delete does not remove the file here. HomeScreen selects this item and opens its
        // confirmation dialog.
        DropdownMenuItem(
            text = {
                DropDownItemNameAndIcon(
                    icon = R.drawable.delete_24,
                    contentDesc = stringResource(R.string.delete_action_button),
                    content = stringResource(R.string.delete)
                )
            },
            onClick = {
                isExpanded.value = false
                deleteFile()
            }
        )
    }

    // PDF Card Design
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .combinedClickable(
                onClick = {
                    onItemClick(file.name)
                },
                onLongClick = onClickSelectItem
            ),
        shape = RoundedCornerShape(8.dp),
        colors = CardColors(
            containerColor = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.onSurface,
            disabledContainerColor = MaterialTheme.colorScheme.secondary,
            disabledContentColor = MaterialTheme.colorScheme.onSecondary
        )
    ) {
        // Tapping the card passes file.name to onItemClick, and a long press calls
        // onClickSelectItem. The icon, the text column and the trailing control are each 64dp
        // tall, so they line up.
        Row (
            modifier = Modifier.padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The image is decorative, with a null content description so accessibility services
            // skip it, and it is drawn at 70% opacity.
            Image(
                painter = painterResource(R.drawable.pdf_icon),
                contentDescription = null,
                modifier = Modifier
                    .height(64.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .width(48.dp)
                    .padding(3.dp),
                alpha = 0.7f
            )
            // weight(1f) gives the text column all the width left after the 48dp icon and the 28dp
            // trailing control, so a long name is cut off with an ellipsis instead of pushing the
            // control out.
            Column(
                modifier = Modifier
                    .height(64.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // lastPathSegment can be null, and toString turns null into the text "null".
                Text(
                    text = uri.lastPathSegment.toString(),
                    color = MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis, // Essential Overflow Handling
                    softWrap = false,
                    maxLines = 1,
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top
                ){
                    // The line reads label, then page count, then size, all at 70% opacity.
                    Text(
                        text = pageCountAndLabel.second,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                        fontSize = 14.sp
                    )
                    // A count of 12 shows "12 Pages".
                    Text(
                        text = "${pageCountAndLabel.first} Pages",
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                        fontSize = 14.sp
                    )
                    // java.io.File.length returns 0 for a missing file. formatFileSize turns the
                    // byte count into display text.
                    Text(
                        text = formatFileSize(file.length()),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                        fontSize = 14.sp
                    )
                }

            }
            // The fixed 28dp width matches the menu button, so the card's layout does not shift
            // when the checkbox replaces it.
            Row(
                modifier = Modifier
                    .height(64.dp)
                    .width(28.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // In selection mode the checkbox takes the button's place, so the menu cannot be
                // opened while selecting.
                if(isInSelectionMode){
                    CircleCheckbox(
                        isSelected,
                        {
                            // The checkbox goes through onItemClick, the same path as tapping the
                            // card, so both act the same way in selection mode.
                            onItemClick(file.name)
                        }
                    )
                }
                else{
                    // Opening the menu stores minus 6dp in pixels. At density 2.0 that is -12px,
                    // which the menu offset turns back into -6dp, moving the menu slightly left.
                    IconButton(
                        onClick = {
                            isExpanded.value = true
                            anchorPositionX.intValue = -(with(density){6.dp.roundToPx()})
                        },
                        modifier = Modifier.size(28.dp)
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.threedots),
                            contentDescription = stringResource(R.string.three_dots),
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lays out one menu entry as an icon followed by its label. The description is separate from the
 * visible text because callers can pass different strings for each.
 */
@Composable
fun DropDownItemNameAndIcon(
    icon: Int,
    contentDesc: String,
    content: String
) {
    Row (
        modifier = Modifier.padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){
        // icon is a drawable resource id handed to painterResource. The 8dp end padding separates
        // it from the label.
        Icon(
            painter = painterResource(icon),
            contentDescription = contentDesc,
            modifier = Modifier.padding(end = 8.dp),
            tint = MaterialTheme.colorScheme.onSurface
        )
        // The label uses onSurface, the same colour as the icon's tint.
        Text(
            text = content,
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}
