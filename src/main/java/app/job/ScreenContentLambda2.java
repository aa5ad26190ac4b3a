/*
 * Composable content lambda that shows Q.z2_2.f with IconStyles.buttonContent as its content. The
 * click handler passed to it is a ResetStateLambda built from the captured scope, states, key and
 * config. When the low two bits of changedArg equal 2 and D() returns true, only T() is called.
 * Otherwise the lambda opens group 2048672299, reads the cached handler, rebuilds it if needed,
 * closes the group with q(false) and emits the element. It always returns S4.Unit.a.
 */
package app.job;

import Q.z2_2;
import app.address.search.ShareHaptics;

public final class ScreenContentLambda2 implements h5.Function2 {
   public final C6.CoroutineScope scope;
   public final String key;
   public final ShareHaptics config;
   public final U.MutableState titleState;
   public final U.MutableState textState;
   public final U.MutableState visibleState;
   public final U.MutableState enabledState;
   public final U.MutableState valueState;
   public final U.MutableState errorState;
   public final U.MutableState countState;
   public final U.MutableState loadingState;
   public final U.MutableState dataState;
   public final U.MutableState resultState;

   public ScreenContentLambda2(C6.CoroutineScope $scope, U.MutableState $titleState, U.MutableState $textState, U.MutableState $visibleState, U.MutableState $enabledState, U.MutableState $valueState, U.MutableState $errorState, U.MutableState $countState, U.MutableState $loadingState, U.MutableState $dataState, U.MutableState $resultState, String $key, ShareHaptics $config) {
      this.scope = $scope;
      this.key = $key;
      this.config = $config;
      this.titleState = $titleState;
      this.textState = $textState;
      this.visibleState = $visibleState;
      this.enabledState = $enabledState;
      this.valueState = $valueState;
      this.errorState = $errorState;
      this.countState = $countState;
      this.loadingState = $loadingState;
      this.dataState = $dataState;
      this.resultState = $resultState;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      U.Composer $composer = (U.Composer)composerArg;
      U.ComposerImpl skipping;
      // The low two bits of changedArg must equal 2, for example a changedArg of 6, and D() must
      // return true for this path to be taken.
      if ((((Number)changedArg).intValue() & 3) == 2 && (skipping = (U.ComposerImpl)$composer).D()) {
         skipping.T();
      } else {
         U.ComposerImpl composer = (U.ComposerImpl)$composer;
         composer.Z(2048672299);
         // The click handler is recreated only when scope, key or config change
         boolean invalid = composer.j(this.scope) | composer.h(this.key) | composer.j(this.config);
         Object remembered = composer.N();
         // A new handler is built when any of the three checks reports a change or N() returns
         // U.l_2.a. Otherwise the object returned by N() is used.
         if (invalid || remembered == U.l_2.a) {
            // The MutableState objects are not among the checked inputs, so a reused handler keeps
            // the state objects it was first built with.
            remembered = new ResetStateLambda(this.scope, this.titleState, this.textState, this.visibleState, this.enabledState, this.valueState, this.errorState, this.countState, this.loadingState, this.dataState, this.resultState, this.key, this.config);
            // Storing the new handler through k0 lets a later pass get it back from N() while
            // scope, key and config stay unchanged.
            composer.k0(remembered);
         }

         h5.Function0 onClick = (h5.Function0)remembered;
         composer.q(false);
         z2_2.f(onClick, null, false, null, null, null, null, null, null, IconStyles.buttonContent, composer, 805306368, 510);
      }

      return S4.Unit.a;
   }
}
