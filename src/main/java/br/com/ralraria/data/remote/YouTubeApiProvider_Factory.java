/*
 * Dagger factory that assembles a YouTubeApiProvider from an OkHttpClient, a Gson instance and a
 * SettingsDataStore. create and the constructor only store the three providers, so nothing is
 * resolved until get runs. get then resolves them in that order and passes the results to
 * newInstance, which calls the constructor.
 */
package br.com.ralraria.data.remote;

import br.com.ralraria.data.preferences.SettingsDataStore;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class YouTubeApiProvider_Factory implements Factory<YouTubeApiProvider> {
  private final Provider okHttpClientProvider;

  private final Provider gsonProvider;

  private final Provider settingsDataStoreProvider;

  public YouTubeApiProvider_Factory(Provider okHttpClientProvider,
      Provider gsonProvider, Provider settingsDataStoreProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
  }

  @Override
  public YouTubeApiProvider get() {
    // Each raw provider result is cast to its expected type, and the argument order must match the
    // YouTubeApiProvider constructor: client first, then Gson, then the settings store.
    return newInstance((OkHttpClient) okHttpClientProvider.get(), (Gson) gsonProvider.get(),
        (SettingsDataStore) settingsDataStoreProvider.get());
  }

  public static YouTubeApiProvider_Factory create(Provider okHttpClientProvider,
      Provider gsonProvider, Provider settingsDataStoreProvider) {
    return new YouTubeApiProvider_Factory(okHttpClientProvider, gsonProvider, settingsDataStoreProvider);
  }

  /**
   * Static path that bypasses the providers, for callers that already hold the three dependencies.
   */
  public static YouTubeApiProvider newInstance(OkHttpClient okHttpClient, Gson gson,
      SettingsDataStore settingsDataStore) {
    return new YouTubeApiProvider(okHttpClient, gson, settingsDataStore);
  }
}
