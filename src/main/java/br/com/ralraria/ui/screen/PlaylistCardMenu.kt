/*
 * Supplies the edit and delete items of a playlist card's dropdown, for use inside a ColumnScope.
 * Each item's click runs the caller's callback and sets the shared showMenu state to false. The
 * caller owns showMenu, so both clicks close the menu through that one state.
 */
package br.com.ralraria.ui.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import br.com.ralraria.R

private val editText: @Composable () -> Unit = { Text(stringResource(R.string.edit)) }

private val editLeadingIcon: @Composable () -> Unit = { Icon(Icons.Default.Edit, contentDescription = null) }

private val deleteText: @Composable () -> Unit = { Text(stringResource(R.string.delete)) }

private val deleteLeadingIcon: @Composable () -> Unit = { Icon(Icons.Default.Delete, contentDescription = null) }

@Composable
internal fun ColumnScope.PlaylistCardMenu(
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    showMenu: MutableState<Boolean>,
) {
    DropdownMenuItem(
        text = editText,
        onClick = { onEditClick(onEdit, showMenu) },
        leadingIcon = editLeadingIcon
    )
    DropdownMenuItem(
        text = deleteText,
        onClick = { onDeleteClick(onDelete, showMenu) },
        leadingIcon = deleteLeadingIcon
    )
}

/**
 * Runs onEdit first and then closes the menu, while onDeleteClick closes the menu before calling
 * onDelete. Both steps always happen within the same click handler.
 */
private fun onEditClick(onEdit: () -> Unit, showMenu: MutableState<Boolean>) {
    onEdit()
    showMenu.value = false
}

private fun onDeleteClick(onDelete: () -> Unit, showMenu: MutableState<Boolean>) {
    showMenu.value = false
    onDelete()
}
