/*
 * Builds a JSON snapshot of the music library, the playlists and which songs belong to each
 * playlist. It writes the snapshot to one file in app storage and posts it to an HTTP backup
 * endpoint, and later reads a snapshot back and re-creates the rows from it. The create methods
 * gather data from the repositories and user preferences, save the file first and then try the
 * upload, so a failed upload still leaves a local copy. getLatestBackup prefers the server copy
 * over the file. restoreBackup takes the resulting JSONObject and inserts songs before playlists,
 * because playlist links are looked up among songs already in the database. Each public suspend
 * method switches to Dispatchers.IO and turns exceptions into BackupResult.Error.
 */
package br.com.ralraria.service

import android.content.Context
import android.util.Log

import br.com.ralraria.BuildConfig
import br.com.ralraria.data.model.BackupMetadata
import br.com.ralraria.data.model.Music
import br.com.ralraria.data.model.MusicRestoreStatus
import br.com.ralraria.data.model.RestoreResult
import br.com.ralraria.data.preferences.UserPreferences
import br.com.ralraria.data.repository.MusicRepository
import br.com.ralraria.data.repository.PlaylistRepository
import br.com.ralraria.util.DeviceIdentifier

import dagger.hilt.android.qualifiers.ApplicationContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Provided by Hilt as a single instance. It has no mutable fields; all state lives in the backup
 * file, the repositories and UserPreferences.
 */
@Singleton
class BackupService @Inject constructor(
    @ApplicationContext private val context: Context,
    private val musicRepository: MusicRepository,
    private val playlistRepository: PlaylistRepository,
    private val userPreferences: UserPreferences
) {
    /**
     * API_URL is a getter, so the system property is read again on every request. Setting
     * ralraria.backup.url at runtime therefore changes the server for the next call without
     * recreating the service.
     */
    companion object {
        // Endereço do servidor de backup; a propriedade de sistema aponta para outro servidor
        private val API_URL: String get() = System.getProperty("ralraria.backup.url", "https://api.backup.example")
        /**
         * The name is fixed, so each new backup overwrites the previous local file and there is
         * never more than one local snapshot.
         */
        private const val BACKUP_FILE_NAME = "ralraria_backup.json"
        private const val TAG = "BackupService"
    }
    
    /**
     * Creates the backups directory first so that writeText in the create methods does not fail on
     * a fresh install. The file itself is not created here, so readers check exists() before
     * reading it.
     */
    private fun getBackupFile(): File {
        val backupDir = File(context.filesDir, "backups")
        if (!backupDir.exists()) {
            backupDir.mkdirs()
        }
        return File(backupDir, BACKUP_FILE_NAME)
    }
    
    // Buscar backup do MongoDB via API
    private suspend fun getFromMongoDB(userId: String): JSONObject? {
        // This is a blocking network call, and getLatestBackup only calls it inside
        // Dispatchers.IO. Every failure gives null: a status other than 200, a body whose success
        // flag is false or absent, and any exception. Exceptions include a timeout, invalid JSON,
        // or a missing data object, which makes getJSONObject throw.
        return try {
            // The id is percent-encoded so characters such as spaces or '&' cannot break the query
            // string; for example "a b&c" becomes "a+b%26c".
            val encodedUserId = URLEncoder.encode(userId, "UTF-8")
            val url = URL("$API_URL/api/backup?userId=$encodedUserId")
            val connection = url.openConnection() as HttpURLConnection
            
            connection.requestMethod = "GET"
            // Both timeouts are in milliseconds, so connecting and reading can each wait up to 10
            // seconds before the catch returns null.
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            
            val responseCode = connection.responseCode
            
            if (responseCode == HttpURLConnection.HTTP_OK) {
                val response = connection.inputStream.bufferedReader().use { it.readText() }
                val json = JSONObject(response)
                
                // Only the nested data object is returned, so callers get the backup document
                // itself rather than the response envelope with its success flag.
                if (json.optBoolean("success", false)) {
                    Log.d(TAG, "✅ Backup recuperado da nuvem")
                    json.getJSONObject("data")
                } else {
                    null
                }
            } else {
                null
            }
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erro ao buscar: ${e.message}")
            null
        }
    }
    
    // Salvar backup no MongoDB via API usando HttpURLConnection
    private suspend fun saveToMongoDB(backup: JSONObject, merge: Boolean = false): Boolean {
        // Returns true only when the server answers 200 and its JSON body has success set to true.
        // Any other status, a body without that flag, or an exception gives false, which the
        // create methods turn into their local-only message.
        return try {
            // The merge flag only adds the merge=true query parameter. The body is the same
            // document either way, so any difference between replacing and merging happens on the
            // server.
            val urlString = if (merge) {
                "$API_URL/api/backup?merge=true"
            } else {
                "$API_URL/api/backup"
            }
            val url = URL(urlString)
            val connection = url.openConnection() as HttpURLConnection
            
            connection.requestMethod = "POST"
            connection.setRequestProperty("Content-Type", "application/json")
            // doOutput must be true before outputStream is requested, otherwise HttpURLConnection
            // refuses to open the request body for writing.
            connection.doOutput = true
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            
            // Enviar dados
            connection.outputStream.use { os ->
                val input = backup.toString().toByteArray(Charsets.UTF_8)
                // The document is sent as UTF-8 bytes, matching the Content-Type header. The use
                // block closes the stream, which ends the request body before responseCode is
                // read.
                os.write(input)
            }
            
            // Reading responseCode sends the request and waits for the status line, limited by the
            // read timeout.
            val responseCode = connection.responseCode
            
            if (responseCode == HttpURLConnection.HTTP_OK) {
                val response = connection.inputStream.bufferedReader().use { it.readText() }
                val json = JSONObject(response)
                val success = json.optBoolean("success", false)
                
                // This line is logged even when success is false, printing the server's message or
                // the default text.
                Log.d(TAG, "✅ MongoDB: ${json.optString("message", "Backup salvo")}")
                
                return success
            } else {
                // errorStream can be null when the server sent no error body; the fallback text is
                // logged in that case.
                val errorResponse = connection.errorStream?.bufferedReader()?.use { it.readText() } ?: "Erro desconhecido"
                Log.e(TAG, "❌ Erro ao salvar na nuvem ($responseCode): $errorResponse")
                return false
            }
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erro MongoDB: ${e.message}")
            false
        }
    }
    
    fun close() {
    }
    
    // Criar backup
    suspend fun createBackup(): BackupResult<String> = withContext(Dispatchers.IO) {
        // Each first() takes the current value of the repository flow and stops collecting, so
        // changes made while the backup runs are not included. Any exception, including a failed
        // file write, returns Error before the upload is attempted. A failed upload on its own
        // does not produce Error.
        try {
            Log.d(TAG, "🔄 Iniciando backup...")
            
            // Coletar dados
            val musics = musicRepository.getAllMusic().first()
            val musicsArray = JSONArray()
            musics.forEach {
                musicsArray.put(JSONObject().apply {
                    put("title", it.title)
                    put("artist", it.artist)
                    put("duration", it.duration)
                    put("filePath", it.filePath)
                    // Null thumbnail and YouTube URLs are written as empty strings and a null
                    // lastPlayedDate as 0. restoreBackup maps "" and 0 back to null.
                    put("thumbnailUrl", it.thumbnailUrl ?: "")
                    put("youtubeUrl", it.youtubeUrl ?: "")
                    put("addedDate", it.addedDate)
                    put("isFavorite", it.isFavorite)
                    put("playCount", it.playCount)
                    put("lastPlayedDate", it.lastPlayedDate ?: 0L)
                })
            }
            
            val playlists = playlistRepository.getAllPlaylists().first()
            val playlistsArray = JSONArray()
            playlists.forEach {
                playlistsArray.put(JSONObject().apply {
                    put("name", it.name)
                    put("description", it.description)
                    put("coverUrl", it.coverUrl ?: "")
                    put("createdAt", it.createdAt)
                    put("updatedAt", it.updatedAt)
                })
            }
            
            // Coletar relações playlist-música
            val playlistMusicsArray = JSONArray()
            // Links are stored by playlist name and by song title plus artist rather than by
            // database ids, and restoreBackup resolves them by those same values. Each playlist
            // costs one extra repository query.
            playlists.forEach { playlist ->
                val playlistWithMusics = playlistRepository.getPlaylistWithMusics(playlist.id).first()
                // A null playlistWithMusics or a null song list adds no links for that playlist.
                playlistWithMusics?.musics?.forEachIndexed { index, music ->
                    playlistMusicsArray.put(JSONObject().apply {
                        put("playlistName", playlist.name) // Usar nome para referência
                        put("musicTitle", music.title)
                        put("musicArtist", music.artist)
                        // position is the song's zero-based index in the list from
                        // getPlaylistWithMusics; a playlist of three songs gives 0, 1 and 2.
                        put("position", index)
                        // addedAt records when the backup runs, not when the song joined the
                        // playlist.
                        put("addedAt", System.currentTimeMillis())
                    })
                }
            }
            
            val userId = DeviceIdentifier.getUserId(context)
            val deviceName = DeviceIdentifier.getDeviceName()
            
            val backup = JSONObject().apply {
                put("userId", userId)
                // deviceId is filled with the same value as userId.
                put("deviceId", userId)
                put("deviceName", deviceName)
                // A missing name or email preference is stored as an empty string rather than left
                // out.
                put("userName", userPreferences.userName.first() ?: "")
                put("email", userPreferences.userEmail.first() ?: "")
                // restoreBackup copies this value into the last-backup date of the device that
                // restores the document.
                put("backupDate", System.currentTimeMillis())
                put("appVersion", BuildConfig.VERSION_NAME)
                put("musics", musicsArray)
                put("playlists", playlistsArray)
                put("playlistMusics", playlistMusicsArray)
            }
            
            // Salvar local
            val file = getBackupFile()
            // toString(2) pretty-prints with two-space indentation. The file is overwritten, not
            // appended to, and it is written before the upload so a local copy exists even when
            // the server cannot be reached.
            file.writeText(backup.toString(2))
            Log.d(TAG, "✅ Backup salvo localmente!")
            
            // Salvar na nuvem (modo substituição)
            var message: String
            
            // merge=false sends the document to the plain endpoint URL without the merge
            // parameter.
            val savedOnline = saveToMongoDB(backup, merge = false)
            // The last-backup date below is recorded whichever branch runs, because the local file
            // has already been written.
            if (savedOnline) {
                message = "✅ Backup salvo na nuvem!\n\nSeus dados estão protegidos e podem ser restaurados em qualquer dispositivo."
            } else {
                message = "⚠️ Backup salvo apenas localmente\n\nNão foi possível conectar à nuvem. Seus dados estão salvos no dispositivo, mas não sincronizados."
            }
            
            // Salvar data do último backup
            userPreferences.setLastBackupDate(System.currentTimeMillis())
            
            // The counts come from the snapshot lists, so an empty library still returns Success
            // with "0 músicas" and "0 playlists".
            message += "\n\n📊 ${musics.size} músicas"
            message += "\n📋 ${playlists.size} playlists"
            
            BackupResult.Success(message)
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erro: ${e.message}", e)
            BackupResult.Error("Erro: ${e.message}")
        }
    }
    
    // Criar backup com MERGE (adiciona sem apagar existentes)
    suspend fun createBackupWithMerge(): BackupResult<String> = withContext(Dispatchers.IO) {
        // Builds the same document as createBackup, so a change to the backup format has to be
        // made in both methods. Only the upload flag and the result texts differ.
        try {
            Log.d(TAG, "🔄 Iniciando backup em modo MERGE...")
            
            // Coletar dados (mesmo código do createBackup)
            val musics = musicRepository.getAllMusic().first()
            val musicsArray = JSONArray()
            musics.forEach {
                musicsArray.put(JSONObject().apply {
                    put("title", it.title)
                    put("artist", it.artist)
                    put("duration", it.duration)
                    put("filePath", it.filePath)
                    put("thumbnailUrl", it.thumbnailUrl ?: "")
                    put("youtubeUrl", it.youtubeUrl ?: "")
                    put("addedDate", it.addedDate)
                    put("isFavorite", it.isFavorite)
                    put("playCount", it.playCount)
                    put("lastPlayedDate", it.lastPlayedDate ?: 0L)
                })
            }
            
            val playlists = playlistRepository.getAllPlaylists().first()
            val playlistsArray = JSONArray()
            playlists.forEach {
                playlistsArray.put(JSONObject().apply {
                    put("name", it.name)
                    put("description", it.description)
                    put("coverUrl", it.coverUrl ?: "")
                    put("createdAt", it.createdAt)
                    put("updatedAt", it.updatedAt)
                })
            }
            
            val playlistMusicsArray = JSONArray()
            playlists.forEach { playlist ->
                val playlistWithMusics = playlistRepository.getPlaylistWithMusics(playlist.id).first()
                playlistWithMusics?.musics?.forEachIndexed { index, music ->
                    playlistMusicsArray.put(JSONObject().apply {
                        put("playlistName", playlist.name)
                        put("musicTitle", music.title)
                        put("musicArtist", music.artist)
                        put("position", index)
                        put("addedAt", System.currentTimeMillis())
                    })
                }
            }
            
            val userId = DeviceIdentifier.getUserId(context)
            val deviceName = DeviceIdentifier.getDeviceName()
            
            val backup = JSONObject().apply {
                put("userId", userId)
                put("deviceId", userId)
                put("deviceName", deviceName)
                put("userName", userPreferences.userName.first() ?: "")
                put("email", userPreferences.userEmail.first() ?: "")
                put("backupDate", System.currentTimeMillis())
                put("appVersion", BuildConfig.VERSION_NAME)
                put("musics", musicsArray)
                put("playlists", playlistsArray)
                put("playlistMusics", playlistMusicsArray)
            }
            
            // Salvar local
            val file = getBackupFile()
            file.writeText(backup.toString(2))
            Log.d(TAG, "✅ Backup salvo localmente!")
            
            // Salvar na nuvem (modo MERGE)
            var message: String
            
            // merge=true appends the merge query parameter; the document itself is unchanged.
            val savedOnline = saveToMongoDB(backup, merge = true)
            if (savedOnline) {
                message = "✅ Backup mesclado na nuvem!\n\nNovas músicas adicionadas sem apagar as antigas. Dados sincronizados entre dispositivos."
            } else {
                message = "⚠️ Backup salvo apenas localmente\n\nNão foi possível conectar à nuvem. Seus dados estão salvos no dispositivo, mas não sincronizados."
            }
            
            // Salvar data do último backup
            userPreferences.setLastBackupDate(System.currentTimeMillis())
            
            // This count is the whole local library sent in the request, not the number of songs
            // the server newly stored.
            message += "\n\n📊 ${musics.size} músicas adicionadas"
            message += "\n📋 ${playlists.size} playlists"
            
            BackupResult.Success(message)
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erro: ${e.message}", e)
            BackupResult.Error("Erro: ${e.message}")
        }
    }
    
    // Listar backups
    suspend fun listBackups(): BackupResult<List<BackupMetadata>> = withContext(Dispatchers.IO) {
        // Reads only the single local file, so the list is empty when no backup was written on
        // this device and never holds more than one entry. Server copies are not listed, and a
        // file that is not valid JSON yields Error.
        try {
            val file = getBackupFile()
            if (!file.exists()) {
                return@withContext BackupResult.Success(emptyList())
            }
            
            val content = file.readText()
            val json = JSONObject(content)
            
            // Absent fields fall back to defaults, so a file without musics or playlists reports a
            // count of 0, and a file without backupDate reports 0.
            val metadata = BackupMetadata(
                userId = json.optString("userId", ""),
                deviceName = json.optString("deviceName", "Desconhecido"),
                backupDate = json.optLong("backupDate", 0L),
                musicCount = json.optJSONArray("musics")?.length() ?: 0,
                playlistCount = json.optJSONArray("playlists")?.length() ?: 0,
                appVersion = json.optString("appVersion", "1.0")
            )
            
            BackupResult.Success(listOf(metadata))
        } catch (e: Exception) {
            BackupResult.Error("Erro: ${e.message}")
        }
    }
    
    // Buscar último backup disponível (MongoDB primeiro, depois local)
    suspend fun getLatestBackup(): BackupResult<JSONObject> = withContext(Dispatchers.IO) {
        // The server copy wins whenever one is returned. Backup dates are not compared, so an
        // older server copy is used over a newer local file. Server failures already become null
        // inside getFromMongoDB, so they fall through to the local file instead of reaching the
        // catch.
        try {
            val userId = DeviceIdentifier.getUserId(context)
            
            // 1. Tentar buscar da nuvem primeiro
            Log.d(TAG, "🔍 Buscando backup para userId: $userId")
            val cloudBackup = getFromMongoDB(userId)
            if (cloudBackup != null) {
                val musicCount = cloudBackup.optJSONArray("musics")?.length() ?: 0
                val playlistCount = cloudBackup.optJSONArray("playlists")?.length() ?: 0
                Log.d(TAG, "✅ Backup da nuvem encontrado: $musicCount músicas, $playlistCount playlists")
                return@withContext BackupResult.Success(cloudBackup)
            }
            
            Log.w(TAG, "⚠️ Backup não encontrado na nuvem para userId: $userId")
            
            // 2. Se não há na nuvem, tentar backup local
            Log.d(TAG, "⚠️ Tentando backup local")
            val file = getBackupFile()
            if (!file.exists()) {
                Log.e(TAG, "❌ Nenhum backup encontrado (nem nuvem, nem local)")
                // Error is returned only here and in the catch. A local file that exists but holds
                // invalid JSON reaches the catch.
                return@withContext BackupResult.Error("Nenhum backup encontrado. Configure o email nas configurações e faça um backup primeiro.")
            }
            
            val content = file.readText()
            val json = JSONObject(content)
            val musicCount = json.optJSONArray("musics")?.length() ?: 0
            val playlistCount = json.optJSONArray("playlists")?.length() ?: 0
            Log.d(TAG, "✅ Backup local encontrado: $musicCount músicas, $playlistCount playlists")
            BackupResult.Success(json)
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erro ao buscar backup: ${e.message}", e)
            BackupResult.Error("Erro ao buscar backup: ${e.message}")
        }
    }
    
    // Restaurar backup
    suspend fun restoreBackup(backup: JSONObject): BackupResult<RestoreResult> = withContext(Dispatchers.IO) {
        // Songs are restored before playlists so the link step can find songs inserted from this
        // same document. Example: three song entries with YouTube URLs give musicsRestored 3,
        // musicsWithFile 2, musicsWithoutFile 1 and one FileNotFound entry. The entries are one
        // already present with its file, one new with its file, and one new without a file.
        try {
            // A missing "musics" or "playlists" array is treated as empty, so such a document restores
            // nothing for that section instead of failing.
            val musicsArray = backup.optJSONArray("musics") ?: JSONArray()
            val playlistsArray = backup.optJSONArray("playlists") ?: JSONArray()

            android.util.Log.d(TAG, "🔄 Iniciando restauração...")
            android.util.Log.d(TAG, "📊 Total no backup: ${musicsArray.length()} músicas, ${playlistsArray.length()} playlists")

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
                    // Duplicates are detected only by YouTube URL. An entry with an empty URL
                    // skips the lookup and is inserted each time a document containing it is
                    // restored.
                    val youtubeUrl = musicJson.optString("youtubeUrl", "")
                    val filePath = musicJson.optString("filePath", "")

                    // Verifica se já existe música com essa URL
                    val existingMusic = if (youtubeUrl.isNotEmpty()) {
                        musicRepository.getMusicByYoutubeUrl(youtubeUrl)
                    } else null

                    // A new row takes defaults for absent fields. Empty thumbnail and YouTube
                    // strings become null, and a lastPlayedDate of 0 or less becomes null,
                    // reversing the placeholders written by createBackup. An absent addedDate
                    // becomes the restore time.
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

                        // The row is inserted whether or not its audio file is present, so the
                        // song appears in the library and can be downloaded later.
                        musicRepository.insertMusic(music)
                        musicsRestored++

                        android.util.Log.d(TAG, "✅ Música restaurada: ${music.title} - ${music.artist}")

                        // Verifica se o arquivo existe
                        if (musicRepository.fileExists(filePath)) {
                            musicsWithFile++
                            android.util.Log.d(TAG, "   ✓ Arquivo MP3 encontrado")
                        } else {
                            // canRedownload is true only when the backup entry has a YouTube URL.
                            // Without one, the song is listed but has no source to fetch from.
                            musicsWithoutFile++
                            android.util.Log.w(TAG, "   ⚠️ Arquivo MP3 não encontrado (pode baixar depois)")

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
                        android.util.Log.d(TAG, "⏭️ Música já existe: ${existingMusic.title} - pulando")
                        // Existing entries add to the file counters but never to statusList.
                        // musicsNeedingDownload can therefore be larger than
                        // musicsNeedingDownloadList.
                        if (musicRepository.fileExists(existingMusic.filePath)) {
                            musicsWithFile++
                        } else {
                            musicsWithoutFile++
                        }
                    }
                } catch (e: Exception) {
                    // A failure in one entry is counted and skipped, so the other entries are still
                    // processed.
                    errors++
                    android.util.Log.e(TAG, "❌ Erro ao restaurar música: ${e.message}")
                }
            }

            // Restaura playlists
            for (i in 0 until playlistsArray.length()) {
                try {
                    val playlistJson = playlistsArray.getJSONObject(i)
                    // When a playlist with this name already exists, its stored description is
                    // kept and playlistDescription goes unused.
                    val playlistName = playlistJson.optString("name", "")
                    val playlistDescription = playlistJson.optString("description", "")

                    // Reaproveita a playlist de mesmo nome; senão cria a playlist
                    val playlistId = playlistRepository.getPlaylistByName(playlistName)?.id
                        ?: playlistRepository.createPlaylist(
                            name = playlistName,
                            description = playlistDescription
                        )

                    // Busca as músicas dessa playlist no backup
                    val playlistMusicsArray = backup.optJSONArray("playlistMusics") ?: JSONArray()
                    // Links are matched by playlist name, and a playlist of that name already in the
                    // library receives them instead of a new copy.
                    for (j in 0 until playlistMusicsArray.length()) {
                        // The whole playlistMusics array is scanned once per playlist entry. Two
                        // playlist entries with the same name resolve to one playlist id, and each
                        // adds that name's links again.
                        val playlistMusicJson = playlistMusicsArray.getJSONObject(j)
                        if (playlistMusicJson.optString("playlistName", "") == playlistName) {
                            val musicTitle = playlistMusicJson.optString("musicTitle", "")
                            val musicArtist = playlistMusicJson.optString("musicArtist", "")

                            // Busca a música no banco
                            val allMusic = musicRepository.getAllMusic().first()
                            // Songs are matched by exact title and artist, and find takes the
                            // first match. If two songs share both, the link goes to whichever
                            // comes first in getAllMusic. Links are added in array order, and the
                            // stored position field is not read.
                            val music = allMusic.find {
                                it.title == musicTitle && it.artist == musicArtist
                            }

                            // A link whose song is not found is dropped without being counted as an
                            // error.
                            if (music != null) {
                                playlistRepository.addMusicToPlaylist(playlistId, music.id)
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
            val backupDate = backup.optLong("backupDate", System.currentTimeMillis())
            // The last-backup date comes from the document and falls back to the current time. Both
            // dates are saved even when every entry failed.
            userPreferences.setLastBackupDate(backupDate)

            android.util.Log.d(TAG, "📅 Data do backup atualizada: $backupDate")

            // Each warning section is added only when its count is above zero. With no songs and
            // no playlists, the text is just the header and two lines showing 0. The errors count
            // appears only in RestoreResult, not in this text.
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
                TAG,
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
            // Reached only by failures outside the per-entry try blocks, such as a failed
            // preference write. The counts gathered up to that point are discarded.
            BackupResult.Error("Erro: ${e.message}")
        }
    }
}
