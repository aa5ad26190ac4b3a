package app.job;

import app.cancel.CancelIcons;
import app.rating.AppIconsKt;

/**
 * Re-invokes one of two iconWithLabel functions with the captured arguments; changedArg is
 * ignored.
 */
public final class ActionLambda implements h5.Function2 {
   public final int variant;
   public final t0.f_2 target;
   public final String tag;
   public final long timeout;
   public final h5.Function0 callback;
   public final int flags;

   public ActionLambda(t0.f_2 target, String tag, long timeout, h5.Function0 callback, int flags, int variant) {
      this.variant = variant;
      this.target = target;
      this.tag = tag;
      this.timeout = timeout;
      this.callback = callback;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Variant 0 goes to AppIconsKt; every other value goes to CancelIcons.
      switch (this.variant) {
         case 0: {
            U.Composer composer = (U.Composer)composerArg;
            // The low bit of flags is always set before U.c_2.C.
            int changed = U.c_2.C(this.flags | 1);
            AppIconsKt.iconWithLabel(this.target, this.tag, this.timeout, this.callback, composer, changed);
            return S4.Unit.a;
         }
         default: {
            U.Composer composer = (U.Composer)composerArg;
            int changed = U.c_2.C(this.flags | 1);
            CancelIcons.iconWithLabel(this.target, this.tag, this.timeout, this.callback, composer, changed);
            return S4.Unit.a;
         }
      }
   }
}
