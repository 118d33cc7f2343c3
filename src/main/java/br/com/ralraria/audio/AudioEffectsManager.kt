/*
 * Wraps an Android equalizer, bass boost and virtualizer attached to one audio session, and
 * mirrors the equalizer's state in three StateFlows: enabled flag, current preset and per-band
 * levels. Construction creates all effects disabled and reads the band list. The public equalizer
 * calls change the effect first, then update the flows, then report enabled flag, preset name and
 * comma-joined band levels through the optional callback. restoreSettings takes that same triple
 * back in without firing the callback. Errors are printed and swallowed, and after release the
 * null-safe effect calls are skipped.
 */
package br.com.ralraria.audio

import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.Virtualizer

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The callback gets the preset as its enum name and the bands as levels joined with commas, e.g.
 * "300,0,-200", which is the format restoreSettings parses back.
 */
class AudioEffectsManager(
    private val audioSessionId: Int,
    private val onSettingsChanged: ((isEnabled: Boolean, preset: String, bands: String) -> Unit)? = null
) {
    /**
     * These stay null when creation threw or after release; every use goes through ?. so those
     * effect calls are then skipped.
     */
    private var equalizer: Equalizer? = null
    private var bassBoost: BassBoost? = null
    private var virtualizer: Virtualizer? = null

    private val _isEqualizerEnabled = MutableStateFlow(false)
    val isEqualizerEnabled: StateFlow<Boolean> = _isEqualizerEnabled.asStateFlow()

    private val _currentPreset = MutableStateFlow(EqualizerPreset.FLAT)
    val currentPreset: StateFlow<EqualizerPreset> = _currentPreset.asStateFlow()

    /**
     * Empty until initializeEqualizer reads the bands; it stays empty if the Equalizer constructor
     * throws.
     */
    private val _bandLevels = MutableStateFlow<List<BandLevel>>(emptyList())
    val bandLevels: StateFlow<List<BandLevel>> = _bandLevels.asStateFlow()

    init {
        initializeEqualizer()
    }

    private fun initializeEqualizer() {
        // One try covers all three effects: if the Equalizer constructor throws, the band list
        // stays empty and the other two effects are never created; if only BassBoost throws, the
        // virtualizer is skipped but the equalizer remains.
        try {
            equalizer = Equalizer(0, audioSessionId).apply {
                enabled = false
            }

            // The bands are listed before the other effects are made, so a device without bass
            // boost or virtualizer still gets them. Center frequencies come in milliHz, so
            // dividing by 1000 gives Hz, e.g. 60000 becomes 60.
            equalizer?.let { eq ->
                val bands = mutableListOf<BandLevel>()

                for (i in 0 until eq.numberOfBands) {
                    val band = i.toShort()
                    bands.add(
                        BandLevel(
                            band = band,
                            frequency = eq.getCenterFreq(band) / 1000,
                            level = eq.getBandLevel(band),
                            minLevel = eq.bandLevelRange[0],
                            maxLevel = eq.bandLevelRange[1]
                        )
                    )
                }

                _bandLevels.value = bands
            }

            bassBoost = BassBoost(0, audioSessionId).apply {
                enabled = false
            }

            virtualizer = Virtualizer(0, audioSessionId).apply {
                enabled = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * If the equalizer setter throws, the flag and callback are not updated, so the flow still
     * matches the effect.
     */
    fun setEqualizerEnabled(enabled: Boolean) {
        try {
            equalizer?.enabled = enabled
            _isEqualizerEnabled.value = enabled
            saveSettings()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the flows rather than the equalizer, so callers must update the flows before calling
     * it, as every caller here does.
     */
    private fun saveSettings() {
        val bands = _bandLevels.value.joinToString(",") { it.level.toString() }
        onSettingsChanged?.invoke(
            _isEqualizerEnabled.value,
            _currentPreset.value.name,
            bands
        )
    }

    /**
     * After the effect is set, the flow levels are read back from the equalizer instead of copied
     * from the preset table, so a band beyond the table's seven values shows the level it kept.
     * CUSTOM changes no band and only relabels the current levels.
     */
    fun applyPreset(preset: EqualizerPreset) {
        try {
            equalizer?.let { eq ->
                when (preset) {
                    EqualizerPreset.FLAT -> {
                        for (i in 0 until eq.numberOfBands) {
                            eq.setBandLevel(i.toShort(), 0)
                        }
                    }
                    EqualizerPreset.ROCK -> applyRockPreset(eq)
                    EqualizerPreset.POP -> applyPopPreset(eq)
                    EqualizerPreset.JAZZ -> applyJazzPreset(eq)
                    EqualizerPreset.CLASSICAL -> applyClassicalPreset(eq)
                    EqualizerPreset.BASS_BOOST -> applyBassBoostPreset(eq)
                    EqualizerPreset.VOCAL -> applyVocalPreset(eq)
                    EqualizerPreset.ELECTRONIC -> applyElectronicPreset(eq)
                    EqualizerPreset.CUSTOM -> { /* Mantém valores atuais */ }
                }

                _currentPreset.value = preset

                // Uses the list index as the band number, which holds because the list was built
                // in band order starting at 0.
                val updatedBands = _bandLevels.value.mapIndexed { index, band ->
                    band.copy(level = eq.getBandLevel(index.toShort()))
                }
                _bandLevels.value = updatedBands
                saveSettings()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each preset table holds seven levels in millibels, one per band from lowest to highest;
     * ROCK, for example, gives band 0 a gain of 500, which is 5 dB.
     */
    private fun applyRockPreset(eq: Equalizer) {
        applyLevelsToEqualizer(eq, shortArrayOf(500, 300, -100, -200, 100, 300, 500))
    }

    private fun applyPopPreset(eq: Equalizer) {
        applyLevelsToEqualizer(eq, shortArrayOf(200, 300, 400, 300, 200, 100, 200))
    }

    private fun applyJazzPreset(eq: Equalizer) {
        applyLevelsToEqualizer(eq, shortArrayOf(100, 200, 300, 400, 300, 200, 100))
    }

    private fun applyClassicalPreset(eq: Equalizer) {
        applyLevelsToEqualizer(eq, shortArrayOf(200, 100, 0, -100, 0, 100, 200))
    }

    private fun applyBassBoostPreset(eq: Equalizer) {
        applyLevelsToEqualizer(eq, shortArrayOf(700, 500, 300, 0, 0, 0, 100))
    }

    private fun applyVocalPreset(eq: Equalizer) {
        applyLevelsToEqualizer(eq, shortArrayOf(0, 100, 300, 500, 400, 200, 0))
    }

    private fun applyElectronicPreset(eq: Equalizer) {
        applyLevelsToEqualizer(eq, shortArrayOf(600, 400, 200, 0, 200, 400, 600))
    }

    /**
     * Sets only the first min(band count, table size) bands: a five-band equalizer takes values 0
     * to 4 of a seven-value table, and on a ten-band one bands 7 to 9 keep their old levels.
     */
    private fun applyLevelsToEqualizer(eq: Equalizer, levels: ShortArray) {
        val numBands = minOf(eq.numberOfBands.toInt(), levels.size)
        for (i in 0 until numBands) {
            eq.setBandLevel(i.toShort(), levels[i])
        }
    }

    /**
     * A manual band change marks the preset CUSTOM, so a later save and restore keeps these exact
     * levels instead of reapplying a named table. A band number missing from the list changes no
     * entry.
     */
    fun setBandLevel(band: Short, level: Short) {
        try {
            equalizer?.setBandLevel(band, level)

            val updatedBands = _bandLevels.value.map {
                if (it.band == band) it.copy(level = level) else it
            }
            _bandLevels.value = updatedBands

            _currentPreset.value = EqualizerPreset.CUSTOM
            saveSettings()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A strength above zero enables the effect and zero disables it, but the strength is passed to
     * setStrength either way. Neither this nor setVirtualizer reports through the callback.
     */
    fun setBassBoost(strength: Short) {
        try {
            bassBoost?.apply {
                enabled = strength > 0
                setStrength(strength)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setVirtualizer(strength: Short) {
        try {
            virtualizer?.apply {
                enabled = strength > 0
                setStrength(strength)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Named presets are reapplied from their tables and the saved band string is ignored; only
     * CUSTOM uses the stored levels.
     */
    fun restoreSettings(
        isEnabled: Boolean,
        presetName: String,
        bandLevelsString: String
    ) {
        try {
            // A name that matches no constant makes valueOf throw, so the preset falls back to
            // FLAT.
            val preset = try {
                EqualizerPreset.valueOf(presetName)
            } catch (e: Exception) {
                EqualizerPreset.FLAT
            }

            if (preset != EqualizerPreset.CUSTOM) {
                applyPresetWithoutSave(preset)
            } else {
                if (bandLevelsString.isNotEmpty()) {
                    // Entries that are not integers or fall outside the Short range are dropped
                    // rather than kept as gaps, so later entries shift down: "100,x,300" yields
                    // [100, 300] and sets bands 0 and 1.
                    val levels = bandLevelsString.split(",").mapNotNull { level ->
                        val value = level.toIntOrNull()
                        if (value != null && value in Short.MIN_VALUE..Short.MAX_VALUE) {
                            value.toShort()
                        } else {
                            null
                        }
                    }

                    equalizer?.let { eq ->
                        levels.forEachIndexed { index, level ->
                            if (index < eq.numberOfBands) {
                                eq.setBandLevel(index.toShort(), level)
                            }
                        }

                        // Flow entries are updated by position from the parsed list, not read back
                        // from the equalizer.
                        val updatedBands = _bandLevels.value.mapIndexed { index, band ->
                            if (index < levels.size) band.copy(level = levels[index]) else band
                        }
                        _bandLevels.value = updatedBands
                    }
                }

                // Named presets got their label inside applyPresetWithoutSave; only CUSTOM is set
                // here.
                _currentPreset.value = preset
            }

            // Runs after both branches, so the saved enabled flag is restored even when no band
            // levels were parsed.
            equalizer?.enabled = isEnabled
            _isEqualizerEnabled.value = isEnabled

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Matches applyPreset except that it does not call saveSettings, so a change to one preset
     * mapping must be repeated in the other.
     */
    private fun applyPresetWithoutSave(preset: EqualizerPreset) {
        try {
            equalizer?.let { eq ->
                when (preset) {
                    EqualizerPreset.FLAT -> {
                        for (i in 0 until eq.numberOfBands) {
                            eq.setBandLevel(i.toShort(), 0)
                        }
                    }
                    EqualizerPreset.ROCK -> applyRockPreset(eq)
                    EqualizerPreset.POP -> applyPopPreset(eq)
                    EqualizerPreset.JAZZ -> applyJazzPreset(eq)
                    EqualizerPreset.CLASSICAL -> applyClassicalPreset(eq)
                    EqualizerPreset.BASS_BOOST -> applyBassBoostPreset(eq)
                    EqualizerPreset.VOCAL -> applyVocalPreset(eq)
                    EqualizerPreset.ELECTRONIC -> applyElectronicPreset(eq)
                    EqualizerPreset.CUSTOM -> { /* mantém valores */ }
                }

                _currentPreset.value = preset

                val updatedBands = _bandLevels.value.mapIndexed { index, band ->
                    band.copy(level = eq.getBandLevel(index.toShort()))
                }
                _bandLevels.value = updatedBands
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * All three releases share one try, so if one throws, the later effects are not released and
     * no field is set to null.
     */
    fun release() {
        try {
            equalizer?.release()
            bassBoost?.release()
            virtualizer?.release()

            equalizer = null
            bassBoost = null
            virtualizer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
