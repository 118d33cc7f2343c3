/*
 * Builds DownloadViewModel instances from four providers: a YouTube repository, a music
 * repository, a settings data store and a download manager. The factory keeps the providers and
 * reads none of them until get is called. get then draws one value from each and forwards all four
 * to newInstance, which invokes the constructor. create is a static wrapper over the constructor,
 * and newInstance can be called directly when the four dependencies already exist without
 * providers.
 */
package br.com.ralraria.ui.viewmodel;

import br.com.ralraria.data.preferences.SettingsDataStore;
import br.com.ralraria.data.repository.MusicRepository;
import br.com.ralraria.data.repository.YouTubeRepository;
import br.com.ralraria.service.DownloadManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast"
})
public final class DownloadViewModel_Factory implements Factory<DownloadViewModel> {
  private final Provider<YouTubeRepository> youTubeRepositoryProvider;

  private final Provider<MusicRepository> musicRepositoryProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  public DownloadViewModel_Factory(Provider<YouTubeRepository> youTubeRepositoryProvider,
      Provider<MusicRepository> musicRepositoryProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<DownloadManager> downloadManagerProvider) {
    this.youTubeRepositoryProvider = youTubeRepositoryProvider;
    this.musicRepositoryProvider = musicRepositoryProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  @Override
  public DownloadViewModel get() {
    // The order of the four get calls matches the view model constructor's parameter order.
    // Swapping two providers of the same type would go unnoticed, but these four have distinct
    // types, so a mismatch would fail to compile.
    return newInstance(youTubeRepositoryProvider.get(), musicRepositoryProvider.get(), settingsDataStoreProvider.get(), downloadManagerProvider.get());
  }

  public static DownloadViewModel_Factory create(
      Provider<YouTubeRepository> youTubeRepositoryProvider,
      Provider<MusicRepository> musicRepositoryProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<DownloadManager> downloadManagerProvider) {
    return new DownloadViewModel_Factory(youTubeRepositoryProvider, musicRepositoryProvider, settingsDataStoreProvider, downloadManagerProvider);
  }

  // Takes ready dependencies, so no provider is consulted. Every call constructs a fresh view
  // model.
  public static DownloadViewModel newInstance(YouTubeRepository youTubeRepository,
      MusicRepository musicRepository, SettingsDataStore settingsDataStore,
      DownloadManager downloadManager) {
    return new DownloadViewModel(youTubeRepository, musicRepository, settingsDataStore, downloadManager);
  }
}
