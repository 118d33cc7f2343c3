package br.com.ralraria.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import br.com.ralraria.ui.screen.HomeScreen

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
    }
}
