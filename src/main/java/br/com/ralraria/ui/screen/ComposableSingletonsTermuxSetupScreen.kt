/*
 * Holds the fixed parts of a Termux setup screen as ready-made composable lambdas. Each is built
 * once when the object first loads and is shared by every caller. The two lambdas with a RowScope
 * receiver must be placed inside a row, such as a button's content slot. The rest are plain
 * composables showing shell commands through CodeBlock, a tip, and a copy icon. No field holds
 * state, so they can be used in any order.
 */
package br.com.ralraria.ui.screen

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Terminal
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsTermuxSetupScreen {
    @JvmField
    val lambda1: @Composable () -> Unit = {
    }

    @JvmField
    val lambda2: @Composable () -> Unit = {
    }

    @JvmField
    val openTermuxButtonContent: @Composable (RowScope.() -> Unit) = {
        Icon(Icons.Default.Terminal, contentDescription = null)
        Spacer(modifier = Modifier.width(8.dp))
        Text("Abrir Termux")
    }

    @JvmField
    val playStoreButtonContent: @Composable (RowScope.() -> Unit) = {
        Text("Abrir na Play Store")
    }

    @JvmField
    val cloneServerCommand: @Composable () -> Unit = {
        CodeBlock("pkg install git -y && git clone https://github.com/example-user/ralraria-back.git && cd ralraria-back")
    }

    @JvmField
    val setupServerCommand: @Composable () -> Unit = {
        CodeBlock("chmod +x setup.sh && ./setup.sh")
    }

    @JvmField
    val remoteAccessTip: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks the icon as decorative, because the text next to it
            // carries the message.
            Icon(Icons.Default.Language, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = "Dica: Se você for acessar de outro celular, mude a URL da API nas configurações usando o IP que o Termux mostrar.",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onPrimaryContainer
            )
        }
    }

    @JvmField
    val copyCommandIcon: @Composable () -> Unit = {
        Icon(Icons.Default.ContentCopy, contentDescription = "Copiar comando", modifier = Modifier.size(20.dp), tint = Color.White.copy(alpha = 0.7f))
    }
}
