package br.com.ralraria.di;

import br.com.ralraria.data.local.AppDatabase;
import br.com.ralraria.data.local.PlaylistDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import j7.a_2;

/**
 * Obtains PlaylistDao from an AppDatabase through AppModule. The database is fetched again on
 * every get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvidePlaylistDaoFactory implements Factory<PlaylistDao> {
  private final a_2 databaseProvider;

  public AppModule_ProvidePlaylistDaoFactory(a_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PlaylistDao get() {
    return providePlaylistDao((AppDatabase) databaseProvider.get());
  }

  public static AppModule_ProvidePlaylistDaoFactory create(a_2 databaseProvider) {
    return new AppModule_ProvidePlaylistDaoFactory(databaseProvider);
  }

  public static PlaylistDao providePlaylistDao(AppDatabase database) {
    // A null DAO from the module throws NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePlaylistDao(database));
  }
}
