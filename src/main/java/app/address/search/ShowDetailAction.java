/*
 * Zero-argument action that launches a new BounceAnimationCoroutine on the captured Animatable
 * with the captured x and y values in the given scope.
 */
package app.address.search;

public final class ShowDetailAction implements kotlin.jvm.functions.Function0 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.animation.core.Animatable detail;
    public final float x;
    public final float y;

    public ShowDetailAction(kotlinx.coroutines.CoroutineScope scope, androidx.compose.animation.core.Animatable detail, float x, float y) {
        this.scope = scope;
        this.detail = detail;
        this.x = x;
        this.y = y;
    }

    @Override
    public final Object invoke() {
        BounceAnimationCoroutine coroutine = new BounceAnimationCoroutine(detail, x, y);
        // Each invocation launches a separate coroutine, and nothing here cancels one that was
        // launched earlier.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) coroutine);
        return kotlin.Unit.INSTANCE;
    }
}
