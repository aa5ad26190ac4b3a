/*
 * Extends QueryLoader with two operations, one to fetch and one to refresh, that take the same
 * container, member and type triple. Both return an untyped Object that callers must cast.
 */
package app.shared;

import containers.ProtoContainer;
import model.MemberProto;
import types.TypeRef;

public interface ContinuationLoader extends QueryLoader {
    Object fetchSuspending(final ProtoContainer container, final MemberProto member, final TypeRef type);

    Object refreshSuspending(final ProtoContainer container, final MemberProto member, final TypeRef type);
}
