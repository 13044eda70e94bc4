// Stand-in for the block that the no-argument PurchaseCallbackHandler (the kind 13 flow) keeps: its body
// did not survive, so it emits nothing.
package z4

import kotlinx.coroutines.flow.FlowCollector

class a_2 : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
    }
}
