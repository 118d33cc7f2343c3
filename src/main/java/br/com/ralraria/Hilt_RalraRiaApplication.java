/*
 * Owns the application's singleton component. The manager builds it from the supplier on first
 * use, and onCreate injects the application's fields once before the platform's onCreate runs.
 */
package br.com.ralraria;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RalraRiaApplication extends Application implements GeneratedComponentManagerHolder {
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
          @Override
          public Object get() {
            return DaggerRalraRiaApplication_HiltComponents_SingletonC.builder()
                .applicationContextModule(new ApplicationContextModule(
                    Hilt_RalraRiaApplication.this)).build();
          }
        });

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  private boolean injected = false;

  public void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((RalraRiaApplication_GeneratedInjector) generatedComponent()).injectRalraRiaApplication(UnsafeCasts.<RalraRiaApplication>unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so the fields are already set when a subclass's
    // onCreate continues past its super call.
    hiltInternalInject();
    super.onCreate();
  }
}
