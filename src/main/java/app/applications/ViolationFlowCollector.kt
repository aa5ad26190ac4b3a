/*
 * Collects the flow into a ModuleDescriptorImpl wrapping the given collector, suspending until the
 * flow completes or fails.
 */
package app.applications

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun ViolationFlowCollector(
    this_ViolationFlowCollector: Flow<Any?>,
    collector: FlowCollector<Any?>
): Unit {
    this_ViolationFlowCollector.collect(ModuleDescriptorImpl(collector))
}
