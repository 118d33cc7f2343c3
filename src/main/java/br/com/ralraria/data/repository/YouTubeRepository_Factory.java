/*
 * Dagger factory for YouTubeRepository, which depends on a Context, a YouTubeApiProvider, a
 * SettingsDataStore and a MusicRepository. create and the constructor only store four providers.
 * get resolves them in that order and passes the results to newInstance, which calls the
 * constructor, so no dependency is obtained before the first get.
 */
package br.com.ralraria.data.repository;

import android.content.Context;

import br.com.ralraria.data.preferences.SettingsDataStore;
import br.com.ralraria.data.remote.YouTubeApiProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class YouTubeRepository_Factory implements Factory<YouTubeRepository> {
  private final Provider contextProvider;

  private final Provider apiProvider;

  private final Provider settingsDataStoreProvider;

  private final Provider musicRepositoryProvider;

  public YouTubeRepository_Factory(Provider contextProvider,
      Provider apiProvider, Provider settingsDataStoreProvider,
      Provider musicRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
    this.musicRepositoryProvider = musicRepositoryProvider;
  }

  @Override
  public YouTubeRepository get() {
    // Casts each raw provider result, and since the four types differ, providers passed to create
    // in the wrong order surface here as ClassCastException instead of when wiring.
    return newInstance((Context) contextProvider.get(), (YouTubeApiProvider) apiProvider.get(),
        (SettingsDataStore) settingsDataStoreProvider.get(), (MusicRepository) musicRepositoryProvider.get());
  }

  public static YouTubeRepository_Factory create(Provider contextProvider,
      Provider apiProvider, Provider settingsDataStoreProvider,
      Provider musicRepositoryProvider) {
    return new YouTubeRepository_Factory(contextProvider, apiProvider, settingsDataStoreProvider, musicRepositoryProvider);
  }

  /**
   * Static constructor path for callers holding the dependencies directly, with parameters in the
   * order context, API provider, settings store, music repository.
   */
  public static YouTubeRepository newInstance(Context context, YouTubeApiProvider apiProvider,
      SettingsDataStore settingsDataStore, MusicRepository musicRepository) {
    return new YouTubeRepository(context, apiProvider, settingsDataStore, musicRepository);
  }
}
