/*
 * Entry point installed in the Hilt service component. The component implements
 * injectPlaybackService, and Hilt_PlaybackService.inject calls it to fill PlaybackService's
 * fields.
 */
package br.com.ralraria.player;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PlaybackService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface PlaybackService_GeneratedInjector {
  void injectPlaybackService(PlaybackService playbackService);
}
