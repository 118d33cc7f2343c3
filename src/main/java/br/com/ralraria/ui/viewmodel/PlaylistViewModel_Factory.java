/*
 * Builds PlaylistViewModel for Dagger from a Provider of PlaylistRepository. get() resolves the
 * repository and passes it to newInstance, which runs the constructor. create() only wraps the
 * provider.
 */
package br.com.ralraria.ui.viewmodel;

import br.com.ralraria.data.repository.PlaylistRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlaylistViewModel_Factory implements Factory<PlaylistViewModel> {
  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  public PlaylistViewModel_Factory(Provider<PlaylistRepository> playlistRepositoryProvider) {
    this.playlistRepositoryProvider = playlistRepositoryProvider;
  }

  @Override
  public PlaylistViewModel get() {
    // The provider is consulted on every get(), so repeated calls yield new view models whose
    // repository may or may not be shared, depending on the provider's scope.
    return newInstance(playlistRepositoryProvider.get());
  }

  public static PlaylistViewModel_Factory create(Provider<PlaylistRepository> playlistRepositoryProvider) {
    return new PlaylistViewModel_Factory(playlistRepositoryProvider);
  }

  public static PlaylistViewModel newInstance(PlaylistRepository playlistRepository) {
    return new PlaylistViewModel(playlistRepository);
  }
}
