/*
 * Declares one builder that yields a TypeRef from a type proto, a string id and two type
 * arguments.
 */
package app.shared;

import model.TypeProto;
import types.TypeArg;
import types.TypeRef;

public interface RequestFactory {
    TypeRef buildRequest(final TypeProto proto, final String id, final TypeArg first, final TypeArg second);
}
