package br.com.ralraria.ui.screen

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.material.icons.filled.Code
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.ralraria.R

/**
 * Extension invoke on SettingsScreenContent, so state like viewModel, context and the dialog flags
 * comes from the receiver, and each section only forwards it.
 */
@Composable
operator fun SettingsScreenContent.invoke(paddingValues: PaddingValues) {
        // The scaffold padding is applied before verticalScroll, so bars stay outside the
        // scrolling area. The 16dp padding comes after, so it scrolls with the content. Swapping
        // the order changes which insets move with the scroll.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Storage Section
            SettingsCard(
                title = stringResource(R.string.storage)
            ) {
                // The folder picker and context are passed down so the storage card can launch the
                // system picker and resolve the chosen path itself.
                StorageSettings(
                    folderPicker = folderPicker,
                    downloadPath = downloadPath,
                    context = context,
                    viewModel = viewModel
                )
            }

            // Network Section
            SettingsCard(title = stringResource(R.string.network)) {
                // showApiDialog is passed as state, not as a callback, so the dialog's visibility
                // is owned above this card.
                NetworkSettings(
                    viewModel = viewModel,
                    wifiOnly = wifiOnly,
                    apiBaseUrl = apiBaseUrl,
                    showApiDialog = showApiDialog
                )
            }

            // Audio Section
            SettingsCard(title = stringResource(R.string.audio_quality)) {
                // The crossfade flag and duration travel together so the card can show the
                // duration only in the context of whether crossfade is on.
                AudioQualitySettings(
                    onNavigateToEqualizer = onNavigateToEqualizer,
                    defaultQuality = defaultQuality,
                    showQualityDialog = showQualityDialog,
                    crossfadeEnabled = crossfadeEnabled,
                    crossfadeDuration = crossfadeDuration,
                    showCrossfadeDialog = showCrossfadeDialog
                )
            }

            // Appearance Section
            SettingsCard(title = stringResource(R.string.appearance)) {
                // Each appearance value is paired with its own dialog flag, and these are kept in
                // the same order as the rows they drive.
                AppearanceSettings(
                    themeMode = themeMode,
                    showThemeDialog = showThemeDialog,
                    playerImageStyle = playerImageStyle,
                    showPlayerStyleDialog = showPlayerStyleDialog,
                    appLanguage = appLanguage,
                    showLanguageDialog = showLanguageDialog
                )
            }

            // Backup Section
            SettingsCard(title = stringResource(R.string.backup)) {
                // Wrapped in a lambda so onNavigateToBackup is read at click time rather than
                // captured as a value.
                SettingsItem(
                    icon = Icons.Default.CloudUpload,
                    title = stringResource(R.string.backup_restore),
                    subtitle = stringResource(R.string.backup_restore_desc),
                    onClick = { onNavigateToBackup() }
                )
            }

            // Advanced Section
            SettingsCard(
                title = stringResource(R.string.advanced)
            ) {
                SettingsItem(
                    icon = Icons.Default.Info,
                    title = stringResource(R.string.termux_setup),
                    subtitle = stringResource(R.string.termux_setup_desc),
                    onClick = onNavigateToTermuxSetup
                )
            }

            // About Section
            SettingsCard(title = stringResource(R.string.about)) {
                // This subtitle is a literal, so it does not follow the build's version values on
                // its own.
                SettingsItem(
                    icon = Icons.Default.Info,
                    title = stringResource(R.string.version),
                    subtitle = "1.1.5 (7)",
                    onClick = {}
                )
                HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
                // The click hands the link to whatever app handles ACTION_VIEW for a web URI.
                SettingsItem(
                    icon = Icons.Default.Person,
                    title = stringResource(R.string.developed_by),
                    subtitle = "SampleDev",
                    onClick = {
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse("https://profile.example/sampledev/"))
                        )
                    }
                )
                HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
                // These strings are literals rather than resources, so they show in the same
                // language whatever appLanguage is.
                SettingsItem(
                    icon = Icons.Default.Code,
                    title = "Licenças de Código Aberto",
                    subtitle = "Ver licenças de terceiros",
                    onClick = {}
                )
            }
        }
    }
