package garteto

abstract class EventLoopBase : DispatcherBase() {
    @JvmField
    var taskQueue: TaskArrayQueue<DispatchedTask<*>>? = null
    @JvmField
    var pendingCount = 0L
    @JvmField
    var shutdownRequested = false

    /**
     * Unconfined uses count in the upper 32 bits and others in the lower, e.g. one unconfined and
     * two others give 2^32 + 2. Any non-unconfined use sets shutdownRequested.
     */
    fun incrementUseCount(unconfined: Boolean) {
        pendingCount += delta(unconfined)
        if (!unconfined) shutdownRequested = true
    }

    /**
     * Shutdown runs only once the count drops to zero and a non-unconfined use has happened.
     */
    fun decrementUseCount(unconfined: Boolean) {
        pendingCount -= delta(unconfined)
        if (pendingCount > 0) return
        if (DebugFlags.assertionsEnabled && pendingCount != 0L) throw AssertionError()
        if (!shutdownRequested) return

        val loop = this as EventLoopImpl
        ThreadLocalStore.clear()
        loop.isCompleted = true
        if (DebugFlags.assertionsEnabled && !loop.isCompleted) throw AssertionError()

        // close the pending task queue so that no new tasks get accepted
        while (true) {
            val queue = loop._queue
            if (queue == null) {
                if (!EventLoopImpl.queueUpdater.compareAndSet(loop, null, EventLoopSymbols.closedEmpty)) continue
            } else if (queue is QueueCore<*>) {
                var state: Long
                do {
                    // Sets the 0x2000000000000000 bit unless it or 0x1000000000000000 is already
                    // set, retrying after a failed compare-and-set.
                    state = queue.`_state$internal`
                } while (state and 0x2000000000000000L == 0L && state and 0x1000000000000000L == 0L &&
                    !QueueCore.stateUpdater.compareAndSet(queue, state, state or 0x2000000000000000L))
            } else if (queue !== EventLoopSymbols.closedEmpty) {
                // A lone task stored directly is moved into a new queue of capacity 8; a lost race
                // restarts the loop.
                val newQueue = QueueCore<Runnable>(8, true)
                newQueue.addLast(queue as Runnable)
                if (!EventLoopImpl.queueUpdater.compareAndSet(loop, queue, newQueue)) continue
            }
            break
        }

        // run everything that is ready to run
        while (loop.processNextEvent() <= 0L) {
        }

        // hand the remaining delayed tasks over for rescheduling
        val now = System.nanoTime()
        while (true) {
            // Without a delayed queue this returns at once; otherwise every delayed task is
            // rescheduled against the same timestamp.
            val delayed = loop._delayed as EventLoopImpl.DelayedTaskQueue? ?: return
            val task = delayed.removeFirstOrNull() as EventLoopImpl.DelayedTask? ?: break
            loop.reschedule(now, task)
        }
        return
    }

    /**
     * Runs one task from the unconfined queue; false when the queue is absent or empty.
     */
    fun processUnconfinedEvent(): Boolean {
        val queue = taskQueue ?: return false
        val head = queue.head
        var next: Any? = null
        if (head != queue.tail) {
            val elements = queue.elements
            next = elements[head]
            elements[head] = null
            // The index wraps with a mask, so the array length must be a power of two, e.g. length
            // 16 and head 15 give 0.
            queue.head = (head + 1) and (elements.size - 1)
            if (next == null) throw TypeCastException("null cannot be cast to non-null type T")
        }
        val task = next as DispatchedTask<*>? ?: return false
        task.run()
        return true
    }

    fun delta(unconfined: Boolean): Long = if (unconfined) 1L shl 32 else 1L
}
