/*
 * Dagger factory that builds a UserPreferences from a Context held by a provider. create and the
 * constructor only store the provider, and get resolves it and passes the context to newInstance,
 * which calls the constructor, so every get produces a new object.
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
public final class UserPreferences_Factory implements Factory<UserPreferences> {
  private final Provider contextProvider;

  public UserPreferences_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserPreferences get() {
    // Raw provider result is cast to Context, so wiring the wrong provider fails here.
    return newInstance((Context) contextProvider.get());
  }

  public static UserPreferences_Factory create(Provider contextProvider) {
    return new UserPreferences_Factory(contextProvider);
  }

  public static UserPreferences newInstance(Context context) {
    return new UserPreferences(context);
  }
}
