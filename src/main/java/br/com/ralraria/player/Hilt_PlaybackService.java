/*
 * Base for the media session playback service that builds a Hilt service component on first use
 * and fills PlaybackService's injected fields from it. onCreate calls inject before the
 * MediaSessionService setup runs, so the fields are set before the superclass starts. The injected
 * flag skips any repeat call to inject.
 */
package br.com.ralraria.player;

import androidx.media3.session.MediaSessionService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PlaybackService extends MediaSessionService implements GeneratedComponentManagerHolder {
  /**
   * Created on first use by componentManager with double-checked locking. It is volatile so other
   * threads see a fully built manager.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((PlaybackService_GeneratedInjector) generatedComponent()).injectPlaybackService(UnsafeCasts.<PlaybackService>unsafeCast(this));
    }
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
