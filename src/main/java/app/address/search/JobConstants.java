/*
 * Holds shared static state: a MutableStateFlow that starts at null, a second field that points to
 * that same flow object, and a mutable long counter that starts at 0.
 */
package app.address.search;

public abstract class JobConstants {
    public static final kotlinx.coroutines.flow.MutableStateFlow emptyFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
    public static final kotlinx.coroutines.flow.MutableStateFlow emptyFlowAlias = emptyFlow;
    public static long counter = 0L;
}
