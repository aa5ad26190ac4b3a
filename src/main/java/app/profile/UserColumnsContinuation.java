package app.profile;

import io.github.jan.supabase.auth.user.UserInfo;
import io.github.jan.supabase.postgrest.query.Columns;

public final class UserColumnsContinuation extends Y4.c_2 {

    public Object result;
    public int label;
    public int index;
    public Columns.Companion columns;
    public UserInfo user;

    public UserColumnsContinuation(final W4.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Keeps the lower bits of label and sets the top bit, so 2 becomes -2147483646. It then
        // re-enters computePunctualityScore with false and this object.
        this.label |= Integer.MIN_VALUE;
        return PunctualityUi.computePunctualityScore(false, this);
    }
}
