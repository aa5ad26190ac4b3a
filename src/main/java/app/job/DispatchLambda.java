/*
 * Function2 that calls AppIconsKt.iconButton again with the tag, image, enabled and visible flags,
 * modifier and callback captured at construction. It takes the Composer from the first argument
 * and ignores changedArg. Two constructors accept the same values in different parameter orders
 * and record variant 0 or 1. Both invoke branches make the same call, so the variant has no effect
 * on behaviour.
 */
package app.job;

import app.rating.AppIconsKt;

public final class DispatchLambda implements kotlin.jvm.functions.Function2 {
   public final int variant;
   public final String tag;
   public final androidx.compose.ui.graphics.vector.ImageVector target;
   public final boolean enabled;
   public final kotlin.jvm.functions.Function0 callback;
   public final androidx.compose.ui.Modifier modifier;
   public final boolean visible;
   public final int changedFlags;
   public final int defaultFlags;

   /**
    * Variant 0 constructor: callback comes before modifier and visible in its parameter list.
    */
   public DispatchLambda(String tag, androidx.compose.ui.graphics.vector.ImageVector target, boolean enabled, kotlin.jvm.functions.Function0 callback, androidx.compose.ui.Modifier modifier, boolean visible, int changedFlags, int defaultFlags) {
      this.variant = 0;
      this.tag = tag;
      this.target = target;
      this.enabled = enabled;
      this.callback = callback;
      this.modifier = modifier;
      this.visible = visible;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   /**
    * Variant 1 constructor: visible and modifier come before callback. It stores the same fields
    * as the variant 0 constructor.
    */
   public DispatchLambda(String tag, androidx.compose.ui.graphics.vector.ImageVector target, boolean enabled, boolean visible, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 callback, int changedFlags, int defaultFlags) {
      this.variant = 1;
      this.tag = tag;
      this.target = target;
      this.enabled = enabled;
      this.visible = visible;
      this.modifier = modifier;
      this.callback = callback;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.variant) {
         case 0: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
            // Bit 0 is ORed into changedFlags before U.c_2.C, and defaultFlags is passed on
            // unchanged. With changedFlags 6, for example, U.c_2.C receives 7.
            int changed = U.c_2.C(this.changedFlags | 1);
            AppIconsKt.iconButton(changed, this.defaultFlags, composer, this.modifier, this.callback, this.tag, this.target, this.enabled, this.visible);
            return kotlin.Unit.INSTANCE;
         }
         default: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
            int changed = U.c_2.C(this.changedFlags | 1);
            AppIconsKt.iconButton(changed, this.defaultFlags, composer, this.modifier, this.callback, this.tag, this.target, this.enabled, this.visible);
            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
