/*
 * Builds SettingsViewModel for Dagger from three providers: SettingsDataStore, YouTubeRepository
 * and MusicPlayerService. get() resolves all three on each call and passes them to newInstance,
 * which runs the constructor. create() only stores the providers, so building the factory triggers
 * no resolution. A new view model is produced on every get().
 */
package br.com.ralraria.ui.viewmodel;

import br.com.ralraria.data.preferences.SettingsDataStore;
import br.com.ralraria.data.repository.YouTubeRepository;
import br.com.ralraria.player.MusicPlayerService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private final Provider<YouTubeRepository> youTubeRepositoryProvider;

  private final Provider<MusicPlayerService> musicPlayerServiceProvider;

  public SettingsViewModel_Factory(Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<YouTubeRepository> youTubeRepositoryProvider,
      Provider<MusicPlayerService> musicPlayerServiceProvider) {
    this.settingsDataStoreProvider = settingsDataStoreProvider;
    this.youTubeRepositoryProvider = youTubeRepositoryProvider;
    this.musicPlayerServiceProvider = musicPlayerServiceProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Providers are asked in argument order: data store, then YouTube repository, then player
    // service. A provider that throws stops the later ones from being called and leaves no view
    // model.
    return newInstance(settingsDataStoreProvider.get(), youTubeRepositoryProvider.get(), musicPlayerServiceProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<YouTubeRepository> youTubeRepositoryProvider,
      Provider<MusicPlayerService> musicPlayerServiceProvider) {
    return new SettingsViewModel_Factory(settingsDataStoreProvider, youTubeRepositoryProvider, musicPlayerServiceProvider);
  }

  /**
   * Parameter order matches the SettingsViewModel constructor. A change there has to be carried
   * into this method, get(), create() and the provider fields.
   */
  public static SettingsViewModel newInstance(SettingsDataStore settingsDataStore,
      YouTubeRepository youTubeRepository, MusicPlayerService musicPlayerService) {
    return new SettingsViewModel(settingsDataStore, youTubeRepository, musicPlayerService);
  }
}
