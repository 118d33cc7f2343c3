package br.com.ralraria.player

// Salva novamente as configurações do equalizador, uma após a outra
private suspend fun MusicPlayerService.reinitializeEqualizer(
    enabled: Boolean,
    preset: String,
    levels: String
) {
    // Each setter is awaited in turn, so the enabled flag is stored first, then the preset, then
    // the levels.
    settingsDataStore.setEqualizerEnabled(enabled)
    settingsDataStore.setEqualizerPreset(preset)
    settingsDataStore.setEqualizerBandLevels(levels)
}
