/*
 * Callback that resolves the owning container for the task's current declaration container and
 * lists its members through the shared loader, choosing listAll or listAllSorted by the forward
 * flag. A missing owner yields the shared empty list rather than null, so callers can iterate the
 * result without a check.
 */
package app.shared;

import collections.EmptyList;
import collections.ListUtils;
import containers.ProtoContainer;
import descriptors.DeclarationContainer;
import functions.Callback;
import model.MemberProto;

import java.util.List;

public final class ListLoadAction implements Callback {
    public final TaskImpl context;
    public final boolean forward;
    public final MemberProto filter;

    public ListLoadAction(final TaskImpl context, final boolean forward, final MemberProto filter) {
        this.context = context;
        this.forward = forward;
        this.filter = filter;
    }

    @Override
    public final Object invoke() {
        final TaskImpl task = this.context;
        // ownerOf may return null; in that case the loader is never called.
        final ProtoContainer owner = task.ownerOf((DeclarationContainer) task.loaderContext.container);
        // When forward is true this calls listAll, and when it is false it calls listAllSorted;
        // both use the same filter and pass through ListUtils.toList.
        final List<Object> list = (owner != null) ? (this.forward ? ListUtils.toList((Iterable) ((Components) task.loaderContext.components).loader.listAll(owner, this.filter)) : ListUtils.toList((Iterable) ((Components) task.loaderContext.components).loader.listAllSorted(owner, this.filter))) : null;
        return (list == null) ? EmptyList.INSTANCE : list;
    }
}
