package br.com.ralraria.audio;

import a.a_2;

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
     * Built once from values(), in declaration order, so entry positions follow the constant order
     * above.
     */
    private static final r7.a_2 $ENTRIES = a_2.s(values());

    public static r7.a_2 getEntries() {
        return $ENTRIES;
    }
}
