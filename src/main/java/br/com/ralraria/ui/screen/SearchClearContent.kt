/*
 * Composable that shows a close icon button only while searchQuery holds text.
 */
package br.com.ralraria.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import br.com.ralraria.ui.viewmodel.HomeViewModel

internal class SearchClearContent(
    private val viewModel: HomeViewModel,
    private val searchQuery: State<String>,
) {
    @Composable
    operator fun invoke() {
        // Reading searchQuery.value here makes the button appear and vanish as the query changes.
        if (searchQuery.value.isNotEmpty()) {
            // The query is cleared through updateSearchQuery with an empty string, since
            // searchQuery is only read here.
            IconButton(onClick = { viewModel.updateSearchQuery("") }) {
                Icon(Icons.Default.Close, contentDescription = "Limpar")
            }
        }
    }
}
