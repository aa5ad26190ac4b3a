package app.profile;

public final class CoroutineLauncher implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 action;
    public final C6.D_2 scope;

    public CoroutineLauncher(C6.D_2 scope, kotlin.jvm.functions.Function0 action, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Kind 0 schedules SignOutAction and every other kind schedules SignOutWithRetryAction.
        // Both get the same action and scope.
        switch (this.kind) {
            case 0: {
                SignOutAction localCoroutine = new SignOutAction(action, null);
                C6.G_2.B(scope, null, null, localCoroutine, 3);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                SignOutWithRetryAction bridge = new SignOutWithRetryAction(action, null);
                C6.G_2.B(scope, null, null, bridge, 3);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
