/*
 * Renders a Column of four language options, each built with ThemeOption, followed by a notice
 * card. The class holds only the current language code and a callback. When invoked, it compares
 * currentLanguage with the fixed codes "auto", "pt", "en" and "ja" to decide which option is
 * marked as selected. Clicking an option passes its code back through onLanguageSelected. Nothing
 * here stores the choice, so the mark moves only when the caller recomposes this content with a
 * new currentLanguage.
 */
package br.com.ralraria.ui.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Smartphone
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.ralraria.R

// Dialog body listing the selectable app languages, followed by an info card.
internal class LanguageSelectionDialogContent(
    private val currentLanguage: String,
    private val onLanguageSelected: (String) -> Unit,
) {
    /**
     * The operator invoke lets a caller render the content by calling the instance like a
     * function, as in LanguageSelectionDialogContent(code, callback)().
     */
    @Composable
    operator fun invoke() {
        Column {
            // Each call passes a resource label, a fixed subtitle, an icon, a selected flag and a
            // click lambda. A currentLanguage outside the four codes leaves every option unmarked.
            ThemeOption(
                stringResource(R.string.language_system),
                "Seguir idioma do Android",
                Icons.Default.Smartphone,
                currentLanguage == "auto",
                { onLanguageSelected("auto") },
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The label goes through stringResource and follows the app language, but the subtitle
            // is a literal and reads the same in every locale.
            ThemeOption(
                stringResource(R.string.language_portuguese),
                "Portuguese (Brazil)",
                Icons.Default.Language,
                currentLanguage == "pt",
                { onLanguageSelected("pt") },
            )
            Spacer(modifier = Modifier.height(8.dp))
            ThemeOption(
                stringResource(R.string.language_english),
                "English (United States)",
                Icons.Default.Language,
                currentLanguage == "en",
                { onLanguageSelected("en") },
            )
            Spacer(modifier = Modifier.height(8.dp))
            ThemeOption(
                stringResource(R.string.language_japanese),
                "日本語 (Japanese)",
                Icons.Default.Language,
                currentLanguage == "ja",
                { onLanguageSelected("ja") },
            )
            // The wider 12.dp gap sets the card apart from the options, which are spaced 8.dp
            // apart.
            Spacer(modifier = Modifier.height(12.dp))
            // The card tells that the new language shows once the app starts again.
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.secondaryContainer
                ),
            ) {
                Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    // With a null contentDescription, accessibility services skip the icon and
                    // rely on the text beside it.
                    Icon(Icons.Default.Info, contentDescription = null)
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(stringResource(R.string.restart_required), style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}
