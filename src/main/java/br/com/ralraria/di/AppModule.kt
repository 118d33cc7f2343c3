/*
 * Hilt singleton bindings: one Room database and its two DAOs, one OkHttpClient and Gson shared by
 * the Retrofit API, and UserPreferences built from the application context. Dagger builds each
 * binding on first request and then reuses it. The DAOs come from the database provider, and the
 * API comes from the client and Gson.
 */
package br.com.ralraria.di

import android.content.Context
import androidx.room.Room
import br.com.ralraria.data.local.AppDatabase
import br.com.ralraria.data.local.MusicDao
import br.com.ralraria.data.local.PlaylistDao
import br.com.ralraria.data.preferences.UserPreferences
import br.com.ralraria.data.remote.MongoDBDataApi
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase {
        // When a schema version has no migration, Room drops and recreates the tables, so stored
        // musics and playlists are lost.
        return Room.databaseBuilder(context, AppDatabase::class.java, "ralraria_database")
            .fallbackToDestructiveMigration()
            .build()
    }

    @Provides
    @Singleton
    fun provideMusicDao(database: AppDatabase): MusicDao = database.musicDao()

    @Provides
    @Singleton
    fun providePlaylistDao(database: AppDatabase): PlaylistDao = database.playlistDao()

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient {
        // Connect waits up to 30 seconds and each read up to 60; the write timeout stays at
        // OkHttp's default.
        return OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    @Provides
    @Singleton
    fun provideGson(): Gson = Gson()

    // Data API of the backup database; nothing calls it yet.
    @Provides
    @Singleton
    fun provideMongoDBDataApi(okHttpClient: OkHttpClient, gson: Gson): MongoDBDataApi {
        // Retrofit requires this base URL to end in a slash; endpoint paths resolve relative to
        // it.
        return Retrofit.Builder()
            .baseUrl("https://data.api.example/app/data-api/endpoint/data/v1/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(MongoDBDataApi::class.java)
    }

    @Provides
    @Singleton
    fun provideUserPreferences(@ApplicationContext context: Context): UserPreferences =
        UserPreferences(context)
}
