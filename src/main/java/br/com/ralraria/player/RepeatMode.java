/*
 * The three playback repeat modes. getEntries returns a Kotlin EnumEntries list built once from
 * values().
 */
package br.com.ralraria.player;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enumeração para os modos de repetição
 */
public enum RepeatMode {
    OFF,
    ONE,
    ALL;

    private static final EnumEntries<RepeatMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RepeatMode> getEntries() {
        return $ENTRIES;
    }
}
