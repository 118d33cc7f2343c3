/*
 * Registers MissingMusicViewModel with Hilt through two Dagger modules that use its class as map
 * key. KeyModule, in ActivityRetainedComponent, adds a true entry to the HiltViewModelMap.KeySet
 * map marking the class as available. BindsModule, in ViewModelComponent, maps the same key to the
 * injected MissingMusicViewModel as a ViewModel.
 */
package br.com.ralraria.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(topLevelClass = MissingMusicViewModel.class)
public final class MissingMusicViewModel_HiltModules {
  private MissingMusicViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MissingMusicViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body is needed: Dagger takes the injected MissingMusicViewModel as the ViewModel value,
     * so that class must itself be constructible by Dagger.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MissingMusicViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MissingMusicViewModel vm);
  }
}
