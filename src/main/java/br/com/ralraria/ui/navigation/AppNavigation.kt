package br.com.ralraria.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import br.com.ralraria.ui.screen.BackupScreen
import br.com.ralraria.ui.screen.HomeScreen
import br.com.ralraria.ui.screen.PlaylistDetailScreen
import br.com.ralraria.ui.screen.PlaylistsScreen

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
