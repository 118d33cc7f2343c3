/*
 * Builds MissingMusicViewModel for Dagger from two providers, one for MusicRepository and one for
 * DownloadManager. get() resolves both and passes them to newInstance, which calls the constructor
 * with them in that order. create() only wraps the two providers in a new factory and resolves
 * nothing.
 */
package br.com.ralraria.ui.viewmodel;

import br.com.ralraria.data.repository.MusicRepository;
import br.com.ralraria.service.DownloadManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MissingMusicViewModel_Factory implements Factory<MissingMusicViewModel> {
  private final Provider<MusicRepository> musicRepositoryProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  public MissingMusicViewModel_Factory(Provider<MusicRepository> musicRepositoryProvider,
      Provider<DownloadManager> downloadManagerProvider) {
    this.musicRepositoryProvider = musicRepositoryProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  @Override
  public MissingMusicViewModel get() {
    // Java evaluates arguments left to right, so the music repository is fetched before the
    // download manager. If the first provider throws, the second is never asked.
    return newInstance(musicRepositoryProvider.get(), downloadManagerProvider.get());
  }

  public static MissingMusicViewModel_Factory create(
      Provider<MusicRepository> musicRepositoryProvider,
      Provider<DownloadManager> downloadManagerProvider) {
    return new MissingMusicViewModel_Factory(musicRepositoryProvider, downloadManagerProvider);
  }

  public static MissingMusicViewModel newInstance(MusicRepository musicRepository,
      DownloadManager downloadManager) {
    return new MissingMusicViewModel(musicRepository, downloadManager);
  }
}
