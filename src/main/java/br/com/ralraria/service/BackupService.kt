package br.com.ralraria.service

import android.content.Context
import android.util.Log

import br.com.ralraria.data.model.BackupMetadata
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

class BackupService(
    @ApplicationContext private val context: Context,
    private val musicRepository: MusicRepository,
    private val playlistRepository: PlaylistRepository,
    private val userPreferences: UserPreferences
) {
    companion object {
        private const val API_URL = "https://api.backup.example"
        private const val BACKUP_FILE_NAME = "ralraria_backup.json"
        private const val TAG = "BackupService"
    }
    
    private fun getBackupFile(): File {
        val backupDir = File(context.filesDir, "backups")
        if (!backupDir.exists()) {
            backupDir.mkdirs()
        }
        return File(backupDir, BACKUP_FILE_NAME)
    }
    
    // Buscar backup do MongoDB via API
    private suspend fun getFromMongoDB(userId: String): JSONObject? {
        return try {
            val encodedUserId = URLEncoder.encode(userId, "UTF-8")
            val url = URL("$API_URL/api/backup?userId=$encodedUserId")
            val connection = url.openConnection() as HttpURLConnection
            
            connection.requestMethod = "GET"
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            
            val responseCode = connection.responseCode
            
            if (responseCode == HttpURLConnection.HTTP_OK) {
                val response = connection.inputStream.bufferedReader().use { it.readText() }
                val json = JSONObject(response)
                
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
        return try {
            val urlString = if (merge) {
                "$API_URL/api/backup?merge=true"
            } else {
                "$API_URL/api/backup"
            }
            val url = URL(urlString)
            val connection = url.openConnection() as HttpURLConnection
            
            connection.requestMethod = "POST"
            connection.setRequestProperty("Content-Type", "application/json")
            connection.doOutput = true
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            
            // Enviar dados
            connection.outputStream.use { os ->
                val input = backup.toString().toByteArray(Charsets.UTF_8)
                os.write(input)
            }
            
            val responseCode = connection.responseCode
            
            if (responseCode == HttpURLConnection.HTTP_OK) {
                val response = connection.inputStream.bufferedReader().use { it.readText() }
                val json = JSONObject(response)
                val success = json.optBoolean("success", false)
                
                Log.d(TAG, "✅ MongoDB: ${json.optString("message", "Backup salvo")}")
                
                return success
            } else {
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
            playlists.forEach { playlist ->
                val playlistWithMusics = playlistRepository.getPlaylistWithMusics(playlist.id).first()
                playlistWithMusics?.musics?.forEachIndexed { index, music ->
                    playlistMusicsArray.put(JSONObject().apply {
                        put("playlistName", playlist.name) // Usar nome para referência
                        put("musicTitle", music.title)
                        put("musicArtist", music.artist)
                        put("position", index)
                        put("addedAt", System.currentTimeMillis())
                    })
                }
            }
            
            val userId = DeviceIdentifier.getUserId(context)
            val deviceId = userId
            val deviceName = DeviceIdentifier.getDeviceName()
            
            val backup = JSONObject().apply {
                put("userId", userId)
                put("deviceId", deviceId)
                put("deviceName", deviceName)
                put("userName", userPreferences.userName.first() ?: "")
                put("email", userPreferences.userEmail.first() ?: "")
                put("backupDate", System.currentTimeMillis())
                put("appVersion", "1.1.5")
                put("musics", musicsArray)
                put("playlists", playlistsArray)
                put("playlistMusics", playlistMusicsArray)
            }
            
            // Salvar local
            val file = getBackupFile()
            file.writeText(backup.toString(2))
            Log.d(TAG, "✅ Backup salvo localmente!")
            
            // Salvar na nuvem (modo substituição)
            var message: String
            
            val savedOnline = saveToMongoDB(backup, merge = false)
            if (savedOnline) {
                message = "✅ Backup salvo na nuvem!\n\nSeus dados estão protegidos e podem ser restaurados em qualquer dispositivo."
            } else {
                message = "⚠️ Backup salvo apenas localmente\n\nNão foi possível conectar à nuvem. Seus dados estão salvos no dispositivo, mas não sincronizados."
            }
            
            // Salvar data do último backup
            userPreferences.setLastBackupDate(System.currentTimeMillis())
            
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
            val deviceId = userId
            val deviceName = DeviceIdentifier.getDeviceName()
            
            val backup = JSONObject().apply {
                put("userId", userId)
                put("deviceId", deviceId)
                put("deviceName", deviceName)
                put("userName", userPreferences.userName.first() ?: "")
                put("email", userPreferences.userEmail.first() ?: "")
                put("backupDate", System.currentTimeMillis())
                put("appVersion", "1.1.5")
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
            
            val savedOnline = saveToMongoDB(backup, merge = true)
            if (savedOnline) {
                message = "✅ Backup mesclado na nuvem!\n\nNovas músicas adicionadas sem apagar as antigas. Dados sincronizados entre dispositivos."
            } else {
                message = "⚠️ Backup salvo apenas localmente\n\nNão foi possível conectar à nuvem. Seus dados estão salvos no dispositivo, mas não sincronizados."
            }
            
            // Salvar data do último backup
            userPreferences.setLastBackupDate(System.currentTimeMillis())
            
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
        try {
            val file = getBackupFile()
            if (!file.exists()) {
                return@withContext BackupResult.Success(emptyList())
            }
            
            val content = file.readText()
            val json = JSONObject(content)
            
            val metadata = BackupMetadata(
                userId = json.optString("userId", ""),
                deviceName = json.optString("deviceName", "Desconhecido"),
                backupDate = json.optLong("backupDate", 0L),
                musicCount = json.optJSONArray("musics")?.length() ?: 0,
                playlistCount = json.optJSONArray("playlists")?.length() ?: 0,
                version = json.optString("appVersion", "1.0")
            )
            
            BackupResult.Success(listOf(metadata))
        } catch (e: Exception) {
            BackupResult.Error("Erro: ${e.message}")
        }
    }
    
    // Buscar último backup disponível (MongoDB primeiro, depois local)
    suspend fun getLatestBackup(): BackupResult<JSONObject> = withContext(Dispatchers.IO) {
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
        try {
            val musicsArray = backup.optJSONArray("musics")
            val playlistsArray = backup.optJSONArray("playlists")
            
            // IMPORTANTE: Restaurar playlists PRIMEIRO (criar estrutura)
            var restoredPlaylists = 0
            if (playlistsArray != null) {
                for (i in 0 until playlistsArray.length()) {
                    val p = playlistsArray.getJSONObject(i)
                    val name = p.getString("name")
                    
                    // Verificar se playlist já existe
                    val existing = playlistRepository.getPlaylistByName(name)
                    
                    if (existing == null) {
                        // Criar playlist com metadados originais
                        playlistRepository.createPlaylistWithMetadata(
                            name = name,
                            description = p.optString("description", ""),
                            coverUrl = p.optString("coverUrl", ""),
                            createdAt = p.optLong("createdAt", System.currentTimeMillis()),
                            updatedAt = p.optLong("updatedAt", System.currentTimeMillis())
                        )
                        restoredPlaylists++
                        Log.d(TAG, "✅ Playlist criada: $name")
                    } else {
                        Log.d(TAG, "⚠️ Playlist já existe: $name")
                    }
                }
            }
            
            // Restaurar músicas
            var restoredMusics = 0
            if (musicsArray != null) {
                for (i in 0 until musicsArray.length()) {
                    val m = musicsArray.getJSONObject(i)
                    val title = m.getString("title")
                    val artist = m.getString("artist")
                    
                    // Verificar se música já existe
                    if (!musicRepository.existsByTitleAndArtist(title, artist)) {
                        // Criar música com caminho vazio (filePath será vazio)
                        // Assim o app sabe que precisa baixar
                        val musicResult = RustBridge.createMusic(
                            title = title,
                            artist = artist,
                            duration = m.optLong("duration", 0L),
                            filePath = "", // Vazio = precisa baixar
                            thumbnailUrl = m.optString("thumbnailUrl").takeIf { it.isNotEmpty() },
                            youtubeUrl = m.optString("youtubeUrl").takeIf { it.isNotEmpty() },
                            addedDate = m.optLong("addedDate", System.currentTimeMillis())
                        )
                        
                        // Parsear resultado Rust: workId|success|message
                        val parts = musicResult.split("|")
                        if (parts.size >= 2 && parts[1].toBoolean()) {
                            musicRepository.addMusic(musicResult)
                            
                            // Atualizar flags
                            val music = musicRepository.getFirstMusicByTitleAndArtist(title, artist)
                            val musicId = music?.id ?: continue // Pular se música não foi criada
                            
                            if (m.optBoolean("isFavorite", false)) {
                                RustBridge.toggleMusicFavorite(musicId)
                            }
                            
                            musicRepository.incrementPlayCount(musicId, m.optInt("playCount", 0))
                            
                            restoredMusics++
                            Log.d(TAG, "✅ Música adicionada à biblioteca: $title")
                        }
                    }
                }
            }
            
            // Re-associar músicas às playlists pelo playlistMusics
            val playlistMusicsArray = backup.optJSONArray("playlistMusics")
            if (playlistMusicsArray != null) {
                for (i in 0 until playlistMusicsArray.length()) {
                    val pm = playlistMusicsArray.getJSONObject(i)
                    val playlistName = pm.getString("playlistName")
                    val musicTitle = pm.getString("musicTitle")
                    val musicArtist = pm.getString("musicArtist")
                    
                    // Buscar playlist e música
                    val playlist = playlistRepository.getPlaylistByName(playlistName) ?: continue
                    val musicId = musicRepository.getMusicIdByTitleAndArtist(musicTitle, musicArtist) ?: continue
                    
                    // Adicionar à playlist
                    playlistRepository.addMusicToPlaylist(
                        playlistId = playlist.id,
                        musicId = musicId,
                        position = pm.optInt("position", 0),
                        addedAt = pm.optLong("addedAt", System.currentTimeMillis())
                    )
                    
                    Log.d(TAG, "✅ Música associada à playlist: $musicTitle → $playlistName")
                }
            }
            
            val result = RestoreResult(
                totalMusics = musicsArray?.length() ?: 0,
                restoredMusics = restoredMusics,
                totalPlaylists = playlistsArray?.length() ?: 0,
                restoredPlaylists = restoredPlaylists,
                totalPlaylistMusics = playlistMusicsArray?.length() ?: 0
            )
            
            BackupResult.Success(result)
        } catch (e: Exception) {
            BackupResult.Error("Erro: ${e.message}")
        }
    }
}
