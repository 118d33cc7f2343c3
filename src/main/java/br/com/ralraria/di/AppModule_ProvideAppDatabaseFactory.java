/*
 * Dagger factory that exposes AppModule's provideAppDatabase as a Factory of AppDatabase. get
 * resolves the application Context from its provider and passes it to the static
 * provideAppDatabase, which calls the module's INSTANCE.
 */
package br.com.ralraria.di;

import android.content.Context;

import br.com.ralraria.data.local.AppDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final Provider contextProvider;

  public AppModule_ProvideAppDatabaseFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideAppDatabase((Context) contextProvider.get());
  }

  public static AppModule_ProvideAppDatabaseFactory create(Provider contextProvider) {
    return new AppModule_ProvideAppDatabaseFactory(contextProvider);
  }

  public static AppDatabase provideAppDatabase(Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null database never reaches code that asks for this binding.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppDatabase(context));
  }
}
