/*
 * Fills MainActivity's two injected fields. injectMembers calls each provider's get once per
 * injection and assigns the result through the static setters, the download manager first and the
 * settings store second.
 */
package br.com.ralraria;

import br.com.ralraria.data.preferences.SettingsDataStore;
import br.com.ralraria.service.DownloadManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * The providers are raw types, so each value is cast when used. A provider bound to the wrong
   * type fails with a ClassCastException at injection, not at construction.
   */
  private final Provider downloadManagerProvider;

  private final Provider settingsDataStoreProvider;

  public MainActivity_MembersInjector(Provider downloadManagerProvider,
      Provider settingsDataStoreProvider) {
    this.downloadManagerProvider = downloadManagerProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider downloadManagerProvider,
      Provider settingsDataStoreProvider) {
    return new MainActivity_MembersInjector(downloadManagerProvider, settingsDataStoreProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectDownloadManager(instance, (DownloadManager) downloadManagerProvider.get());
    injectSettingsDataStore(instance, (SettingsDataStore) settingsDataStoreProvider.get());
  }

  @InjectedFieldSignature("br.com.ralraria.MainActivity.downloadManager")
  public static void injectDownloadManager(MainActivity instance,
      DownloadManager downloadManager) {
    // This writes the field directly, so the matching fields in MainActivity must not be private.
    instance.downloadManager = downloadManager;
  }

  @InjectedFieldSignature("br.com.ralraria.MainActivity.settingsDataStore")
  public static void injectSettingsDataStore(MainActivity instance,
      SettingsDataStore settingsDataStore) {
    instance.settingsDataStore = settingsDataStore;
  }
}
