package br.com.ralraria.player

// Persists the equalizer settings one after another
private suspend fun MusicPlayerService.initializeEqualizer(
    enabled: Boolean,
    preset: String,
    bandLevels: String
) {
    // Each setter is awaited before the next starts, so the enabled flag is stored before the
    // preset and band levels.
    settingsDataStore.setEqualizerEnabled(enabled)
    settingsDataStore.setEqualizerPreset(preset)
    settingsDataStore.setEqualizerBandLevels(bandLevels)
}
