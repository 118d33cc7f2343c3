/*
 * Dagger factory for PlaylistRepository, whose single dependency is a PlaylistDao. get resolves
 * the stored provider on each call and passes the DAO to newInstance, which builds a fresh
 * repository, and the empty QualifierMetadata shows no qualified dependency.
 */
package br.com.ralraria.data.repository;

import br.com.ralraria.data.local.PlaylistDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PlaylistRepository_Factory implements Factory<PlaylistRepository> {
  private final Provider playlistDaoProvider;

  public PlaylistRepository_Factory(Provider playlistDaoProvider) {
    this.playlistDaoProvider = playlistDaoProvider;
  }

  @Override
  public PlaylistRepository get() {
    // Raw provider, so the result is cast to PlaylistDao.
    return newInstance((PlaylistDao) playlistDaoProvider.get());
  }

  public static PlaylistRepository_Factory create(Provider playlistDaoProvider) {
    return new PlaylistRepository_Factory(playlistDaoProvider);
  }

  public static PlaylistRepository newInstance(PlaylistDao playlistDao) {
    return new PlaylistRepository(playlistDao);
  }
}
