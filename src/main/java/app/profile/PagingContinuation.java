package app.profile;

import app.application.ui.ApplicationCard;

public final class PagingContinuation extends Y4.c_2 {

    public U.d0_2 loadingState;

    public U.d0_2 errorState;

    public U.d0_2 nameState;

    public U.d0_2 emailState;

    public U.d0_2 photoState;

    public Object result;
    public int label;

    public PagingContinuation(final W4.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Keeps the lower bits of label and sets the top bit, so 1 becomes -2147483647.
        // loadApplications then gets this object last and null for every other argument.
        this.label |= Integer.MIN_VALUE;
        return ApplicationCard.loadApplications(null, null, null, null, null, this);
    }
}
