/*
 * Runs a block in a new FlowCoroutine built from the caller's context and continuation. The
 * coroutine starts undispatched, so the block begins on the current thread. scopedFlow gives each
 * collect call its own such scope and passes that call's collector to the block.
 */
package app.flow

import app.intrinsics.startUndispatchedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// 说明：在独立的协程作用域中执行代码块，不经调度直接启动。
suspend fun <R> flowScope(block: suspend CoroutineScope.() -> R): R {
    return suspendCoroutineUninterceptedOrReturn { continuation ->
        val coroutine = FlowCoroutine(continuation.context, continuation)
        coroutine.startUndispatchedOrReturn(coroutine, block)
    }
}

fun <T> scopedFlow(
    block: suspend CoroutineScope.(FlowCollector<T>) -> Unit
): Flow<T> = object : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Each collect opens a separate scope, so separate collections do not share coroutines.
        flowScope { block(collector) }
    }
}
