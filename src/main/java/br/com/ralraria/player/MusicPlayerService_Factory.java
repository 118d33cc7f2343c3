/*
 * Dagger factory that builds a MusicPlayerService from an application Context and a
 * SettingsDataStore, each supplied by a provider. Every get call reads both providers and passes
 * the values to the constructor through newInstance. Keeping a single instance, as the Singleton
 * scope metadata marks, is up to the component that holds this factory.
 */
package br.com.ralraria.player;

import android.content.Context;

import br.com.ralraria.data.preferences.SettingsDataStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class MusicPlayerService_Factory implements Factory<MusicPlayerService> {
  private final Provider contextProvider;

  private final Provider settingsDataStoreProvider;

  public MusicPlayerService_Factory(Provider contextProvider,
      Provider settingsDataStoreProvider) {
    this.contextProvider = contextProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
  }

  @Override
  public MusicPlayerService get() {
    // The providers are raw types, so each result is cast here. A provider bound to the wrong type
    // fails with ClassCastException.
    return newInstance((Context) contextProvider.get(), (SettingsDataStore) settingsDataStoreProvider.get());
  }

  public static MusicPlayerService_Factory create(Provider contextProvider,
      Provider settingsDataStoreProvider) {
    return new MusicPlayerService_Factory(contextProvider, settingsDataStoreProvider);
  }

  public static MusicPlayerService newInstance(Context context,
      SettingsDataStore settingsDataStore) {
    return new MusicPlayerService(context, settingsDataStore);
  }
}
