/*
 * The four states of a download: idle, downloading, completed and failed. getEntries returns a
 * Kotlin EnumEntries list built once from values().
 */
package br.com.ralraria.service;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Status do download
 */
public enum DownloadStatus {
    IDLE,
    DOWNLOADING,
    COMPLETED,
    FAILED;

    private static final EnumEntries<DownloadStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DownloadStatus> getEntries() {
        return $ENTRIES;
    }
}
