package br.com.ralraria.service;

import a.a_2;

/**
 * Status do download
 */
public enum DownloadStatus {
    IDLE,
    DOWNLOADING,
    COMPLETED,
    FAILED;

    /**
     * Built once from values(), so getEntries follows declaration order: IDLE, DOWNLOADING,
     * COMPLETED, FAILED.
     */
    private static final r7.a_2 $ENTRIES = a_2.s(values());

    public static r7.a_2 getEntries() {
        return $ENTRIES;
    }
}
