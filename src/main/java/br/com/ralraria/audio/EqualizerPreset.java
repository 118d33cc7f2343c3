/*
 * Lists the equalizer presets in declaration order, with CUSTOM last.
 */
package br.com.ralraria.audio;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EqualizerPreset {
    FLAT,
    ROCK,
    POP,
    JAZZ,
    CLASSICAL,
    BASS_BOOST,
    VOCAL,
    ELECTRONIC,
    CUSTOM;

    /**
     * Built once from values() at class load, so getEntries returns the same list on every call.
     */
    private static final EnumEntries<EqualizerPreset> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<EqualizerPreset> getEntries() {
        return $ENTRIES;
    }
}
