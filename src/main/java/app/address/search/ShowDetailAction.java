package app.address.search;

/**
 * Each invoke starts a new BounceAnimationCoroutine with detail, x and y; repeated calls are not
 * merged.
 */
public final class ShowDetailAction implements h5.a_2 {
    public final C6.D_2 scope;
    public final r.d detail;
    public final float x;
    public final float y;

    public ShowDetailAction(C6.D_2 scope, r.d detail, float x, float y) {
        this.scope = scope;
        this.detail = detail;
        this.x = x;
        this.y = y;
    }

    @Override
    public final Object invoke() {
        BounceAnimationCoroutine coroutine = new BounceAnimationCoroutine(detail, x, y, null);
        C6.G_2.B(scope, null, null, coroutine, 3);
        return S4.B_2.a;
    }
}
