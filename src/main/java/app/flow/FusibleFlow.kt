/*
 * Declares a Flow whose collect keeps T in its signature despite out variance. Through fuse, the
 * flow can be merged with a new context, channel capacity and overflow policy.
 */
package app.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// 说明：可合并算子契约。
interface FusibleFlow<out T> : Flow<T> {
    override suspend fun collect(collector: FlowCollector<@UnsafeVariance T>)

    /**
     * Every parameter has a default, so callers pass only the settings they change; suspending on
     * overflow is the default policy.
     */
    fun fuse(
        context: CoroutineContext = EmptyCoroutineContext,
        capacity: Int = -3, // 可选通道容量
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
    ): Flow<T>
}
