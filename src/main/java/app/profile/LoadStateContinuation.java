/*
 * Keeps the resume state for `ExperienceIcons.loadState`. `invokeSuspend` stores the incoming
 * result and sets the highest bit of `label`. It then calls `loadState` again with three null
 * arguments and this object as its continuation.
 */
package app.profile;

import app.chat.ui.ExperienceIcons;

     /** @noinspection ALL*/
     public final class LoadStateContinuation extends Y4.c_2 {
    public U.d0_2 loadingState;
    public U.d0_2 dataState;
    public U.d0_2 errorState;

     public Object result;

     public int label;

     public LoadStateContinuation(W4.c_2 completion) {
        super(completion);
    }

     public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return ExperienceIcons.loadState(null, null, null, this);
    }
}
