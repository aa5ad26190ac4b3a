/*
 * Zero-argument action that sets a shared MutableState and launches a coroutine that wraps
 * jobAction in the given scope. The int mode decides which value is stored, whether the launch is
 * guarded, and which coroutine class runs jobAction.
 */
package app.address.search;

import app.chat.RunActionJob;

public final class StartJobAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState visibleState;
    public final kotlin.jvm.functions.Function1 jobAction;

    public StartJobAction(
            kotlinx.coroutines.CoroutineScope scope,
            androidx.compose.runtime.MutableState visibleState,
            kotlin.jvm.functions.Function1 jobAction,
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
                androidx.compose.runtime.MutableState mutableState = this.visibleState;
                // In mode 0 a launch happens only while the state reads false: the first call sets
                // it to TRUE and launches GuardedActionCoroutine, and while it stays true later
                // calls do nothing. A null value here throws NullPointerException on unboxing.
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    mutableState.setValue(Boolean.TRUE);
                    GuardedActionCoroutine launchCoroutine = new GuardedActionCoroutine(this.jobAction, mutableState);
                    kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) launchCoroutine);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.MutableState mutableState = this.visibleState;
                // Mode 1 has no such check, so every call sets TRUE and launches another
                // ResetBusyFlag, even while an earlier one is still running.
                mutableState.setValue(Boolean.TRUE);
                ResetBusyFlag launchCoroutineAlt = new ResetBusyFlag(this.jobAction, mutableState);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) launchCoroutineAlt);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Any other mode stores null instead of a Boolean, which the raw MutableState type
                // allows, and RunActionJob receives only jobAction, not the state.
                this.visibleState.setValue(null);
                RunActionJob job = new RunActionJob(this.jobAction);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) job);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
