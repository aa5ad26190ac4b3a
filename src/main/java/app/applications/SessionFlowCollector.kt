/*
 * Collects the flow into a SessionCollector wrapping the given collector, suspending until the
 * flow completes or fails.
 */
package app.applications

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun SessionFlowCollector(
    this_SessionFlowCollector: Flow<Any?>,
    collector: FlowCollector<Any?>
): Unit {
    this_SessionFlowCollector.collect(SessionCollector(collector));
}
