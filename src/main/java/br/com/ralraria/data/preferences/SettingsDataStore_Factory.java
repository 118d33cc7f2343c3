/*
 * Dagger factory that builds a SettingsDataStore from a Context held by a provider. get resolves
 * the context and delegates to newInstance, which calls the constructor directly, so each get
 * yields a new instance. The annotations record a singleton scope and an application-context
 * qualifier for the binding.
 */
package br.com.ralraria.data.preferences;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class SettingsDataStore_Factory implements Factory<SettingsDataStore> {
  private final Provider contextProvider;

  public SettingsDataStore_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsDataStore get() {
    // The provider is raw, so its result is cast to Context, and a provider of another type fails
    // here with ClassCastException.
    return newInstance((Context) contextProvider.get());
  }

  public static SettingsDataStore_Factory create(Provider contextProvider) {
    return new SettingsDataStore_Factory(contextProvider);
  }

  public static SettingsDataStore newInstance(Context context) {
    return new SettingsDataStore(context);
  }
}
