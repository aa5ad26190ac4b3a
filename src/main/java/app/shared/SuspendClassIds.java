/*
 * Holds one shared QualifiedName built from the kotlin.suspend string during static initialization
 * and exposed through a public final field.
 */
package app.shared;

import builtins.BuiltinNames;
import names.CallableName;
import names.Identifier;
import names.QualifiedName;

public abstract class SuspendClassIds {
    public static final QualifiedName suspendClassId;

    static {
        suspendClassId = new QualifiedName("kotlin.suspend");
        new CallableName(BuiltinNames.kotlinPackage, Identifier.of("suspend"));
    }
}
