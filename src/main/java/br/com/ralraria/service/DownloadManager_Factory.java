/*
 * Dagger factory for DownloadManager that combines the YouTube and music repositories, a
 * NotificationHelper, the SettingsDataStore and an application Context. Each get call reads all
 * five providers and passes the results to the constructor through newInstance. A call returns a
 * new DownloadManager unless the enclosing component keeps a single one, as the Singleton scope
 * metadata marks.
 */
package br.com.ralraria.service;

import android.content.Context;

import br.com.ralraria.data.preferences.SettingsDataStore;
import br.com.ralraria.data.repository.MusicRepository;
import br.com.ralraria.data.repository.YouTubeRepository;
import br.com.ralraria.util.NotificationHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DownloadManager_Factory implements Factory<DownloadManager> {
  /**
   * The providers are raw types, so get casts every value it reads. A binding of the wrong type
   * fails there with ClassCastException.
   */
  private final Provider youTubeRepositoryProvider;

  private final Provider musicRepositoryProvider;

  private final Provider notificationHelperProvider;

  private final Provider settingsDataStoreProvider;

  private final Provider contextProvider;

  public DownloadManager_Factory(Provider youTubeRepositoryProvider,
      Provider musicRepositoryProvider, Provider notificationHelperProvider,
      Provider settingsDataStoreProvider, Provider contextProvider) {
    this.youTubeRepositoryProvider = youTubeRepositoryProvider;
    this.musicRepositoryProvider = musicRepositoryProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadManager get() {
    // Context comes last here, unlike the other factories, because the DownloadManager constructor
    // takes it last. The arguments must keep the order YouTube repository, music repository,
    // notification helper, settings store, context.
    return newInstance((YouTubeRepository) youTubeRepositoryProvider.get(), (MusicRepository) musicRepositoryProvider.get(), (NotificationHelper) notificationHelperProvider.get(), (SettingsDataStore) settingsDataStoreProvider.get(), (Context) contextProvider.get());
  }

  /**
   * create only wraps the five providers; no value is read until get is called.
   */
  public static DownloadManager_Factory create(Provider youTubeRepositoryProvider,
      Provider musicRepositoryProvider, Provider notificationHelperProvider,
      Provider settingsDataStoreProvider, Provider contextProvider) {
    return new DownloadManager_Factory(youTubeRepositoryProvider, musicRepositoryProvider, notificationHelperProvider, settingsDataStoreProvider, contextProvider);
  }

  public static DownloadManager newInstance(YouTubeRepository youTubeRepository,
      MusicRepository musicRepository, NotificationHelper notificationHelper,
      SettingsDataStore settingsDataStore, Context context) {
    return new DownloadManager(youTubeRepository, musicRepository, notificationHelper, settingsDataStore, context);
  }
}
