/*
 * Dagger factory for the module's OkHttpClient binding, which takes no inputs. create hands out
 * the single factory from InstanceHolder, and both get and the static provideOkHttpClient call
 * AppModule.INSTANCE.provideOkHttpClient, throwing NullPointerException on a null result.
 */
package br.com.ralraria.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return provideOkHttpClient();
  }

  public static AppModule_ProvideOkHttpClientFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * Each call reaches the module method anew, and this class keeps no client of its own.
   */
  public static OkHttpClient provideOkHttpClient() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOkHttpClient());
  }

  public static final class InstanceHolder {
    private static final AppModule_ProvideOkHttpClientFactory INSTANCE = new AppModule_ProvideOkHttpClientFactory();

    private InstanceHolder() {}

    public static AppModule_ProvideOkHttpClientFactory getInstance() {
      return INSTANCE;
    }
  }
}
