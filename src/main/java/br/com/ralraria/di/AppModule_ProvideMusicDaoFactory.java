/*
 * Dagger factory that derives the MusicDao binding from an AppDatabase. get resolves the database
 * provider and passes the result to the static provideMusicDao, which asks AppModule.INSTANCE for
 * the DAO and throws if the module returns null.
 */
package br.com.ralraria.di;

import br.com.ralraria.data.local.AppDatabase;
import br.com.ralraria.data.local.MusicDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideMusicDaoFactory implements Factory<MusicDao> {
  private final Provider databaseProvider;

  public AppModule_ProvideMusicDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MusicDao get() {
    // The database provider is queried on each get, so whether the same database comes back
    // depends on the provider passed to create.
    return provideMusicDao((AppDatabase) databaseProvider.get());
  }

  public static AppModule_ProvideMusicDaoFactory create(Provider databaseProvider) {
    return new AppModule_ProvideMusicDaoFactory(databaseProvider);
  }

  public static MusicDao provideMusicDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMusicDao(database));
  }
}
