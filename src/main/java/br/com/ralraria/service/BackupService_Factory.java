/*
 * Dagger factory for BackupService that combines an application Context, the music and playlist
 * repositories and UserPreferences. Each get call reads all four providers and forwards the
 * results to the constructor through newInstance. A call returns a new BackupService unless the
 * enclosing component caches it, as the Singleton scope metadata marks.
 */
package br.com.ralraria.service;

import android.content.Context;

import br.com.ralraria.data.preferences.UserPreferences;
import br.com.ralraria.data.repository.MusicRepository;
import br.com.ralraria.data.repository.PlaylistRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BackupService_Factory implements Factory<BackupService> {
  /**
   * All four providers are raw types. get casts each result, and a provider bound to the wrong
   * type fails there with ClassCastException.
   */
  private final Provider contextProvider;

  private final Provider musicRepositoryProvider;

  private final Provider playlistRepositoryProvider;

  private final Provider userPreferencesProvider;

  public BackupService_Factory(Provider contextProvider,
      Provider musicRepositoryProvider, Provider playlistRepositoryProvider,
      Provider userPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.musicRepositoryProvider = musicRepositoryProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public BackupService get() {
    // The arguments follow the BackupService constructor order: context, music repository,
    // playlist repository, then preferences.
    return newInstance((Context) contextProvider.get(), (MusicRepository) musicRepositoryProvider.get(), (PlaylistRepository) playlistRepositoryProvider.get(), (UserPreferences) userPreferencesProvider.get());
  }

  /**
   * The static create and newInstance let callers build the factory or the service directly,
   * without holding a factory instance first.
   */
  public static BackupService_Factory create(Provider contextProvider,
      Provider musicRepositoryProvider, Provider playlistRepositoryProvider,
      Provider userPreferencesProvider) {
    return new BackupService_Factory(contextProvider, musicRepositoryProvider, playlistRepositoryProvider, userPreferencesProvider);
  }

  public static BackupService newInstance(Context context, MusicRepository musicRepository,
      PlaylistRepository playlistRepository, UserPreferences userPreferences) {
    return new BackupService(context, musicRepository, playlistRepository, userPreferences);
  }
}
