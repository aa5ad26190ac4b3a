/*
 * Declares a single lookup that turns a ClassName into a ResolvedClass for whichever
 * implementation callers are given.
 */
package app.shared;

import names.ClassName;

public interface ClassResolver {
    ResolvedClass resolveClass(final ClassName className);
}
