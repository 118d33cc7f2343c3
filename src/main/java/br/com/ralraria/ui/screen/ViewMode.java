/*
 * Lists the two view modes, GRID and LIST, with a cached entries list.
 */
package br.com.ralraria.ui.screen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ViewMode {
    GRID,
    LIST;

    /**
     * Built once from values() when the class loads, so getEntries returns the same list on every
     * call.
     */
    private static final EnumEntries<ViewMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ViewMode> getEntries() {
        return $ENTRIES;
    }
}
