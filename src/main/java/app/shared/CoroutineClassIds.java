/*
 * Holds one shared QualifiedName for the continuation class, built once when the class initializes
 * and read through a static field.
 */
package app.shared;

import names.QualifiedName;

public abstract class CoroutineClassIds {
    public static final QualifiedName continuationClassId;

    static {
        continuationClassId = new QualifiedName("kotlin.coroutines.experimental.Continuation");
    }
}
