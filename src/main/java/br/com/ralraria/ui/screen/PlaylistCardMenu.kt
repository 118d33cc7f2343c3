package br.com.ralraria.ui.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
private fun ColumnScope.ClassPlaylistCardMenu(
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    showMenu: MutableState<Boolean>,
) {
    DropdownMenuItem(
        text = text,
        onClick = { onEditClick(onEdit, showMenu) },
        leadingIcon = leadingIcon
    )
    DropdownMenuItem(
        text = deleteText,
        onClick = { onDeleteClick(onDelete, showMenu) },
        leadingIcon = deleteLeadingIcon
    )
}

/**
 * Edit runs before the menu closes; delete below closes the menu first.
 */
private fun onEditClick(onEdit: () -> Unit, showMenu: MutableState<Boolean>) {
    onEdit()
    showMenu.value = false
}

/**
 * The menu is hidden before delete runs, so it is already closed if onDelete removes this card.
 */
private fun onDeleteClick(onDelete: () -> Unit, showMenu: MutableState<Boolean>) {
    showMenu.value = false
    onDelete()
}
