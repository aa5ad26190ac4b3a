/*
 * Captures a paging request and, when invoked, asks the loader held by the task's loader context
 * for that range of items, returning the result copied into a list. The six constructor values are
 * fixed, so each invoke repeats the same query.
 */
package app.shared;

import collections.ListUtils;
import containers.ProtoContainer;
import functions.Callback;
import messages.Message;
import model.ParameterProto;

public final class FlowListLoadAction implements Callback
{
    public final TaskImpl context;
    public final ProtoContainer owner;
    public final int offset;
    public final int limit;
    public final Message query;
    public final ParameterProto order;

    /**
     * Arguments arrive as query, offset, limit, order, while the fields are declared as offset,
     * limit, query. Offset and limit are both int, so swapping them at a call site compiles
     * silently.
     */
    public FlowListLoadAction(final TaskImpl context, final ProtoContainer owner, final Message query, final int offset, final int limit, final ParameterProto order) {
        this.context = context;
        this.owner = owner;
        this.query = query;
        this.offset = offset;
        this.limit = limit;
        this.order = order;
    }

    @Override
    public final Object invoke() {
        // The components object is cast to Components on every call, and a value of any other type
        // throws ClassCastException.
        return ListUtils.toList((Iterable)((Components)this.context.loaderContext.components).loader.listRange(this.owner, this.query, this.offset, this.limit, this.order));
    }
}
