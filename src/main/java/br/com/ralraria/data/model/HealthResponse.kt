package br.com.ralraria.data.model

import com.google.gson.annotations.SerializedName

// === SAÚDE DA API ===

data class HealthResponse(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("message")
    val message: String? = null
)
