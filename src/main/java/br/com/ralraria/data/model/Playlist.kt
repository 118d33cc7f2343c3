package br.com.ralraria.data.model

/**
 * createdAt and updatedAt read the clock separately, so defaults may differ.
 */
data class Playlist(
    val id: Long = 0,
    
    val name: String,
    val description: String = "",
    val coverUrl: String? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis()
)
