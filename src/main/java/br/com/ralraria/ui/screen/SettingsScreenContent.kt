/*
 * Builds the settings screen body from a class that bundles the screen's state holders, dialog
 * flags, folder-picker launcher, context, view model and navigation callbacks, plus a composable
 * invoke extension that lays them out as a scrolling column of titled cards. Each card hands a
 * subset of those values to a section composable or to SettingsItem rows. Settings values enter as
 * read-only State, while every show…Dialog flag is a MutableState so a section can write it. The
 * invoke extension is @Composable, so it can only be called during composition.
 */
package br.com.ralraria.ui.screen

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.ralraria.BuildConfig
import br.com.ralraria.R
import br.com.ralraria.ui.viewmodel.SettingsViewModel

// The values the settings sections read, gathered by SettingsScreen.
class SettingsScreenContent(
    val folderPicker: ManagedActivityResultLauncher<Uri?, Uri?>,
    val downloadPath: State<String>,
    val context: Context,
    val viewModel: SettingsViewModel,
    val wifiOnly: State<Boolean>,
    val apiBaseUrl: State<String>,
    val showApiDialog: MutableState<Boolean>,
    val onNavigateToEqualizer: () -> Unit,
    val defaultQuality: State<String>,
    val showQualityDialog: MutableState<Boolean>,
    val crossfadeEnabled: State<Boolean>,
    val crossfadeDuration: State<Int>,
    val showCrossfadeDialog: MutableState<Boolean>,
    val themeMode: State<String>,
    val showThemeDialog: MutableState<Boolean>,
    val playerImageStyle: State<String>,
    val showPlayerStyleDialog: MutableState<Boolean>,
    val appLanguage: State<String>,
    val showLanguageDialog: MutableState<Boolean>,
    val onNavigateToBackup: () -> Unit,
    val onNavigateToTermuxSetup: () -> Unit
)

/**
 * Declared as an operator, so a caller holding a SettingsScreenContent can render it by writing
 * content(paddingValues). All values come from the receiver's properties, and only the padding
 * arrives per call.
 */
@Composable
operator fun SettingsScreenContent.invoke(paddingValues: PaddingValues) {
        /**
         * Modifier order matters here. The caller's paddingValues are applied outside the scroll
         * container, so those insets stay fixed. The extra 16dp padding sits inside
         * verticalScroll, so it scrolls along with the cards. The cards themselves are spaced 16dp
         * apart.
         */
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
                // Storage is the only section that receives the picker launcher and the context,
                // along with the view model. It is called directly as a composable rather than
                // built and then invoked.
                StorageSettings(
                    folderPicker = folderPicker,
                    downloadPath = downloadPath,
                    context = context,
                    viewModel = viewModel
                )
            }

            // Network Section
            SettingsCard(title = stringResource(R.string.network)) {
                // The trailing () invokes the value built from these arguments, and that call is
                // what renders the network section here. Only the view model, the wifi and API URL
                // states, and the API dialog flag are passed.
                SettingsCardNetworkContent(
                    viewModel = viewModel,
                    wifiOnly = wifiOnly,
                    apiBaseUrl = apiBaseUrl,
                    showApiDialog = showApiDialog
                )()
            }

            // Audio Section
            SettingsCard(title = stringResource(R.string.audio_quality)) {
                // The parameter names of this section carry a State suffix, while the receiver's
                // properties don't. For example, defaultQuality feeds defaultQualityState. The
                // flow matches the network section: build the value, then invoke it with ().
                SettingsCardPlaybackContent(
                    onNavigateToEqualizer = onNavigateToEqualizer,
                    defaultQualityState = defaultQuality,
                    showQualityDialog = showQualityDialog,
                    crossfadeEnabledState = crossfadeEnabled,
                    crossfadeDurationState = crossfadeDuration,
                    showCrossfadeDialog = showCrossfadeDialog
                )()
            }

            // Appearance Section
            SettingsCard(title = stringResource(R.string.appearance)) {
                // The appearance section receives three pairs, each a read-only setting and the
                // MutableState flag for its dialog: theme, player image style and language.
                SettingsCardAppearanceContent(
                    themeModeState = themeMode,
                    showThemeDialog = showThemeDialog,
                    playerImageStyleState = playerImageStyle,
                    showPlayerStyleDialog = showPlayerStyleDialog,
                    appLanguageState = appLanguage,
                    showLanguageDialog = showLanguageDialog
                )()
            }

            // Backup Section
            SettingsCard(title = stringResource(R.string.backup)) {
                // Here onNavigateToBackup is wrapped in a lambda, while the Termux row below
                // passes its callback directly. On click, both forms end up calling the same
                // function.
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
                // This row shares the Info icon with the version row in the About card.
                SettingsItem(
                    icon = Icons.Default.Info,
                    title = stringResource(R.string.termux_setup),
                    subtitle = stringResource(R.string.termux_setup_desc),
                    onClick = onNavigateToTermuxSetup
                )
            }

            // About Section
            SettingsCard(title = stringResource(R.string.about)) {
                // The subtitle combines the build's version name and code. A VERSION_NAME of 1.2
                // with a VERSION_CODE of 5 shows as "1.2 (5)". The click handler is empty, so
                // tapping does nothing.
                SettingsItem(
                    icon = Icons.Default.Info,
                    title = stringResource(R.string.version),
                    subtitle = "${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})",
                    onClick = {}
                )
                // This divider is inset 16dp horizontally and separates rows within the same card,
                // not whole sections.
                HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
                // Tapping sends an ACTION_VIEW intent through the class's context, which hands the
                // URI to whatever app handles it.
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
                // Same inset divider as above, placed between the developer row and the licenses
                // row.
                HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
                // Unlike the other rows, the title and subtitle are string literals, not
                // stringResource lookups. The click handler is empty.
                SettingsItem(
                    icon = Icons.Default.Code,
                    title = "Licenças de Código Aberto",
                    subtitle = "Ver licenças de terceiros",
                    onClick = {}
                )
            }
        }
    }
