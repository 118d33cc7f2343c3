package br.com.ralraria.data.repository

/**
 * Outcome wrapper where Success carries data and Error carries a message and optional exception.
 */
sealed class Result<out T> {
    data class Success<T>(val data: T) : Result<T>()
    data class Error(val message: String, val exception: Exception? = null) : Result<Nothing>()
}
