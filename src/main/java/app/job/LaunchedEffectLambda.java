/*
 * No-argument callback with two behaviours, chosen by the constructor. Variant 0 launches a
 * PasteJobDataCoroutine in scope, but only when the query text is not blank and nameState holds
 * false. Variant 1 first clears queryState, then launches a WithdrawAction only when nameState
 * holds null. Both launches use an empty context and default start, so invoke returns Unit at once
 * and the work runs later in scope. The same fields hold different kinds of values per variant:
 * nameState is read as a Boolean in variant 0 and as a String in variant 1, and name, navigator
 * and context hold MutableState objects in variant 0 but a String, ShareHaptics and Context in
 * variant 1.
 */
package app.job;

import android.content.Context;
import app.address.search.ShareHaptics;
import app.profile.WithdrawAction;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LaunchedEffectLambda implements kotlin.jvm.functions.Function0 {
   public final int variant;
   public final kotlinx.coroutines.CoroutineScope scope;
   public final androidx.compose.runtime.MutableState queryState;
   public final androidx.compose.runtime.MutableState nameState;
   public final androidx.compose.runtime.MutableState tokenState;
   public final androidx.compose.runtime.MutableState loadState;
   public final androidx.compose.runtime.MutableState resultState;
   public final androidx.compose.runtime.MutableState errorState;
   public final androidx.compose.runtime.MutableState dataState;
   /**
    * These three are typed Object because the variants store different types here; invoke casts
    * them to match the variant.
    */
   public final Object name;
   public final Object navigator;
   public final Object context;

   /**
    * Variant 0 constructor, which stores MutableState objects in name, navigator and context.
    */
   public LaunchedEffectLambda(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState queryState, androidx.compose.runtime.MutableState nameState, androidx.compose.runtime.MutableState tokenState, androidx.compose.runtime.MutableState loadState, androidx.compose.runtime.MutableState resultState, androidx.compose.runtime.MutableState errorState, androidx.compose.runtime.MutableState dataState, androidx.compose.runtime.MutableState name, androidx.compose.runtime.MutableState navigator, androidx.compose.runtime.MutableState context) {
      this.variant = 0;
      this.scope = scope;
      this.queryState = queryState;
      this.nameState = nameState;
      this.tokenState = tokenState;
      this.loadState = loadState;
      this.resultState = resultState;
      this.errorState = errorState;
      this.dataState = dataState;
      this.name = name;
      this.navigator = navigator;
      this.context = context;
   }

   /**
    * Variant 1 constructor, which stores the plain Context, String and ShareHaptics in context,
    * name and navigator.
    */
   public LaunchedEffectLambda(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState queryState, androidx.compose.runtime.MutableState nameState, androidx.compose.runtime.MutableState tokenState, androidx.compose.runtime.MutableState loadState, androidx.compose.runtime.MutableState resultState, androidx.compose.runtime.MutableState errorState, androidx.compose.runtime.MutableState dataState, Context context, String name, ShareHaptics navigator) {
      this.variant = 1;
      this.scope = scope;
      this.queryState = queryState;
      this.nameState = nameState;
      this.name = name;
      this.navigator = navigator;
      this.context = context;
      this.tokenState = tokenState;
      this.loadState = loadState;
      this.resultState = resultState;
      this.errorState = errorState;
      this.dataState = dataState;
   }

   @Override
   public final Object invoke() {
      switch (this.variant) {
         case 0: {
            androidx.compose.runtime.MutableState $queryState = this.queryState;
            // queryState must hold a String here. A blank value, such as empty text or "  ",
            // returns Unit without launching anything.
            if (!kotlin.text.StringsKt.isBlank((String)$queryState.getValue())) {
               androidx.compose.runtime.MutableState $nameState = this.nameState;
               // In this variant nameState holds a Boolean, and true prevents the launch.
               if (!(Boolean)$nameState.getValue()) {
                  androidx.compose.runtime.MutableState $navigator = (androidx.compose.runtime.MutableState)this.navigator;
                  androidx.compose.runtime.MutableState $context = (androidx.compose.runtime.MutableState)this.context;
                  androidx.compose.runtime.MutableState $name = (androidx.compose.runtime.MutableState)this.name;
                  // The coroutine receives nameState first and queryState third, so its argument
                  // order differs from the field order.
                  PasteJobDataCoroutine job = new PasteJobDataCoroutine($nameState, this.tokenState, $queryState, this.loadState, this.resultState, this.errorState, this.dataState, $name, $navigator, $context);
                  // launch returns without waiting. Each call that passes both checks starts
                  // another coroutine.
                  BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job);
               }
            }

            return kotlin.Unit.INSTANCE;
         }
         default: {
            // queryState is set to null before the check, so it ends up null whether or not a
            // withdraw is launched.
            this.queryState.setValue(null);
            androidx.compose.runtime.MutableState $nameState = this.nameState;
            // In this variant nameState holds a String. Only a null value leads to a launch, and
            // any non-null string skips it.
            if ((String)$nameState.getValue() == null) {
               WithdrawAction action = new WithdrawAction((String)this.name, (ShareHaptics)this.navigator, $nameState, (Context)this.context, this.tokenState, this.loadState, this.resultState, this.errorState, this.dataState);
               BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, action);
            }

            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
