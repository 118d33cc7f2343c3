/*
 * The app's single Hilt-injected activity. onCreate first applies the saved app language and asks
 * for notification permission on Android 13 and later. It then starts an asynchronous
 * MediaController connection to PlaybackService and builds the Compose UI: a theme chosen from
 * settings, the navigation host, a floating download status, and a server-offline dialog driven by
 * MainViewModel. onDestroy releases the controller future that onCreate created, so the two calls
 * must stay paired.
 */
package br.com.ralraria

import android.Manifest
import android.content.ComponentName
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.navigation.compose.rememberNavController
import br.com.ralraria.data.preferences.SettingsDataStore
import br.com.ralraria.player.PlaybackService
import br.com.ralraria.service.DownloadManager
import br.com.ralraria.ui.component.FloatingDownloadStatus
import br.com.ralraria.ui.navigation.AppNavigation
import br.com.ralraria.ui.theme.RalraRiaTheme
import br.com.ralraria.ui.viewmodel.MainViewModel
import com.google.common.util.concurrent.ListenableFuture
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    @Inject
    lateinit var downloadManager: DownloadManager

    @Inject
    lateinit var settingsDataStore: SettingsDataStore

    // A controller bound to PlaybackService keeps the media session service running while the app is open.
    private var controllerFuture: ListenableFuture<MediaController>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt fills the @Inject fields by the time super.onCreate returns, so settingsDataStore
        // can only be read after this call.
        super.onCreate(savedInstanceState)
        // The saved language ("auto" keeps the system's) applies as the app starts, hence restart_required.
        val language = runBlocking { settingsDataStore.appLanguage.first() }
        // Any value other than "auto" is passed to Locale as a language code. For example, "pt"
        // switches the resources to Portuguese for this activity.
        if (language != "auto") {
            // The current configuration is copied, so the resources' own object is changed only
            // through updateConfiguration.
            val configuration = Configuration(resources.configuration).apply { setLocale(Locale(language)) }
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        // POST_NOTIFICATIONS exists only from API 33 (TIRAMISU), so older devices skip the
        // request. The request code is 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
        }
        // buildAsync returns at once and connects in the background. The future is kept so that
        // onDestroy can release it.
        controllerFuture = MediaController.Builder(
            this, SessionToken(this, ComponentName(this, PlaybackService::class.java))
        ).buildAsync()

        setContent {
            // Until DataStore emits, the initial "auto" applies, so the first frame follows the
            // system. Any stored value other than "light" or "dark" also follows the system.
            val themeMode by settingsDataStore.themeMode.collectAsState(initial = "auto")
            val darkTheme = when (themeMode) {
                "light" -> false
                "dark" -> true
                else -> isSystemInDarkTheme()
            }
            RalraRiaTheme(darkTheme = darkTheme) {
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    // Obtained outside the navigation graph, so it is scoped to the activity
                    // rather than to a destination.
                    val mainViewModel: MainViewModel = hiltViewModel()
                    val isServerOffline by mainViewModel.isServerOffline.collectAsState()
                    val checkingServer by mainViewModel.checkingServer.collectAsState()

                    // Surface lays its children in a Box, so the download status declared after
                    // the navigation host draws on top of it.
                    AppNavigation(rememberNavController())
                    FloatingDownloadStatus(downloadManager)

                    // The dialog exists only while isServerOffline is true. A tap outside the
                    // dialog and the dismiss button both call dismissOfflineAlert.
                    if (isServerOffline) {
                        AlertDialog(
                            onDismissRequest = { mainViewModel.dismissOfflineAlert() },
                            icon = { Icon(Icons.Default.CloudOff, contentDescription = null) },
                            title = { Text(stringResource(R.string.error)) },
                            text = { Text(stringResource(R.string.server_offline_message)) },
                            confirmButton = {
                                TextButton(onClick = { mainViewModel.checkServerStatus() }, enabled = !checkingServer) {
                                    // While a check runs, the retry button is disabled and shows
                                    // the loading text, so taps cannot start overlapping checks.
                                    Text(stringResource(if (checkingServer) R.string.loading else R.string.retry))
                                }
                            },
                            dismissButton = {
                                TextButton(onClick = { mainViewModel.dismissOfflineAlert() }) {
                                    Text(stringResource(R.string.dismiss))
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // releaseFuture cancels a pending connection or releases a connected controller. It runs
        // before super.onDestroy.
        controllerFuture?.let { MediaController.releaseFuture(it) }
        super.onDestroy()
    }
}
