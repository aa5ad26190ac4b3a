/*
 * Function2 that calls AppIconsKt.iconWithLabel again with the image, tag, timeout and callback it
 * captured at construction. It casts the first argument to a Composer and ignores changedArg. It
 * always returns Unit.
 */
package app.job;

import app.rating.AppIconsKt;

public final class ActionLambda implements kotlin.jvm.functions.Function2 {
   public final int variant;
   public final androidx.compose.ui.graphics.vector.ImageVector target;
   public final String tag;
   public final long timeout;
   public final kotlin.jvm.functions.Function0 callback;
   public final int flags;

   public ActionLambda(androidx.compose.ui.graphics.vector.ImageVector target, String tag, long timeout, kotlin.jvm.functions.Function0 callback, int flags, int variant) {
      this.variant = variant;
      this.target = target;
      this.tag = tag;
      this.timeout = timeout;
      this.callback = callback;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Both branches run the same code, so variant does not change the call.
      switch (this.variant) {
         case 0: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
            // Bit 0 is set in the captured flags, and the value is then passed through U.c_2.C
            // before it goes on as the changed argument. With flags 4, for example, U.c_2.C
            // receives 5.
            int changed = U.c_2.C(this.flags | 1);
            AppIconsKt.iconWithLabel(this.target, this.tag, this.timeout, this.callback, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
         default: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
            int changed = U.c_2.C(this.flags | 1);
            AppIconsKt.iconWithLabel(this.target, this.tag, this.timeout, this.callback, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
