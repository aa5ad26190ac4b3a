package app.profile;

import io.github.jan.supabase.auth.user.UserInfo;
import io.github.jan.supabase.postgrest.query.Columns;

public final class UserColumnsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    public int index;
    public Columns.Companion columns;
    public UserInfo user;

    public UserColumnsContinuation(final kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Keeps the lower bits of label and sets the top bit, so 2 becomes -2147483646. It then
        // re-enters loadPunctualityScore with false and this object.
        this.label |= Integer.MIN_VALUE;
        return PunctualityUiKt.loadPunctualityScore(false, this);
    }
}
