package app.address.search;

import app.chat.RunActionJob;

/**
 * Mode 0 launches only when the state is false; mode 1 always launches; any other mode clears the
 * state.
 */
public final class StartJobAction implements h5.a_2 {
    public final int mode;
    public final C6.D_2 scope;
    public final U.d0_2 visibleState;
    public final h5.k_2 jobAction;

    public StartJobAction(
            C6.D_2 scope,
            U.d0_2 visibleState,
            h5.k_2 jobAction,
            int mode) {
        this.mode = mode;
        this.scope = scope;
        this.visibleState = visibleState;
        this.jobAction = jobAction;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                U.d0_2 mutableState = this.visibleState;
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    // The state is set to true before the launch, so further mode 0 calls skip
                    // while it stays true.
                    mutableState.setValue(Boolean.TRUE);
                    GuardedActionCoroutine launchCoroutine = new GuardedActionCoroutine(this.jobAction, mutableState, null);
                    C6.G_2.B(this.scope, null, null,
                            launchCoroutine, 3);
                }
                return S4.B_2.a;
            }
            case 1: {
                U.d0_2 mutableState = this.visibleState;
                // No check here: every call launches another ResetBusyFlag.
                mutableState.setValue(Boolean.TRUE);
                ResetBusyFlag launchCoroutineAlt = new ResetBusyFlag(this.jobAction, mutableState, null);
                C6.G_2.B(this.scope, null, null,
                        launchCoroutineAlt, 3);
                return S4.B_2.a;
            }
            default: {
                // This leaves the state null; a later mode 0 call on the same state would throw on
                // unboxing.
                this.visibleState.setValue(null);
                RunActionJob job = new RunActionJob(this.jobAction, null);
                C6.G_2.B(this.scope, null, null, job, 3);
                return S4.B_2.a;
            }
        }
    }
}
