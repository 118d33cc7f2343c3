/*
 * Totals of a restore run, with the musics still needing download and a message.
 */
package br.com.ralraria.data.model

// === RESULTADO DA RESTAURAÇÃO ===

data class RestoreResult(
    val musicsRestored: Int,
    val musicsNeedingDownload: Int,
    val errors: Int,
    val musicsNeedingDownloadList: List<MusicRestoreStatus>,
    val message: String
) {
    /**
     * Alias returning musicsNeedingDownload, not the size of musicsNeedingDownloadList.
     */
    val missingFilesCount: Int
        get() = musicsNeedingDownload
}
