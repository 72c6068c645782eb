package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements

/**
 * Operator over the upstream flow d. When no channel is requested, a collects without one;
 * otherwise it falls back to ChannelFlow's channel.
 */
public abstract class ChannelFlowOperator<S, T>(
    capacity: Int,
    context: CoroutineContext,
    onBufferOverflow: BufferOverflow,
    @JvmField public val d: Flow<S>
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    public abstract suspend fun l(collector: FlowCollector<T>)

    // Changes collecting context upstream to the specified newContext, while collecting in the original context
    final override suspend fun a(collector: FlowCollector<T>) {
        // fast path when only collecting is needed
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val upstreamContext = coroutineContext
            // The operator's own elements come after the caller's context, so they win on any key
            // that appears in both.
            val newContext = upstreamContext + context // compute resulting flow context
            // note that result context is still the same if we don't have flow context elements need to be applied
            if (newContext == upstreamContext) {
                return l(collector)
            }
            // same dispatcher: collect in the new context without dispatching
            if (newContext[ContinuationInterceptor] == upstreamContext[ContinuationInterceptor]) {
                val originalContext = coroutineContext
                // emissions are switched back to the original context unless the collector needs no switch
                val safeCollector = if (collector is SendingCollector<*> || collector is NopCollector) collector
                else UndispatchedContextCollector(collector, originalContext)
                return withContextUndispatched(newContext, safeCollector, threadContextElements(newContext)) {
                    l(it)
                }
            }
        }
        // An explicit capacity, or a dispatcher change, needs a channel between producer and
        // collector.
        super.a(collector)
    }

    /**
     * On the producer side, every value that l emits is sent into scope.
     */
    public final override suspend fun g(scope: ProducerScope<T>): Unit = l(SendingCollector(scope))

    final override fun toString(): String = "$d -> ${super.toString()}"
}
