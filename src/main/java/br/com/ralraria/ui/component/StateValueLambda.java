/*
 * Defers one of three Compose state actions from the download status UI. Kind 0 (applyState) and
 * kind 1 (setTrue) need a MutableState, while any other kind only reads the state.
 */
package br.com.ralraria.ui.component;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class StateValueLambda implements Function0 {
   // Selects which state handler this instance forwards to.
   public final int kind;
   public final State state;

   /**
    * Passing a plain State with kind 0 or 1 fails the MutableState cast when invoke runs.
    */
   public StateValueLambda(State state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return DownloadComponentsKt$FloatingDownloadStatus$4.applyState((MutableState)this.state);
         case 1:
            return DownloadComponentsKt.setTrue((MutableState)this.state);
         default:
            return DownloadComponentsKt$FloatingDownloadStatus$4$1$2.readState(this.state);
      }
   }
}
