/*
 * Defers a float computation from the download details dialog. invoke passes the stored int to
 * progressValue when kind is 0 and to secondaryProgressValue otherwise.
 */
package br.com.ralraria.ui.component;

import kotlin.jvm.functions.Function0;

public final class FloatValueLambda implements Function0 {
   // Selects which float computation this instance forwards to.
   public final int kind;
   public final int value;

   /**
    * The argument order is value first, then kind.
    */
   public FloatValueLambda(int value, int kind) {
      this.kind = kind;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return DownloadComponentsKt$DownloadDetailsDialog$1$1.progressValue(this.value);
         default:
            return DownloadComponentsKt$DownloadDetailsDialog$1$1.secondaryProgressValue(this.value);
      }
   }
}
