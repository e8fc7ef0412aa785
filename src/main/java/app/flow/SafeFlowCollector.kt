/*
 * Wraps a downstream collector so each value is emitted inside a fixed context without
 * redispatching. The thread-context elements are computed once and reused on every emit.
 */
package app.flow

import app.internal.threadContextElements
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

// 说明：在指定上下文中不经调度地向下游发射数据。
internal class SafeFlowCollector<T>(
    collector: FlowCollector<T>,
    private val context: CoroutineContext
) : FlowCollector<T> {
    private val threadContextState = threadContextElements(context)
    /**
     * Built once at construction and passed unchanged to every emit call.
     */
    private val emitRef: suspend (T) -> Unit = { value -> collector.emit(value) }

    override suspend fun emit(value: T) {
        withContextUndispatched(context, value, threadContextState, emitRef)
    }
}
