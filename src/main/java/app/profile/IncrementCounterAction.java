package app.profile;

import app.util.ResultUtils;

   /** @noinspection ALL*/
   public final class IncrementCounterAction extends Y4.j_2 implements h5.k_2 {
        public final U.d0_2 counter;

    public IncrementCounterAction(U.d0_2 counter, W4.c_2 completion) {
            super(1, completion);
            this.counter = counter;
        }

        /**
         * Builds a new instance for each call, so a run never shares state with an earlier one.
         */
        public final W4.c_2 create(W4.c_2 completion) {
            return new IncrementCounterAction(this.counter, completion);
        }

        public final Object invoke(Object completion) {
            return ((IncrementCounterAction)this.create(((W4.c_2)completion))).invokeSuspend(S4.B_2.a);
        }

        public final Object invokeSuspend(Object result) {
            // A failed result is rethrown before the counter is touched. The counter value must be
            // a Number.
            ResultUtils.throwOnFailure(result);
            U.d0_2 v2 = this.counter;
            v2.setValue(((Number)v2.getValue()).intValue() + 1);
            return S4.B_2.a;
        }
    }
