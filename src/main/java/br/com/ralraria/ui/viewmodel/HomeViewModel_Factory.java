/*
 * Builds HomeViewModel instances from providers for a music repository, a music player service and
 * a settings data store. The constructor only stores the three providers. Each get call reads all
 * three and hands them to newInstance, which calls the view model constructor. The static create
 * builds the factory from providers, while newInstance serves callers that already hold the
 * dependencies.
 */
package br.com.ralraria.ui.viewmodel;

import br.com.ralraria.data.preferences.SettingsDataStore;
import br.com.ralraria.data.repository.MusicRepository;
import br.com.ralraria.player.MusicPlayerService;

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
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<MusicRepository> musicRepositoryProvider;

  private final Provider<MusicPlayerService> playerServiceProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  public HomeViewModel_Factory(Provider<MusicRepository> musicRepositoryProvider,
      Provider<MusicPlayerService> playerServiceProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    this.musicRepositoryProvider = musicRepositoryProvider;
    this.playerServiceProvider = playerServiceProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
  }

  @Override
  public HomeViewModel get() {
    // Arguments follow the constructor order of repository, player service, then settings. A new
    // HomeViewModel is returned on every call.
    return newInstance(musicRepositoryProvider.get(), playerServiceProvider.get(), settingsDataStoreProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<MusicRepository> musicRepositoryProvider,
      Provider<MusicPlayerService> playerServiceProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    return new HomeViewModel_Factory(musicRepositoryProvider, playerServiceProvider, settingsDataStoreProvider);
  }

  // Constructs directly from supplied objects without touching any provider.
  public static HomeViewModel newInstance(MusicRepository musicRepository,
      MusicPlayerService playerService, SettingsDataStore settingsDataStore) {
    return new HomeViewModel(musicRepository, playerService, settingsDataStore);
  }
}
