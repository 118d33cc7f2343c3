package br.com.ralraria.data.repository

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract

import androidx.documentfile.provider.DocumentFile

import br.com.ralraria.data.local.MusicDao
import br.com.ralraria.data.model.Music

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File

import kotlinx.coroutines.flow.Flow

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MusicRepository @Inject constructor(
    private val musicDao: MusicDao,
    @ApplicationContext private val context: Context
) {
    
    fun getAllMusic(): Flow<List<Music>> = musicDao.getAllMusic()
    
    fun getFavoriteMusic(): Flow<List<Music>> = musicDao.getFavoriteMusic()
    
    fun getRecentlyPlayed(): Flow<List<Music>> = musicDao.getRecentlyPlayed()
    
    suspend fun getMusicById(id: Long): Music? = musicDao.getMusicById(id)
    
    suspend fun getMusicByYoutubeUrl(url: String): Music? = musicDao.getMusicByYoutubeUrl(url)
    
    suspend fun insertMusic(music: Music): Long = musicDao.insertMusic(music)

    suspend fun getMusicByFilePath(filePath: String): Music? =
        musicDao.getMusicByFilePath(filePath)
    
    suspend fun updateMusic(music: Music) = musicDao.updateMusic(music)
    
    /**
     * Removes the database row first and then the file. Failures while deleting the file are
     * swallowed, so the row is gone even when the file stays.
     */
    suspend fun deleteMusic(music: Music) {
        musicDao.deleteMusic(music)
        // Apaga o ficheiro associado
        try {
            if (music.filePath.startsWith("content://")) {
                val uri = Uri.parse(music.filePath)
                // Only tries the delete while the document still exists, and any exception from
                // the delete itself is ignored.
                if (DocumentFile.fromSingleUri(context, uri)?.exists() == true) {
                    try {
                        DocumentsContract.deleteDocument(context.contentResolver, uri)
                    } catch (_: Exception) { }
                }
            } else {
                val file = File(music.filePath)
                if (file.exists()) file.delete()
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    fun fileExists(filePath: String): Boolean {
        return try {
            // An empty path counts as missing, and any exception while resolving the URI or path
            // also yields false.
            if (filePath.isEmpty()) return false
            if (filePath.startsWith("content://")) {
                val uri = Uri.parse(filePath)
                DocumentFile.fromSingleUri(context, uri)?.exists() == true
            } else {
                File(filePath).exists()
            }
        } catch (e: Exception) { false }
    }
    
    suspend fun deleteByFilePath(filePath: String) = musicDao.deleteByFilePath(filePath)
    
    suspend fun incrementPlayCount(id: Long) {
        // Stamps the increment with the current epoch milliseconds.
        musicDao.incrementPlayCount(id, System.currentTimeMillis())
    }
    
    /**
     * Sets the flag to the value given rather than flipping it.
     */
    suspend fun toggleFavorite(id: Long, isFavorite: Boolean) {
        musicDao.updateFavoriteStatus(id, isFavorite)
    }
}
