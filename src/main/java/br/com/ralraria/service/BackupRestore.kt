package br.com.ralraria.service

import br.com.ralraria.data.model.Music
import br.com.ralraria.data.model.MusicRestoreStatus
import br.com.ralraria.data.model.RestoreResult
import br.com.ralraria.util.FileValidator
import kotlinx.coroutines.flow.first
import org.json.JSONArray
import org.json.JSONObject

/** Parsing e restauração do backup. */

internal suspend fun BackupService.restoreBackupData(document: JSONObject): BackupResult<RestoreResult> =
    try {
        // A missing "musics" or "playlists" array is treated as empty, so such a document restores
        // nothing for that section instead of failing.
        val musicsArray = document.optJSONArray("musics") ?: JSONArray()
        val playlistsArray = document.optJSONArray("playlists") ?: JSONArray()

        android.util.Log.d("BackupService", "🔄 Iniciando restauração...")
        android.util.Log.d("BackupService", "📊 Total no backup: ${musicsArray.length()} músicas, ${playlistsArray.length()} playlists")

        var musicsRestored = 0
        var musicsWithFile = 0
        var musicsWithoutFile = 0
        var playlistsRestored = 0
        var errors = 0
        val statusList = mutableListOf<MusicRestoreStatus>()

        // Restaura músicas
        for (i in 0 until musicsArray.length()) {
            try {
                val musicJson = musicsArray.getJSONObject(i)
                val youtubeUrl = musicJson.optString("youtubeUrl", "")
                val filePath = musicJson.optString("filePath", "")

                // Verifica se já existe música com essa URL
                val existingMusic = if (youtubeUrl.isNotEmpty()) {
                    musicRepository.getMusicByYoutubeUrl(youtubeUrl)
                } else null

                if (existingMusic == null) {
                    // Cria música no banco com metadados (mesmo sem o arquivo físico)
                    val music = Music(
                        title = musicJson.optString("title", ""),
                        artist = musicJson.optString("artist", ""),
                        duration = musicJson.optLong("duration", 0),
                        filePath = filePath,
                        thumbnailUrl = musicJson.optString("thumbnailUrl").takeIf { it.isNotEmpty() },
                        youtubeUrl = youtubeUrl.takeIf { it.isNotEmpty() },
                        addedDate = musicJson.optLong("addedDate", System.currentTimeMillis()),
                        isFavorite = musicJson.optBoolean("isFavorite", false),
                        playCount = musicJson.optInt("playCount", 0),
                        lastPlayedDate = musicJson.optLong("lastPlayedDate", 0).takeIf { it > 0 }
                    )

                    musicRepository.insertMusic(music)
                    musicsRestored++

                    android.util.Log.d("BackupService", "✅ Música restaurada: ${music.title} - ${music.artist}")

                    // Verifica se o arquivo existe
                    if (FileValidator.fileExists(filePath)) {
                        musicsWithFile++
                        android.util.Log.d("BackupService", "   ✓ Arquivo MP3 encontrado")
                    } else {
                        musicsWithoutFile++
                        android.util.Log.w("BackupService", "   ⚠️ Arquivo MP3 não encontrado (pode baixar depois)")

                        // Adiciona à lista de músicas que precisam ser baixadas
                        statusList.add(
                            MusicRestoreStatus.FileNotFound(
                                music = music,
                                youtubeUrl = youtubeUrl.takeIf { it.isNotEmpty() },
                                canRedownload = youtubeUrl.isNotEmpty()
                            )
                        )
                    }
                } else {
                    // An entry already in the database still counts as restored, so musicsRestored
                    // counts processed backup entries, not inserts.
                    musicsRestored++
                    android.util.Log.d("BackupService", "⏭️ Música já existe: ${existingMusic.title} - pulando")
                    // Existing entries add to the file counters but never to statusList.
                    // musicsNeedingDownload can therefore be larger than
                    // musicsNeedingDownloadList.
                    if (FileValidator.fileExists(existingMusic.filePath)) {
                        musicsWithFile++
                    } else {
                        musicsWithoutFile++
                    }
                }
            } catch (e: Exception) {
                // A failure in one entry is counted and skipped, so the other entries are still
                // processed.
                errors++
                android.util.Log.e("BackupService", "❌ Erro ao restaurar música: ${e.message}")
            }
        }

        // Restaura playlists
        for (i in 0 until playlistsArray.length()) {
            try {
                val playlistJson = playlistsArray.getJSONObject(i)
                val playlistName = playlistJson.optString("name", "")
                val playlistDescription = playlistJson.optString("description", "")

                // Cria a playlist
                val playlistId = playlistRepository.createPlaylist(
                    name = playlistName,
                    description = playlistDescription
                )

                // Busca as músicas dessa playlist no backup
                val playlistMusicsArray = document.optJSONArray("playlistMusics") ?: JSONArray()
                // Links are matched by playlist name, so two backup playlists with the same name
                // both receive the same songs.
                for (j in 0 until playlistMusicsArray.length()) {
                    val playlistMusicJson = playlistMusicsArray.getJSONObject(j)
                    if (playlistMusicJson.optString("playlistName", "") == playlistName) {
                        val musicTitle = playlistMusicJson.optString("musicTitle", "")
                        val musicArtist = playlistMusicJson.optString("musicArtist", "")

                        // Busca a música no banco
                        val allMusic = musicRepository.getAllMusic().first()
                        val music = allMusic.find {
                            it.title == musicTitle && it.artist == musicArtist
                        }

                        // A link whose song is not found is dropped without being counted as an
                        // error.
                        if (music != null) {
                            playlistRepository.addMusicToPlaylist(music.id, playlistId)
                        }
                    }
                }
                // A playlist counts as restored even with no linked songs. If the inner loop
                // throws, the playlist already exists but is counted only as an error.
                playlistsRestored++
            } catch (e: Exception) {
                errors++
            }
        }

        // ✅ ATUALIZA O TIMESTAMP da restauração
        userPreferences.setLastRestoreDate(System.currentTimeMillis())

        // ✅ Atualiza também o timestamp do último backup
        val backupDate = document.optLong("backupDate", System.currentTimeMillis())
        // The last-backup date comes from the document and falls back to the current time. Both
        // dates are saved even when every entry failed.
        userPreferences.setLastBackupDate(backupDate)

        android.util.Log.d("BackupService", "📅 Data do backup atualizada: $backupDate")

        val message = buildString {
            append("✅ Restauração concluída com sucesso!\n\n")
            append("📊 $musicsRestored músicas restauradas no banco\n")
            append("📋 $playlistsRestored playlists restauradas")

            if (musicsWithoutFile > 0) {
                append("\n\n⚠️ Atenção: $musicsWithoutFile músicas precisam ser baixadas novamente\n")
                append("Os arquivos MP3 não estão no dispositivo, mas as músicas já aparecem na lista.")
            }

            if (musicsWithFile > 0) {
                append("\n\n✓ $musicsWithFile músicas com MP3 disponível")
            }
        }

        android.util.Log.d(
            "BackupService",
            "✅ Restauração finalizada: $musicsRestored músicas no banco ($musicsWithFile com MP3, $musicsWithoutFile sem MP3)"
        )

        // Success is returned even when errors > 0. Only failures outside the per-entry blocks
        // reach the Error branch.
        BackupResult.Success(
            RestoreResult(
                musicsRestored = musicsRestored,
                musicsNeedingDownload = musicsWithoutFile,
                errors = errors,
                musicsNeedingDownloadList = statusList,
                message = message
            )
        )
    } catch (e: Exception) {
        BackupResult.Error("Erro: ${e.message}")
    }
