/*
 * Renders the action menu for one selected track: a header with its thumbnail, title and artist,
 * then rows for adding it to a playlist, downloading it again and deleting it. All state lives in
 * MutableState objects passed in by the caller. Each row first sets showMusicMenu to false to
 * close the menu, then raises a flag or calls a callback that the owning screen reacts to.
 */
package br.com.ralraria.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import br.com.ralraria.data.model.Music
import coil.compose.AsyncImage

/**
 * Holds no state of its own; it only reads and writes the MutableState instances and callbacks it
 * is given.
 */
class BottomSheetContent(private val selectedMusic: MutableState<Music?>, private val showMusicMenu: MutableState<Boolean>, private val showAddToPlaylistDialog: MutableState<Boolean>, private val onNavigateToMissingMusic: () -> Unit, private val context: Context, private val musicToDelete: MutableState<Music?>, private val showDeleteDialog: MutableState<Boolean>) {
    @Composable
    fun invoke(scope: ColumnScope) {
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 32.dp)) {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                val music = selectedMusic.value
                // With no selected track, the model and description are null and the header shows
                // an empty image.
                AsyncImage(model = if (music != null) music.thumbnailUrl else null, contentDescription = if (music != null) music.title else null, modifier = Modifier.size(56.dp).clip(RoundedCornerShape(8.dp)), contentScale = ContentScale.Crop)
                // Weight 1 gives the text column the width left over after the image, so long
                // titles and artists are cut off with an ellipsis.
                Column(modifier = Modifier.weight(1f)) {
                    val title = if (music != null) music.title else null
                    Text(text = if (title != null) title else "", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    val artist = if (music != null) music.artist else null
                    Text(text = if (artist != null) artist else "", style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f), maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
            }
            HorizontalDivider()
            // The menu is closed before the playlist dialog flag is raised, so the two are not
            // shown together.
            Surface(onClick = {
                showMusicMenu.value = false
                showAddToPlaylistDialog.value = true
            }, modifier = Modifier.fillMaxWidth(), content = {
                Text(text = "Adicionar à playlist", modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp))
            })
            // The re-download row is considered only while a track is selected.
            val music = selectedMusic.value
            if (music != null) {
                // Keyed on filePath, so the file check runs again only when the path changes. An
                // empty path counts as missing and skips fileExists because of the short-circuit.
                val fileFound = remember(music.filePath) { music.filePath.length > 0 && fileExists(context, music.filePath) }
                // Offered only when the local file is gone but the track can still be fetched again
                if (!fileFound && music.youtubeUrl != null) {
                    Surface(onClick = {
                        showMusicMenu.value = false
                        onNavigateToMissingMusic.invoke()
                    }, modifier = Modifier.fillMaxWidth(), content = {
                        Text(text = "Baixar novamente", modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp))
                    })
                }
            }
            // The selected track is copied into musicToDelete before the dialog flag is set, so
            // the dialog reads its target from that separate state.
            Surface(onClick = {
                showMusicMenu.value = false
                musicToDelete.value = selectedMusic.value
                showDeleteDialog.value = true
            }, modifier = Modifier.fillMaxWidth(), content = {
                Text(text = "Excluir", modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp))
            })
        }
    }
}
