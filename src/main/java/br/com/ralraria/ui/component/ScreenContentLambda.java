/*
 * Wraps one of six composables that take one argument plus a flags int as a Kotlin two-argument
 * function that Compose can call to recompose. invoke takes the Composer and the boxed changed
 * value from Compose. kind chooses the composable: the download manager view, navigation, a Long
 * on the backup screen, video data on the download screen, or Termux setup text or action.
 */
package br.com.ralraria.ui.component;

import androidx.compose.runtime.Composer;

import br.com.ralraria.data.model.YouTubeVideoData;
import br.com.ralraria.service.DownloadManager;
import br.com.ralraria.ui.navigation.AppNavigationKt;
import br.com.ralraria.ui.screen.BackupScreenKt;
import br.com.ralraria.ui.screen.DownloadScreenKt;
import br.com.ralraria.ui.screen.TermuxSetupScreenKt;

import d4.h0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
   // Selects which composable this instance recomposes.
   public final int kind;
   public final Object target;
   public final int flags;

   /**
    * The constructor does not check that target matches kind, so a mismatch shows up only when
    * Compose invokes the lambda.
    */
   public ScreenContentLambda(Object target, int flags, int kind) {
      this.kind = kind;
      this.target = target;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The kind must agree with the target's type: 0 DownloadManager, 1 h0_2, 2 Long, 3
      // YouTubeVideoData, 4 String, otherwise Function0. A mismatch throws ClassCastException.
      switch (this.kind) {
         case 0:
            return DownloadComponentsKt.recomposeWithDownloadManager((DownloadManager)this.target, this.flags, (Composer)composer, ((Integer)changed).intValue());
         case 1:
            return AppNavigationKt.recomposeNavigation((h0_2)this.target, this.flags, (Composer)composer, ((Integer)changed).intValue());
         case 2:
            return BackupScreenKt.recomposeWithLongValue((Long)this.target, this.flags, (Composer)composer, ((Integer)changed).intValue());
         case 3:
            return DownloadScreenKt.recomposeVideoData((YouTubeVideoData)this.target, this.flags, (Composer)composer, ((Integer)changed).intValue());
         case 4:
            return TermuxSetupScreenKt.recomposeWithText((String)this.target, this.flags, (Composer)composer, ((Integer)changed).intValue());
         default:
            return TermuxSetupScreenKt.recomposeWithAction((Function0)this.target, this.flags, (Composer)composer, ((Integer)changed).intValue());
      }
   }
}
