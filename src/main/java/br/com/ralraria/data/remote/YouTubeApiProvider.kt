/*
 * Builds YouTubeApi clients on the shared OkHttp client and Gson, pointed at the base URL held in
 * settings. getApi reads the current setting on each call and reuses the cached client until that
 * URL changes, so a changed setting takes effect on the next request.
 */
package br.com.ralraria.data.remote

import br.com.ralraria.data.preferences.SettingsDataStore

import com.google.gson.Gson

import kotlinx.coroutines.flow.first

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class YouTubeApiProvider @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val gson: Gson,
    private val settingsDataStore: SettingsDataStore
) {
    private var cachedApi: YouTubeApi? = null
    private var currentBaseUrl: String = ""
    
    private fun createApi(baseUrl: String): YouTubeApi {
        // Retrofit's baseUrl rejects a URL it cannot parse, or one whose path lacks a trailing
        // slash, so a malformed setting makes getApi throw.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(YouTubeApi::class.java)
    }
    
    suspend fun getApi(): YouTubeApi {
        val configuredUrl = settingsDataStore.apiBaseUrl.first()
        android.util.Log.d("YouTubeApiProvider", "URL configurada: $configuredUrl")
        
        // Recria a API se a URL mudou ou se ainda não foi criada
        if (configuredUrl != currentBaseUrl || cachedApi == null) {
            android.util.Log.d("YouTubeApiProvider", "Criando nova instância da API com URL: $configuredUrl")
            currentBaseUrl = configuredUrl
            cachedApi = createApi(configuredUrl)
        }
        return cachedApi!!
    }
}
