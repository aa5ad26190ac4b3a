/*
 * Keeps the resume state for `DispatchersHolder.loadItems`. `invokeSuspend` stores the incoming
 * result and sets the highest bit of `label`. It then calls `loadItems` again with a null first
 * argument and this object as its continuation.
 */
package app.profile;

import java.util.List;

import links.EmptyPlaceholder;

import lists.DispatchersHolder;

    /** @noinspection ALL*/
    public final class DataLoadContinuation extends Y4.c_2 {
    public EmptyPlaceholder owner;

    public List items;

    public Object savedState;

        public Object result;

        public int label;

        public DataLoadContinuation(W4.c_2 completion) {
            super(completion);
        }

        public final Object invokeSuspend(Object result) {
            this.result = result;
            this.label |= 0x80000000;
            return DispatchersHolder.loadItems(null, this);
        }
    }
