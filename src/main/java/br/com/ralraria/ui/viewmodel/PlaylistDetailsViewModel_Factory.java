/*
 * Builds PlaylistDetailsViewModel for Dagger from three providers: YouTubeRepository,
 * MusicRepository and MusicPlayerService. get() resolves each provider once per call and passes
 * the results to newInstance, which calls the constructor. create() only stores the providers in a
 * new factory, so nothing is resolved until get() runs. Every new view model therefore receives
 * whatever instances the providers return at that moment.
 */
package br.com.ralraria.ui.viewmodel;

import br.com.ralraria.data.repository.MusicRepository;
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
public final class PlaylistDetailsViewModel_Factory implements Factory<PlaylistDetailsViewModel> {
  private final Provider<YouTubeRepository> youTubeRepositoryProvider;

  private final Provider<MusicRepository> musicRepositoryProvider;

  private final Provider<MusicPlayerService> musicPlayerServiceProvider;

  public PlaylistDetailsViewModel_Factory(
      Provider<YouTubeRepository> youTubeRepositoryProvider,
      Provider<MusicRepository> musicRepositoryProvider,
      Provider<MusicPlayerService> musicPlayerServiceProvider) {
    this.youTubeRepositoryProvider = youTubeRepositoryProvider;
    this.musicRepositoryProvider = musicRepositoryProvider;
    this.musicPlayerServiceProvider = musicPlayerServiceProvider;
  }

  @Override
  public PlaylistDetailsViewModel get() {
    // Arguments are evaluated left to right, so the providers are asked in the order YouTube
    // repository, music repository, player service. An exception from one of them skips the ones
    // after it, and no view model is built.
    return newInstance(youTubeRepositoryProvider.get(), musicRepositoryProvider.get(), musicPlayerServiceProvider.get());
  }

  public static PlaylistDetailsViewModel_Factory create(
      Provider<YouTubeRepository> youTubeRepositoryProvider,
      Provider<MusicRepository> musicRepositoryProvider,
      Provider<MusicPlayerService> musicPlayerServiceProvider) {
    return new PlaylistDetailsViewModel_Factory(youTubeRepositoryProvider, musicRepositoryProvider, musicPlayerServiceProvider);
  }

  /**
   * Its parameters follow the constructor's order. Any change to the constructor's parameters has
   * to be mirrored here, in get(), and in the fields and create().
   */
  public static PlaylistDetailsViewModel newInstance(YouTubeRepository youTubeRepository,
      MusicRepository musicRepository, MusicPlayerService musicPlayerService) {
    return new PlaylistDetailsViewModel(youTubeRepository, musicRepository, musicPlayerService);
  }
}
