package br.com.ralraria.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import br.com.ralraria.ui.screen.BackupScreen
import br.com.ralraria.ui.screen.DownloadScreen
import br.com.ralraria.ui.screen.EqualizerScreen
import br.com.ralraria.ui.screen.HomeScreen
import br.com.ralraria.ui.screen.MissingMusicScreen
import br.com.ralraria.ui.screen.PlayerScreen
import br.com.ralraria.ui.screen.PlaylistDetailScreen
import br.com.ralraria.ui.screen.PlaylistDetailsScreen
import br.com.ralraria.ui.screen.PlaylistsScreen
import br.com.ralraria.ui.screen.SettingsScreen
import br.com.ralraria.ui.screen.TermuxSetupScreen
import br.com.ralraria.ui.viewmodel.HomeViewModel

@Composable
fun AppNavigation(navController: NavHostController) {
    NavHost(navController = navController, startDestination = Screen.Home.route) {
        composable(Screen.Home.route) {
            HomeScreen(
                onNavigateToDownload = { navController.navigate(Screen.Download.route) },
                onNavigateToPlayer = { navController.navigate(Screen.Player.route) },
                onNavigateToSettings = { navController.navigate(Screen.Settings.route) },
                onNavigateToMissingMusic = { navController.navigate(Screen.MissingMusic.route) },
                onNavigateToPlaylists = { navController.navigate(Screen.Playlists.route) }
            )
        }
        composable(Screen.Player.route) {
            PlayerScreen(onBackClick = { navController.popBackStack() })
        }
        composable(Screen.Equalizer.route) {
            val viewModel: HomeViewModel = hiltViewModel()
            val audioEffectsManager by viewModel.playerService.audioEffectsManager.collectAsState()
            EqualizerScreen(audioEffectsManager, onBackClick = { navController.popBackStack() })
        }
        composable(Screen.Download.route) {
            DownloadScreen(
                onBackClick = { navController.popBackStack() },
                onNavigateToHome = { navController.popBackStack(Screen.Home.route, inclusive = false) },
                onNavigateToPlaylistDetails = { url -> navController.navigate(Screen.PlaylistDetails.createRoute(url)) }
            )
        }
        composable(Screen.MissingMusic.route) {
            MissingMusicScreen(onBackClick = { navController.popBackStack() })
        }
        composable(
            Screen.PlaylistDetails.route,
            arguments = listOf(navArgument("playlistUrl") { type = NavType.StringType })
        ) { backStackEntry ->
            PlaylistDetailsScreen(
                playlistUrl = backStackEntry.arguments?.getString("playlistUrl") ?: "",
                onBackClick = { navController.popBackStack() }
            )
        }
        composable(Screen.Settings.route) {
            SettingsScreen(
                onBackClick = { navController.popBackStack() },
                onNavigateToEqualizer = { navController.navigate(Screen.Equalizer.route) },
                onNavigateToBackup = { navController.navigate(Screen.Backup.route) },
                onNavigateToTermuxSetup = { navController.navigate(Screen.TermuxSetup.route) }
            )
        }
        composable(Screen.TermuxSetup.route) {
            TermuxSetupScreen(onBackClick = { navController.popBackStack() })
        }
        composable(Screen.Backup.route) {
            BackupScreen(
                onBackClick = { navController.popBackStack() },
                onNavigateToMissingMusic = { navController.navigate(Screen.MissingMusic.route) }
            )
        }
        composable(Screen.Playlists.route) {
            PlaylistsScreen(
                onBackClick = { navController.popBackStack() },
                onPlaylistClick = { playlistId -> navController.navigate(Screen.PlaylistDetail.createRoute(playlistId)) }
            )
        }
        composable(
            Screen.PlaylistDetail.route,
            arguments = listOf(navArgument("playlistId") { type = NavType.LongType })
        ) { backStackEntry ->
            PlaylistDetailScreen(
                playlistId = backStackEntry.arguments?.getLong("playlistId") ?: 0L,
                onBackClick = { navController.popBackStack() },
                onNavigateToPlayer = { navController.navigate(Screen.Player.route) }
            )
        }
    }
}
