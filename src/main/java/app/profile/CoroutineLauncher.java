/*
 * A zero-argument callback that starts a coroutine in the captured scope to wrap the captured
 * action: kind 0 uses SignOutAction and any other kind uses SignOutWithRetryAction. The launch
 * adds an empty context and uses default start, so the coroutine runs on the scope's own context
 * and invoke returns Unit without waiting for it.
 */
package app.profile;

public final class CoroutineLauncher implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 action;
    public final kotlinx.coroutines.CoroutineScope scope;

    public CoroutineLauncher(kotlinx.coroutines.CoroutineScope scope, kotlin.jvm.functions.Function0 action, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                SignOutAction localCoroutine = new SignOutAction(action);
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, localCoroutine);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                SignOutWithRetryAction bridge = new SignOutWithRetryAction(action);
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, bridge);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
