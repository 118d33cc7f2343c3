/*
 * Dagger factory that obtains the PlaylistDao binding from an AppDatabase. create stores the
 * database provider, and get resolves it and passes the database to the static providePlaylistDao,
 * which calls AppModule.INSTANCE.providePlaylistDao and refuses a null DAO.
 */
package br.com.ralraria.di;

import br.com.ralraria.data.local.AppDatabase;
import br.com.ralraria.data.local.PlaylistDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvidePlaylistDaoFactory implements Factory<PlaylistDao> {
  private final Provider databaseProvider;

  public AppModule_ProvidePlaylistDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PlaylistDao get() {
    // Raw provider result is cast to AppDatabase, and the database is fetched again on every get.
    return providePlaylistDao((AppDatabase) databaseProvider.get());
  }

  public static AppModule_ProvidePlaylistDaoFactory create(Provider databaseProvider) {
    return new AppModule_ProvidePlaylistDaoFactory(databaseProvider);
  }

  public static PlaylistDao providePlaylistDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePlaylistDao(database));
  }
}
