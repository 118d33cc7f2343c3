/*
 * Plain value record describing one backup: owner, device, time and item counts.
 */
package br.com.ralraria.data.model

data class BackupMetadata(
    val userId: String,
    val deviceName: String,
    val backupDate: Long,
    val musicCount: Int,
    val playlistCount: Int,
    val appVersion: String
)
