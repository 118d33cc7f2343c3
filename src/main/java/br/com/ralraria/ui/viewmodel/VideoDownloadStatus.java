/*
 * Five download states. $ENTRIES wraps values() once as Kotlin EnumEntries, so getEntries()
 * returns that same list rather than a fresh array.
 */
package br.com.ralraria.ui.viewmodel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VideoDownloadStatus {
   IDLE,
   DOWNLOADING,
   COMPLETED,
   FAILED,
   BLOCKED;

   private static final EnumEntries<VideoDownloadStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<VideoDownloadStatus> getEntries() {
      return $ENTRIES;
   }
}
