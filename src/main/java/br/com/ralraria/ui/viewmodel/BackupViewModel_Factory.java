/*
 * Builds BackupViewModel instances for dependency injection from two providers, one for the backup
 * service and one for user preferences. get draws a value from each provider on every call and
 * passes both to newInstance, which calls the constructor. create and newInstance are static entry
 * points: the first wraps a pair of providers, and the second skips providers when both
 * dependencies are already at hand.
 */
package br.com.ralraria.ui.viewmodel;

import br.com.ralraria.data.preferences.UserPreferences;
import br.com.ralraria.service.BackupService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast"
})
public final class BackupViewModel_Factory implements Factory<BackupViewModel> {
  private final Provider<BackupService> backupServiceProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public BackupViewModel_Factory(Provider<BackupService> backupServiceProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.backupServiceProvider = backupServiceProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public BackupViewModel get() {
    // Providers are read in constructor order, service first. Each call yields a new view model
    // even if the providers return shared dependencies.
    return newInstance(backupServiceProvider.get(), userPreferencesProvider.get());
  }

  public static BackupViewModel_Factory create(
      Provider<BackupService> backupServiceProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new BackupViewModel_Factory(backupServiceProvider, userPreferencesProvider);
  }

  public static BackupViewModel newInstance(BackupService backupService,
      UserPreferences userPreferences) {
    return new BackupViewModel(backupService, userPreferences);
  }
}
