/*
 * Packs the arguments of one of five screen composables into a Kotlin two-argument function that
 * Compose can call again to recompose. Each constructor stores its values in the shared fields.
 * kind picks which composable invoke calls with them, together with the Composer and the changed
 * value Compose supplies. target and extra mean different things for each kind, so the constructor
 * used and the kind must match the casts in invoke.
 */
package br.com.ralraria.ui.component;

import androidx.compose.runtime.Composer;

import br.com.ralraria.data.model.Playlist;
import br.com.ralraria.ui.screen.BackupScreenKt;
import br.com.ralraria.ui.screen.PlaylistDetailsScreenKt;
import br.com.ralraria.ui.screen.PlaylistsScreenKt;
import br.com.ralraria.ui.viewmodel.BackupViewModel;
import br.com.ralraria.ui.viewmodel.PlaylistDetailsViewModel;
import br.com.ralraria.ui.viewmodel.PlaylistViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlaylistScreenLambda implements Function2 {
   // Selects which composable this instance recomposes.
   public final int kind;
   public final int number;
   public final Object target;
   public final Function0 action;
   public final Object extra;
   public final int flags;

   /**
    * Always kind 0: a String label plus two Function0 actions.
    */
   public PlaylistScreenLambda(int number, String target, Function0 action, Function0 extra, int flags) {
      this.kind = 0;
      this.number = number;
      this.target = target;
      this.action = action;
      this.extra = extra;
      this.flags = flags;
   }

   /**
    * Fixes kind at 2. target is a String and extra is a PlaylistDetailsViewModel, and the
    * parameter order differs from the other constructors.
    */
   public PlaylistScreenLambda(String target, PlaylistDetailsViewModel extra, Function0 action, int number, int flags) {
      this.kind = 2;
      this.target = target;
      this.extra = extra;
      this.action = action;
      this.number = number;
      this.flags = flags;
   }

   /**
    * General form for kinds 1, 3 and others. Extra must be a Function1 for kind 1 and the default,
    * and a Function2 for kind 3, or invoke fails on the cast.
    */
   public PlaylistScreenLambda(Object target, Function0 action, k7.a_2 extra, int number, int flags, int kind) {
      this.kind = kind;
      this.target = target;
      this.action = action;
      this.extra = extra;
      this.number = number;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // Kind 0 renders a labelled download element, 1 backup content, 2 playlist details, 3 a
      // single playlist item, and any other value the playlist list. changed arrives boxed as an
      // Integer and is unboxed for each call.
      switch (this.kind) {
         case 0:
            return DownloadComponentsKt.recomposeWithLabelAndActions(this.number, (String)this.target, this.action, (Function0)this.extra, this.flags, (Composer)composer, ((Integer)changed).intValue());
         case 1:
            return BackupScreenKt.recomposeBackupContent((BackupViewModel)this.target, this.action, (Function1)this.extra, this.number, this.flags, (Composer)composer, ((Integer)changed).intValue());
         case 2:
            return PlaylistDetailsScreenKt.recomposePlaylistDetails((String)this.target, (PlaylistDetailsViewModel)this.extra, this.action, this.number, this.flags, (Composer)composer, ((Integer)changed).intValue());
         case 3:
            return PlaylistsScreenKt.recomposePlaylistItem((Playlist)this.target, this.action, (Function2)this.extra, this.number, this.flags, (Composer)composer, ((Integer)changed).intValue());
         default:
            // Any kind outside 0 to 3 reaches this branch, so an unexpected kind renders the
            // playlist list instead of failing.
            return PlaylistsScreenKt.recomposePlaylists((PlaylistViewModel)this.target, this.action, (Function1)this.extra, this.number, this.flags, (Composer)composer, ((Integer)changed).intValue());
      }
   }
}
