/*
 * Function2 that calls AppIconsKt.labelWithIcon again with its captured tag, timeout and image. It
 * takes the Composer from the first argument and ignores changedArg.
 */
package app.job;

import app.rating.AppIconsKt;

public final class UpdateLambda implements kotlin.jvm.functions.Function2 {
   public final String tag;
   public final long timeout;
   public final androidx.compose.ui.graphics.vector.ImageVector target;
   public final int flags;

   public UpdateLambda(String tag, long timeout, androidx.compose.ui.graphics.vector.ImageVector target, int flags) {
      this.tag = tag;
      this.timeout = timeout;
      this.target = target;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Bit 0 is set in the captured flags before they pass through U.c_2.C. With flags 0, for
      // example, U.c_2.C receives 1.
      int changed = U.c_2.C(this.flags | 1);
      AppIconsKt.labelWithIcon(this.tag, this.timeout, this.target, (androidx.compose.runtime.Composer)composerArg, changed);
      return kotlin.Unit.INSTANCE;
   }
}
