package garteto

import java.util.concurrent.locks.LockSupport

internal abstract class EventLoop : EventLoopBase() {

    /**
     * The thread that is used as a loop thread.
     */
    abstract fun getThread(): Thread

    fun unparkThread() {
        val thread = getThread()
        // The loop thread never unparks itself.
        if (Thread.currentThread() !== thread) {
            LockSupport.unpark(thread)
        }
    }

    /**
     * Hands [task] over to [DefaultEventLoop], creating its delayed queue on first use.
     */
    fun enqueueDelayed(timeNanos: Long, task: DelayedEventLoop.DelayedTask) {
        if (DebugFlags.assertionsEnabled && this === DefaultEventLoop) {
            throw AssertionError()
        }
        val loop = DefaultEventLoop
        // Result codes: 0 scheduled, 1 the loop has completed and the call is repeated, 2 dropped.
        val result = if (loop.isCompleted) {
            1
        } else {
            var queue = loop._delayed as DelayedEventLoop.DelayedQueue?
            if (queue == null) {
                // Only one competing caller creates the queue; everyone then reads whichever queue
                // won.
                DelayedEventLoop.delayedUpdater.compareAndSet(loop, null, DelayedEventLoop.DelayedQueue(timeNanos))
                queue = loop._delayed!! as DelayedEventLoop.DelayedQueue
            }
            task.scheduleTask(timeNanos, queue, loop)
        }
        when (result) {
            // wake the loop when the task now heads its queue
            0 -> if ((loop._delayed as DelayedEventLoop.DelayedQueue?)?.peek() === task) loop.unparkThread()
            1 -> loop.enqueueDelayed(timeNanos, task)
            2 -> {}
            else -> throw IllegalStateException("unexpected result")
        }
    }

}
