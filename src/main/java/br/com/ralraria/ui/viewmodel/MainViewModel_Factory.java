/*
 * Builds MainViewModel objects for Dagger from a Provider of YouTubeRepository. get() takes a
 * repository from the provider and hands it to newInstance, which calls the constructor. create()
 * just wraps a provider in a new factory.
 */
package br.com.ralraria.ui.viewmodel;

import br.com.ralraria.data.repository.YouTubeRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<YouTubeRepository> youTubeRepositoryProvider;

  public MainViewModel_Factory(Provider<YouTubeRepository> youTubeRepositoryProvider) {
    this.youTubeRepositoryProvider = youTubeRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // The provider is asked again on every call, so whether two view models share one repository
    // depends on how that provider is scoped.
    return newInstance(youTubeRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<YouTubeRepository> youTubeRepositoryProvider) {
    return new MainViewModel_Factory(youTubeRepositoryProvider);
  }

  public static MainViewModel newInstance(YouTubeRepository youTubeRepository) {
    return new MainViewModel(youTubeRepository);
  }
}
