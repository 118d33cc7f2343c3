/*
 * Dagger factory binding UserPreferences through AppModule.provideUserPreferences; unlike
 * UserPreferences_Factory, which calls the constructor, it goes through the module method. get
 * resolves the application Context and passes it to the static provideUserPreferences, which calls
 * the module's INSTANCE and checks for null.
 */
package br.com.ralraria.di;

import android.content.Context;

import br.com.ralraria.data.preferences.UserPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideUserPreferencesFactory implements Factory<UserPreferences> {
  private final Provider contextProvider;

  public AppModule_ProvideUserPreferencesFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserPreferences get() {
    return provideUserPreferences((Context) contextProvider.get());
  }

  public static AppModule_ProvideUserPreferencesFactory create(Provider contextProvider) {
    return new AppModule_ProvideUserPreferencesFactory(contextProvider);
  }

  public static UserPreferences provideUserPreferences(Context context) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so
    // dependents never receive a null UserPreferences.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUserPreferences(context));
  }
}
