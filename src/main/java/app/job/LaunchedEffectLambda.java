package app.job;

import android.content.Context;
import app.address.search.ShareHaptics;
import app.profile.WithdrawAction;

/**
 * Click action with two forms; variant records which constructor ran, and invoke casts name,
 * navigator and context to match it.
 */
public final class LaunchedEffectLambda implements h5.Function0 {
   public final int variant;
   public final C6.CoroutineScope scope;
   public final U.MutableState queryState;
   public final U.MutableState nameState;
   public final U.MutableState tokenState;
   public final U.MutableState loadState;
   public final U.MutableState resultState;
   public final U.MutableState errorState;
   public final U.MutableState dataState;
   public final Object name;
   public final Object navigator;
   public final Object context;

   /**
    * Variant 0: name, navigator and context hold MutableState objects.
    */
   public LaunchedEffectLambda(C6.CoroutineScope scope, U.MutableState queryState, U.MutableState nameState, U.MutableState tokenState, U.MutableState loadState, U.MutableState resultState, U.MutableState errorState, U.MutableState dataState, U.MutableState name, U.MutableState navigator, U.MutableState context) {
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
    * Variant 1: the same three fields hold a String, a ShareHaptics and a Context, and nameState
    * holds a String here, not a Boolean.
    */
   public LaunchedEffectLambda(C6.CoroutineScope scope, U.MutableState queryState, U.MutableState nameState, U.MutableState tokenState, U.MutableState loadState, U.MutableState resultState, U.MutableState errorState, U.MutableState dataState, Context context, String name, ShareHaptics navigator) {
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
            U.MutableState $queryState = this.queryState;
            // A job starts only when y6.q_2.P rejects the query and nameState holds false;
            // nameState must not hold null, since unboxing it would throw.
            if (!y6.q_2.P((String)$queryState.getValue())) {
               U.MutableState $nameState = this.nameState;
               if (!(Boolean)$nameState.getValue()) {
                  U.MutableState $navigator = (U.MutableState)this.navigator;
                  U.MutableState $context = (U.MutableState)this.context;
                  U.MutableState $name = (U.MutableState)this.name;
                  PasteJobDataCoroutine job = new PasteJobDataCoroutine($nameState, this.tokenState, $queryState, this.loadState, this.resultState, this.errorState, this.dataState, $name, $navigator, $context, null);
                  C6.G_2.B(this.scope, null, null, job, 3);
               }
            }

            return S4.Unit.a;
         }
         default: {
            // queryState is cleared before the check, whether or not an action starts.
            this.queryState.setValue(null);
            U.MutableState $nameState = this.nameState;
            // WithdrawAction starts only while nameState is null, so calls made while it holds a
            // value start nothing.
            if ((String)$nameState.getValue() == null) {
               WithdrawAction action = new WithdrawAction((String)this.name, (ShareHaptics)this.navigator, $nameState, (Context)this.context, this.tokenState, this.loadState, this.resultState, this.errorState, this.dataState, null);
               C6.G_2.B(this.scope, null, null, action, 3);
            }

            return S4.Unit.a;
         }
      }
   }
}
