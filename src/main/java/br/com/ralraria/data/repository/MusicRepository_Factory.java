/*
 * Dagger factory for MusicRepository, which needs a MusicDao and a Context. The constructor and
 * create only keep the two providers, and get resolves them and hands the results to newInstance,
 * which calls the constructor. The annotations mark the binding as singleton-scoped and its
 * context as the application context.
 */
package br.com.ralraria.data.repository;

import android.content.Context;

import br.com.ralraria.data.local.MusicDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class MusicRepository_Factory implements Factory<MusicRepository> {
  private final Provider musicDaoProvider;

  private final Provider contextProvider;

  public MusicRepository_Factory(Provider musicDaoProvider,
      Provider contextProvider) {
    this.musicDaoProvider = musicDaoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MusicRepository get() {
    // The DAO provider is resolved before the context provider, and both raw results are cast, so
    // a provider of the wrong type fails here.
    return newInstance((MusicDao) musicDaoProvider.get(), (Context) contextProvider.get());
  }

  public static MusicRepository_Factory create(Provider musicDaoProvider,
      Provider contextProvider) {
    return new MusicRepository_Factory(musicDaoProvider, contextProvider);
  }

  public static MusicRepository newInstance(MusicDao musicDao, Context context) {
    return new MusicRepository(musicDao, context);
  }
}
