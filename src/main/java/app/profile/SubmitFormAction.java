package app.profile;

import app.address.search.ShareHaptics;

   /** @noinspection ALL*/
    public final class SubmitFormAction implements h5.a_2 {
        public final ShareHaptics repository;

        public final C6.D_2 scope;

        public final U.d0_2 inputState;

        public final boolean force;

        public final String name;

        public final String text;

        public final boolean flag;

        public final h5.a_2 onSuccess;

        public final U.d0_2 stateA;

    public final U.d0_2 stateB;

    public SubmitFormAction(ShareHaptics repository, C6.D_2 scope, U.d0_2 inputState, boolean force, String name, String text, boolean flag, h5.a_2 onSuccess, U.d0_2 stateA, U.d0_2 stateB) {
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

    /**
     * A null input does nothing: there is no haptic tick and no request.
     */
    @Override
        public final Object invoke() {
            // The value is read once here. Edits made after the request is built do not change it.
            String value = (String)this.inputState.getValue();
            if(value != null) {
                this.repository.tickLight();
                ContactRequestAction req = new ContactRequestAction(this.force, this.name, value, this.text, this.flag, this.onSuccess, this.stateA, this.stateB, null);
                C6.G_2.B(this.scope, null, null, req, 3);
            }

            return S4.B_2.a;
        }
    }
