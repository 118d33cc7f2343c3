/*
 * Fetches video and playlist metadata from a remote API, downloads an audio file from the
 * configured server and stores it, then records it in the music database. downloadAndSaveMusic
 * drives the flow: it calls getVideoInfo, then downloadWithProgress, then one of two save helpers
 * chosen by the configured download path, then musicRepository.insertMusic. Progress uses a single
 * 0–100 scale: 1 at start, 5 after metadata, 5–70 during the download, 70–100 during the write,
 * then 100. Network and parsing failures come back as Result.Error values instead of being thrown.
 * The server base URL and the download path are both read from SettingsDataStore with first() on
 * every call.
 */
package br.com.ralraria.data.repository

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.DocumentsContract
import android.util.Log
import br.com.ralraria.data.model.DownloadQuality
import br.com.ralraria.data.model.Music
import br.com.ralraria.data.model.YouTubeVideoData
import br.com.ralraria.data.preferences.SettingsDataStore
import br.com.ralraria.data.remote.YouTubeApiProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hilt singleton with no mutable fields of its own, so every call sees the current settings and
 * concurrent calls share nothing but the injected collaborators.
 */
@Singleton
class YouTubeRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val apiProvider: YouTubeApiProvider,
    private val settingsDataStore: SettingsDataStore,
    private val musicRepository: MusicRepository
) {
    /**
     * Runs the API call on the IO dispatcher and maps each outcome to a Result. The specific catch
     * blocks come before the generic Exception one; the generic block must stay last, or the
     * tailored messages for connection, timeout, HTTP and JSON failures would never be produced.
     */
    suspend fun getVideoInfo(url: String): Result<YouTubeVideoData> {
        return withContext(Dispatchers.IO) {
            try {
                Log.d("YouTubeRepository", "Buscando info do vídeo: $url")
                val api = apiProvider.getApi()
                val response = api.getVideoInfo(url)
                
                Log.d("YouTubeRepository", "Resposta recebida - success: ${response.success}, data: ${response.data != null}, message: ${response.message}")
                
                // Both checks are needed, because a response flagged as successful but carrying
                // null data is still treated as an error.
                if (response.success && response.data != null) {
                    Result.Success(response.data)
                } else {
                    val errorMessage = response.message ?: "Erro ao obter informações do vídeo"
                    Log.e("YouTubeRepository", "Erro na resposta: $errorMessage")
                    Result.Error(errorMessage)
                }
            } catch (e: java.net.ConnectException) {
                Log.e("YouTubeRepository", "Erro de conexão", e)
                Result.Error("Não foi possível conectar ao servidor. Verifique se o servidor está rodando e a URL está correta.", e)
            } catch (e: java.net.SocketTimeoutException) {
                Log.e("YouTubeRepository", "Timeout", e)
                Result.Error("Tempo de conexão esgotado. Verifique sua conexão com a internet.", e)
            } catch (e: retrofit2.HttpException) {
                // HttpException carries the status code, for example a 404 becomes "Erro HTTP 404:
                // Not Found" when the server sends that reason phrase.
                Log.e("YouTubeRepository", "Erro HTTP ${e.code()}", e)
                Result.Error("Erro HTTP ${e.code()}: ${e.message()}", e)
            } catch (e: com.google.gson.JsonSyntaxException) {
                Log.e("YouTubeRepository", "Erro ao parsear JSON", e)
                Result.Error("Erro ao processar resposta do servidor. Verifique se a API está atualizada.", e)
            } catch (e: Exception) {
                Log.e("YouTubeRepository", "Erro desconhecido", e)
                // Falls back from message to localizedMessage to a fixed text, so the returned
                // message is never null.
                val errorMsg = e.message ?: e.localizedMessage ?: "Erro desconhecido"
                Result.Error("Erro ao buscar vídeo: $errorMsg", e)
            }
        }
    }

    /**
     * Same structure and error mapping as getVideoInfo, but it calls the playlist endpoint; the
     * result is still wrapped as YouTubeVideoData.
     */
    suspend fun getPlaylistInfo(url: String): Result<YouTubeVideoData> {
        return withContext(Dispatchers.IO) {
            try {
                Log.d("YouTubeRepository", "Buscando info da playlist: $url")
                val api = apiProvider.getApi()
                val response = api.getPlaylistInfo(url)
                
                Log.d("YouTubeRepository", "Resposta playlist recebida - success: ${response.success}, data: ${response.data != null}, message: ${response.message}")
                
                if (response.success && response.data != null) {
                    Result.Success(response.data)
                } else {
                    val errorMessage = response.message ?: "Erro ao obter informações da playlist"
                    Log.e("YouTubeRepository", "Erro na resposta playlist: $errorMessage")
                    Result.Error(errorMessage)
                }
            } catch (e: java.net.ConnectException) {
                Log.e("YouTubeRepository", "Erro de conexão playlist", e)
                Result.Error("Não foi possível conectar ao servidor. Verifique se o servidor está rodando e a URL está correta.", e)
            } catch (e: java.net.SocketTimeoutException) {
                Log.e("YouTubeRepository", "Timeout playlist", e)
                Result.Error("Tempo de conexão esgotado. Verifique sua conexão com a internet.", e)
            } catch (e: retrofit2.HttpException) {
                Log.e("YouTubeRepository", "Erro HTTP playlist ${e.code()}", e)
                Result.Error("Erro HTTP ${e.code()}: ${e.message()}", e)
            } catch (e: com.google.gson.JsonSyntaxException) {
                Log.e("YouTubeRepository", "Erro ao parsear JSON playlist", e)
                Result.Error("Erro ao processar resposta do servidor. Verifique se a API está atualizada.", e)
            } catch (e: Exception) {
                Log.e("YouTubeRepository", "Erro desconhecido playlist", e)
                val errorMsg = e.message ?: e.localizedMessage ?: "Erro desconhecido"
                Result.Error("Erro ao buscar playlist: $errorMsg", e)
            }
        }
    }

    /**
     * Runs the whole pipeline on the IO dispatcher and reports progress through onProgress, which
     * is called on that background thread. The quality defaults to HIGH, and its value is sent to
     * the server as the quality query parameter.
     */
    suspend fun downloadAndSaveMusic(
        url: String,
        quality: DownloadQuality = DownloadQuality.HIGH,
        onProgress: (Int) -> Unit = {}
    ): Result<Music> {
        return withContext(Dispatchers.IO) {
            try {
                // Progresso inicial
                onProgress(1)
                
                // Primeiro, obtém informações do vídeo
                val infoResult = getVideoInfo(url)
                // Any non-success result from getVideoInfo is replaced by this fixed message, so
                // the detailed server or network message is not passed on.
                if (infoResult !is Result.Success) {
                    return@withContext Result.Error("Falha ao obter informações do vídeo")
                }
                
                val videoData = infoResult.data
                onProgress(5) // 5% após obter informações do vídeo

                // Baixa o arquivo do servidor com progresso (5-70%)
                val fileBytes = downloadWithProgress(url, quality.value) { progress ->
                    // Escala o progresso do servidor para 5-70%
                    val scaledProgress = 5 + (progress * 0.65).toInt()
                    // Maps the downloader's 1–100 onto 5–70; for example, 50 gives 5 + 32 = 37,
                    // and 100 gives 5 + 65 = 70.
                    onProgress(scaledProgress)
                }
                
                // Null covers a non-2xx response, a missing body and any exception inside the
                // downloader, so they all produce the same message.
                if (fileBytes == null) {
                    return@withContext Result.Error("Falha no download do servidor")
                }
                
                onProgress(70) // 70% após download do servidor

                // Obtém o caminho de download configurado
                val downloadPath = settingsDataStore.downloadPath.first()
                
                // Gera nome do arquivo
                val sanitizedTitle = videoData.title.replace(Regex("[^a-zA-Z0-9-_\\s]"), "_")
                // The regex replaces every character that is not an ASCII letter, digit, hyphen,
                // underscore or whitespace with an underscore, so "Song: Live!" becomes "Song_
                // Live_.mp3". Accented letters are replaced too, and two titles that sanitize to
                // the same string target the same file name.
                val fileName = "$sanitizedTitle.mp3"
                
                // Salva o arquivo localmente (70-100%)
                val filePath = if (downloadPath.startsWith("content://")) {
                    // Usando Storage Access Framework
                    saveFileToSAF(downloadPath, fileName, fileBytes) { progress ->
                        // Escala o progresso de salvamento para 70-100%
                        val scaledProgress = 70 + (progress * 0.3).toInt()
                        onProgress(scaledProgress)
                    }
                } else {
                    // Usando caminho tradicional
                    saveFileToTraditionalPath(downloadPath, fileName, fileBytes) { progress ->
                        // Escala o progresso de salvamento para 70-100%
                        val scaledProgress = 70 + (progress * 0.3).toInt()
                        // The plain-directory branch uses the same 70–100 scaling, so the caller
                        // sees an identical progress range in both storage modes.
                        onProgress(scaledProgress)
                    }
                }
                
                // The save helpers already end at 100, so callers can receive 100 twice and should
                // tolerate repeated values.
                onProgress(100) // 100% concluído

                // Cria objeto Music e salva no banco de dados
                val music = Music(
                    title = videoData.title,
                    artist = videoData.author ?: videoData.uploader ?: "Desconhecido",
                    duration = videoData.duration ?: 0L,
                    filePath = filePath,
                    thumbnailUrl = videoData.thumbnail ?: "",
                    youtubeUrl = url
                )

                // insertMusic returns the new row id, and copy places it on the returned Music
                // object, so the caller gets the stored identity.
                Result.Success(music.copy(id = musicRepository.insertMusic(music)))
            } catch (e: Exception) {
                // Catches anything thrown by the save helpers, such as IllegalStateException or IO
                // errors, as well as failures from the database insert.
                Result.Error("Erro ao baixar música: ${e.localizedMessage}", e)
            }
        }
    }

    /**
     * Streams the file from the API server with OkHttp so it can count bytes as they arrive. It
     * returns the full file in memory, or null on a non-2xx status, a missing body or any
     * exception.
     */
    private suspend fun downloadWithProgress(url: String, quality: String, onProgress: (Int) -> Unit): ByteArray? {
        return withContext(Dispatchers.IO) {
            try {
                val baseUrl = settingsDataStore.apiBaseUrl.first()
                val encodedUrl = URLEncoder.encode(url, "UTF-8")
                val downloadUrl = "$baseUrl/api/youtube/download?url=$encodedUrl&quality=$quality"
                
                // Faz download direto com OkHttp para ter streaming
                val request = Request.Builder()
                    .url(downloadUrl)
                    .build()
                
                // A new client is built on every download, so nothing from earlier requests, such
                // as pooled connections, is reused. The 60-second read timeout applies to each
                // read, not to the whole transfer.
                val client = OkHttpClient.Builder() 
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build()
                
                val response = client.newCall(request).execute()
                
                if (!response.isSuccessful) {
                    return@withContext null
                }
                
                val body = response.body
                if (body == null) {
                    return@withContext null
                }
                
                // Se não há Content-Length, lê tudo de uma vez sem reportar progresso
                val contentLength = body.contentLength()
                // OkHttp reports -1 when the length is unknown. In that case the whole body is
                // read at once with no progress callbacks, so the caller's progress jumps from 5
                // straight to 70.
                if (contentLength <= 0) {
                    return@withContext body.bytes()
                }
                
                // Lê os dados em chunks e reporta progresso
                val inputStream = body.byteStream()
                val buffer = ByteArray(8192) // 8KB chunks
                var totalBytesRead = 0L
                var bytesRead: Int
                // Bytes are collected one by one into this list and converted to a ByteArray only
                // after the stream ends.
                val byteArrayBuilder = mutableListOf<Byte>()
                var lastReportedProgress = 0
                
                // Reporta 1% após o request iniciar
                onProgress(1)
                
                // read returns -1 at end of stream, and the also block stores each chunk's length
                // in bytesRead before the comparison.
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    for (i in 0 until bytesRead) {
                        byteArrayBuilder.add(buffer[i])
                    }
                    totalBytesRead += bytesRead
                    
                    // Calcula progresso do download (1-100)
                    val serverProgress = ((totalBytesRead * 100) / contentLength).toInt().coerceIn(1, 100)
                    
                    // Reporta progresso apenas quando o valor aumentar
                    if (serverProgress > lastReportedProgress) {
                        // With a Content-Length of 1,000,000, the first 8,192 bytes give 819,200 /
                        // 1,000,000 = 0, which is coerced to 1 and not reported again; 500,000
                        // bytes give 50. The upper bound keeps the value at 100 even if the server
                        // sends more bytes than announced.
                        onProgress(serverProgress)
                        lastReportedProgress = serverProgress
                    }
                }
                
                inputStream.close()
                byteArrayBuilder.toByteArray()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * Looks for a file with the exact same display name in the chosen tree's root folder and
     * overwrites it, or creates a new audio/mpeg document. It returns the document URI as a
     * string, which becomes the Music filePath.
     */
    private fun saveFileToSAF(treeUri: String, fileName: String, bytes: ByteArray, onProgress: (Int) -> Unit): String {
        val rootUri = Uri.parse(treeUri)
        
        // Obtém o documento raiz da árvore
        val rootDocId = DocumentsContract.getTreeDocumentId(rootUri)
        // If the given URI already points to a document inside the tree, that document's id is
        // used; otherwise the tree's root document id is used.
        val rootDocUri = DocumentsContract.buildDocumentUriUsingTree(
            rootUri,
            if (DocumentsContract.isDocumentUri(context, rootUri)) DocumentsContract.getDocumentId(rootUri) else rootDocId
        )
        val rootChildDocsUri = DocumentsContract.buildChildDocumentsUriUsingTree(rootDocUri, DocumentsContract.getDocumentId(rootDocUri))

        // Lista os arquivos existentes na pasta
        val childUris = ArrayList<Uri>()
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(rootChildDocsUri, arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID), null, null, null)
            // If the query returns null, the !! throws; the catch below logs it and leaves
            // childUris empty, so a new file is created instead.
            while (cursor!!.moveToNext()) {
                childUris.add(DocumentsContract.buildDocumentUriUsingTree(rootDocUri, cursor.getString(0)))
            }
        } catch (e: Exception) {
            Log.w("DocumentFile", "Failed query: $e")
        } finally {
            cursor?.close()
        }

        // Procura um arquivo com o mesmo nome
        var fileUri: Uri? = null
        // Issues one display-name query per child, so the cost grows with the number of files in
        // the folder. A failed query just leaves that child unmatched.
        for (childUri in childUris) {
            var existingName: String? = null
            var nameCursor: Cursor? = null
            try {
                nameCursor = context.contentResolver.query(childUri, arrayOf(DocumentsContract.Document.COLUMN_DISPLAY_NAME), null, null, null)
                if (nameCursor!!.moveToFirst() && !nameCursor.isNull(0)) {
                    existingName = nameCursor.getString(0)
                }
            } catch (e: Exception) {
                Log.w("DocumentFile", "Failed query: $e")
            } finally {
                nameCursor?.close()
            }
            // The comparison is exact and case-sensitive, so "Song.mp3" does not match "song.mp3".
            if (fileName == existingName) {
                fileUri = childUri
                break
            }
        }

        // Cria o arquivo caso ainda não exista; falhas na criação são tratadas logo abaixo
        val targetUri = fileUri ?: run {
            // Exceptions from createDocument are discarded, so a failed creation yields null and
            // then the IllegalStateException, which downloadAndSaveMusic turns into Result.Error.
            var newFileUri: Uri? = null
            try {
                newFileUri = DocumentsContract.createDocument(context.contentResolver, rootDocUri, "audio/mpeg", fileName)
            } catch (e: Exception) {}
            newFileUri
        } ?: throw IllegalStateException("Não foi possível criar o arquivo")
        
        // A null stream means the provider cannot open the document for writing, and that case
        // throws as well.
        val outputStream = context.contentResolver.openOutputStream(targetUri)
            ?: throw IllegalStateException("Não foi possível abrir o arquivo para escrita")
        
        // Escreve o arquivo com progresso
        outputStream.use { stream ->
            val totalSize = bytes.size.toLong()
            var bytesWritten = 0L
            var offset = 0
            var lastReportedProgress = 0
            
            // Reporta 1% após iniciar a escrita
            onProgress(1)
            
            // Writes in 8 KB chunks. For an empty array the loop never runs, so only 1 is reported
            // and the division by a zero totalSize is never reached.
            while (offset < bytes.size) {
                val chunkSize = minOf(8192, bytes.size - offset)
                stream.write(bytes, offset, chunkSize)
                offset += chunkSize
                bytesWritten += chunkSize
                
                // Calcula progresso (1-100), interno será escalado para 70-100
                val progress = ((bytesWritten * 100) / totalSize).toInt().coerceIn(1, 100)
                
                // Reporta progresso apenas quando o valor aumentar
                if (progress > lastReportedProgress) {
                    onProgress(progress)
                    lastReportedProgress = progress
                }
            }
            
            stream.flush()
        }
        
        // The stored path is a content URI string, not a file-system path, so readers must resolve
        // it through a ContentResolver.
        return targetUri.toString()
    }

    /**
     * Creates the directory tree when it is missing, then writes with FileOutputStream, which
     * replaces any existing file with the same name. It returns the file's absolute path.
     */
    private fun saveFileToTraditionalPath(path: String, fileName: String, bytes: ByteArray, onProgress: (Int) -> Unit): String {
        val directory = File(path)
        if (!directory.exists()) {
            directory.mkdirs()
        }

        val file = File(directory, fileName)
        
        // Escreve o arquivo com progresso
        FileOutputStream(file).use { outputStream ->
            val totalSize = bytes.size.toLong()
            var bytesWritten = 0L
            var offset = 0
            var lastReportedProgress = 0
            
            // Reporta 1% após iniciar a escrita
            onProgress(1)
            
            // Same chunking and progress rules as the SAF writer: with 20,000 bytes the chunks are
            // 8,192, 8,192 and 3,616, giving progress reports of 40, 81 and 100.
            while (offset < bytes.size) {
                val chunkSize = minOf(8192, bytes.size - offset)
                outputStream.write(bytes, offset, chunkSize)
                offset += chunkSize
                bytesWritten += chunkSize
                
                // Calcula progresso (1-100), interno será escalado para 70-100
                val progress = ((bytesWritten * 100) / totalSize).toInt().coerceIn(1, 100)
                
                // Reporta progresso apenas quando o valor aumentar
                if (progress > lastReportedProgress) {
                    onProgress(progress)
                    lastReportedProgress = progress
                }
            }
            
            outputStream.flush()
        }

        return file.absolutePath
    }

    /**
     * Returns true only when the health endpoint answers with a 2xx status. Any exception,
     * including an unreachable server, yields false instead of being thrown.
     */
    suspend fun isServerOnline(): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val api = apiProvider.getApi()
                val response = api.healthCheck()
                response.isSuccessful
            } catch (e: Exception) {
                false
            }
        }
    }
}
