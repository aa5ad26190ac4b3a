/*
 * Declares the listing operations a loader offers, each taking a container or proto plus a filter
 * argument and returning a list. ListLoadAction calls listAll and listAllSorted,
 * FlowListLoadAction calls listRange, and ContinuationLoader extends this set.
 */
package app.shared;

import containers.ProtoContainer;
import messages.Message;
import model.EntryProto;
import model.MemberProto;
import model.ParameterProto;
import model.SaveUriTask;
import model.TypeProto;
import naming.NameResolver;

import java.util.ArrayList;
import java.util.List;

public interface QueryLoader {
    ArrayList collectByOwner(final TypeProto proto, final NameResolver nameResolver);

    List listPages(final ProtoContainer container, final Message message, final int kind);

    ArrayList copyToList(final ShareCache cache);

    List listEntries(final ProtoContainer container, final Message message, final int kind);

    List listAll(final ProtoContainer container, final MemberProto member);

    /**
     * Offset and limit are adjacent int parameters, and FlowListLoadAction passes them in exactly
     * this order.
     */
    List listRange(final ProtoContainer container, final Message message, final int offset, final int limit, final ParameterProto parameter);

    List listFiltered(final ProtoContainer container, final EntryProto entry);

    ArrayList collectByKey(final SaveUriTask task, final NameResolver nameResolver);

    List listAllSorted(final ProtoContainer container, final MemberProto member);
}
