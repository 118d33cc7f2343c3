package br.com.ralraria.ui.screen;

import enumentries.EntryList;

import enumsupport.EnumHelpers;

public enum ViewMode {
    GRID,
    LIST;

    /**
     * Built once from values(), so the entries follow declaration order: GRID, then LIST.
     */
    private static final EntryList $ENTRIES = EnumHelpers.entriesOf(values());

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}
