/*
 * Checks that a PurchaseCallbackHandler built from a suspending FlowCollector block with 13
 * behaves as a flow: collecting it yields what the block emits, in order. Emitting from another
 * dispatcher through withContext must fail with IllegalStateException, because Kotlin flows forbid
 * emitting outside the collector's context.
 */
package app.purchase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test

class PurchaseFlowTest {

    @Test
    fun theStoredBlockEmitsToTheCollectorAndMayNotLeaveItsContext() = runBlocking {
        val block: suspend FlowCollector<Any?>.() -> Unit = { emit(1); emit("two") }
        assertEquals(listOf(1, "two"), PurchaseCallbackHandler(block, 13).toList())
        val escaping: suspend FlowCollector<Any?>.() -> Unit = { withContext(Dispatchers.IO) { emit(1) } }
        val error = runCatching { PurchaseCallbackHandler(escaping, 13).toList() }.exceptionOrNull()
        assertEquals(IllegalStateException::class.java, error?.javaClass)
    }
}
