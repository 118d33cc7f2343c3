package br.com.ralraria.ui.navigation

import android.net.Uri

sealed class Screen(val route: String) {
    object Home : Screen("home")
    object Download : Screen("download")
    object Player : Screen("player")
    object MissingMusic : Screen("missing_music")
    object Settings : Screen("settings")
    object TermuxSetup : Screen("termux_setup")
    object PlaylistDetails : Screen("playlist_details/{playlistUrl}") {
        /**
         * The URL is encoded, so its '/' and '?' don't break matching against the {playlistUrl}
         * pattern; navigation decodes the argument again.
         */
        fun createRoute(playlistUrl: String) = "playlist_details/${Uri.encode(playlistUrl)}"
    }
    object Backup : Screen("backup")
    object Playlists : Screen("playlists")
    object PlaylistDetail : Screen("playlist_detail/{playlistId}") {
        /**
         * The Long fills {playlistId}, giving for example "playlist_detail/42".
         */
        fun createRoute(playlistId: Long) = "playlist_detail/$playlistId"
    }
    object Equalizer : Screen("equalizer")
}
