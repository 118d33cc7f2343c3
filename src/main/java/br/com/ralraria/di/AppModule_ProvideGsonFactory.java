/*
 * Dagger factory for the module's Gson binding. With no dependencies, create returns one shared
 * factory held in InstanceHolder, and get delegates to provideGson, which calls
 * AppModule.INSTANCE.provideGson and rejects a null result.
 */
package br.com.ralraria.di;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideGson();
  }

  public static AppModule_ProvideGsonFactory create() {
    return InstanceHolder.getInstance();
  }

  public static Gson provideGson() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGson());
  }

  /**
   * Nested holder defers creating the shared factory until getInstance is first called, relying on
   * JVM class initialization to run that setup once.
   */
  public static final class InstanceHolder {
    private static final AppModule_ProvideGsonFactory INSTANCE = new AppModule_ProvideGsonFactory();

    private InstanceHolder() {}

    public static AppModule_ProvideGsonFactory getInstance() {
      return INSTANCE;
    }
  }
}
