/*
 * Success carries data; Error, typed Nothing, fits any BackupResult<T>.
 */
package br.com.ralraria.service

sealed class BackupResult<out T> {
    data class Success<T>(val data: T) : BackupResult<T>()
    data class Error(val message: String) : BackupResult<Nothing>()
}
