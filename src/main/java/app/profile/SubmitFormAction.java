/*
 * A no-argument callback that sends the current text from `inputState`. When that value is
 * non-null, it calls `repository.tickLight` and then passes a new `ContactRequestAction` to
 * `C6.G_2.B` together with `scope`. When the value is null, nothing happens and only `S4.B_2.a` is
 * returned. The constructor fields are forwarded into the request unchanged.
 */
package app.profile;

import app.address.search.ShareHaptics;

   /** @noinspection ALL*/
    public final class SubmitFormAction implements kotlin.jvm.functions.Function0 {
        public final ShareHaptics repository;

        public final kotlinx.coroutines.CoroutineScope scope;

        public final androidx.compose.runtime.MutableState inputState;

        public final boolean force;

        public final String name;

        public final String text;

        public final boolean flag;

        public final kotlin.jvm.functions.Function0 onSuccess;

        public final androidx.compose.runtime.MutableState stateA;

    public final androidx.compose.runtime.MutableState stateB;

    public SubmitFormAction(ShareHaptics repository, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState inputState, boolean force, String name, String text, boolean flag, kotlin.jvm.functions.Function0 onSuccess, androidx.compose.runtime.MutableState stateA, androidx.compose.runtime.MutableState stateB) {
            this.repository = repository;
            this.scope = scope;
            this.inputState = inputState;
            this.force = force;
            this.name = name;
            this.text = text;
            this.flag = flag;
            this.onSuccess = onSuccess;
            this.stateA = stateA;
            this.stateB = stateB;
        }

    @Override
        public final Object invoke() {
            // The state is read once here, so the request carries the text as it was at this call,
            // even if `inputState` changes afterwards.
            String value = (String)this.inputState.getValue();
            // Only null is skipped. An empty string still triggers the tick and the request.
            if(value != null) {
                this.repository.tickLight();
                // The text just read is placed third, between `name` and `text`, which matches the
                // `ContactRequestAction` constructor order; the two adjacent Strings could be
                // swapped without a compile error.
                ContactRequestAction req = new ContactRequestAction(this.force, this.name, value, this.text, this.flag, this.onSuccess, this.stateA, this.stateB);
                C6.G_2.B(this.scope, null, null, req, 3);
            }

            return S4.B_2.a;
        }
    }
