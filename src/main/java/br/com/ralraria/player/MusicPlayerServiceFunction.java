/*
 * Adapts one of two static MusicPlayerService result handlers to a Kotlin three-argument function,
 * so the service can be passed where a Function3 is expected.
 */
package br.com.ralraria.player;

import kotlin.jvm.functions.Function3;

public final class MusicPlayerServiceFunction implements Function3 {
   // Selects which MusicPlayerService callback this instance forwards to.
   public final int kind;
   public final MusicPlayerService service;

   public MusicPlayerServiceFunction(MusicPlayerService service, int value) {
      this.kind = value;
      this.service = service;
   }

   @Override
   public final Object invoke(Object flag, Object first, Object second) {
      // Kind 0 calls handleResult and any other kind calls handleSecondaryResult. Both need a
      // Boolean and then two Strings, or the casts throw ClassCastException.
      switch (this.kind) {
         case 0:
            return MusicPlayerService.handleResult(this.service, ((Boolean)flag).booleanValue(), (String)first, (String)second);
         default:
            return MusicPlayerService.handleSecondaryResult(this.service, ((Boolean)flag).booleanValue(), (String)first, (String)second);
      }
   }
}
