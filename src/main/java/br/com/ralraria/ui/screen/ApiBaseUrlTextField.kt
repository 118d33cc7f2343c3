/*
 * Draws an instruction label above a single-line outlined text field that is bound both ways to a
 * shared MutableState<String>. Each edit is written straight into that state. Any other holder of
 * the same state object reads the edited text without further calls.
 */
package br.com.ralraria.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Campo de texto para inserir a URL da API
 */
internal class ApiBaseUrlTextField(
    private val url: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        // With Top arrangement the label sits directly above the field, and the label's 8 dp
        // bottom padding is the only gap between them.
        Column(verticalArrangement = Arrangement.Top) {
            Text(
                text = "Insira o endereço do servidor (ex: http://192.168.1.100:3000)",
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(bottom = 8.dp)
            )
            
            // Each keystroke replaces url.value, which recomposes the field with the new text.
            // Nothing is trimmed or validated here, so empty or partial input is stored exactly as
            // typed.
            OutlinedTextField(
                value = url.value,
                onValueChange = { url.value = it },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
            )
        }
    }
}
