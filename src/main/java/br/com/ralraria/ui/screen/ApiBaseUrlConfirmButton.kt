/*
 * A Compose save button that, when pressed, sends the current text of a shared
 * MutableState<String> to a callback supplied by the caller.
 */
package br.com.ralraria.ui.screen

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import br.com.ralraria.R

/**
 * Botão de confirmação para o diálogo
 */
internal class ApiBaseUrlConfirmButton(
    private val onConfirm: (String) -> Unit,
    private val url: MutableState<String>
) {
    companion object {
        /**
         * The lambda reads url.value only when it runs, so the callback gets the text as it is at
         * click time, not when the action was created.
         */
        fun createConfirmAction(
            onConfirm: (String) -> Unit,
            url: MutableState<String>
        ): () -> Unit {
            return { onConfirm(url.value) }
        }
    }

    @Composable
    operator fun invoke() {
        // Keying remember on onConfirm keeps the same click lambda across recompositions until a
        // different onConfirm is passed in.
        Button(onClick = remember(onConfirm) { createConfirmAction(onConfirm, url) }) {
            Text(stringResource(R.string.save))
        }
    }
}
