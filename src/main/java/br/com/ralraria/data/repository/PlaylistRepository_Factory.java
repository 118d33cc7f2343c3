package br.com.ralraria.data.repository;

import br.com.ralraria.data.local.PlaylistDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import j7.a_2;

/**
 * Builds PlaylistRepository from a PlaylistDao alone, so no Context or qualifier is involved.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PlaylistRepository_Factory implements Factory<PlaylistRepository> {
  private final a_2 playlistDaoProvider;

  public PlaylistRepository_Factory(a_2 playlistDaoProvider) {
    this.playlistDaoProvider = playlistDaoProvider;
  }

  @Override
  public PlaylistRepository get() {
    // Each call fetches the DAO again and constructs a new repository.
    return newInstance((PlaylistDao) playlistDaoProvider.get());
  }

  public static PlaylistRepository_Factory create(a_2 playlistDaoProvider) {
    return new PlaylistRepository_Factory(playlistDaoProvider);
  }

  public static PlaylistRepository newInstance(PlaylistDao playlistDao) {
    return new PlaylistRepository(playlistDao);
  }
}
