/*
 * Sets PlaybackService's musicPlayerService field from a provider. injectMembers fetches one
 * MusicPlayerService on each call and hands it to the static injectMusicPlayerService. That method
 * writes the field directly and can also take a value obtained elsewhere.
 */
package br.com.ralraria.player;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PlaybackService_MembersInjector implements MembersInjector<PlaybackService> {
  private final Provider musicPlayerServiceProvider;

  public PlaybackService_MembersInjector(Provider musicPlayerServiceProvider) {
    this.musicPlayerServiceProvider = musicPlayerServiceProvider;
  }

  public static MembersInjector<PlaybackService> create(
      Provider musicPlayerServiceProvider) {
    return new PlaybackService_MembersInjector(musicPlayerServiceProvider);
  }

  @Override
  public void injectMembers(PlaybackService instance) {
    injectMusicPlayerService(instance, (MusicPlayerService) musicPlayerServiceProvider.get());
  }

  @InjectedFieldSignature("br.com.ralraria.player.PlaybackService.musicPlayerService")
  public static void injectMusicPlayerService(PlaybackService instance,
      MusicPlayerService musicPlayerService) {
    // This is a direct field write, so the field must stay non-private and visible to this
    // package.
    instance.musicPlayerService = musicPlayerService;
  }
}
