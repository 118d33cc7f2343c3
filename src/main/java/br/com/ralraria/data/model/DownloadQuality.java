/*
 * Enumerates three audio download quality levels, each carrying a lowercase string value read
 * through getValue, with getEntries exposing the constants as a Kotlin EnumEntries list.
 */
package br.com.ralraria.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Qualidade dos downloads de áudio
 */
public enum DownloadQuality {
    HIGH("high"),
    MEDIUM("medium"),
    LOW("low");
    
    /**
     * Built once from values(), so getEntries always returns the same list, in declaration order
     * HIGH, MEDIUM, LOW.
     */
    private static final EnumEntries<DownloadQuality> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;
    
    DownloadQuality(String value) {
        this.value = value;
    }
    
    public static EnumEntries<DownloadQuality> getEntries() {
        return $ENTRIES;
    }
    
    public final String getValue() {
        return value;
    }
}
