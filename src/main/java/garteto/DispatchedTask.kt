package garteto

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Runnable that resumes a continuation; run() and reportCoroutineFailure() cast this to
 * ContinuationTask without a check, so every subclass must be one.
 */
abstract class DispatchedTask<in T>(@JvmField var resumeMode: Int) : Runnable {

    @JvmField
    var cleanup: TaskContext = NonBlockingTaskContext

    /**
     * Does nothing when both are null; with both present, secondary is attached as suppressed on
     * primary, and the result is always wrapped in one CoroutinesFatalError.
     */
    fun reportCoroutineFailure(primary: Throwable?, secondary: Throwable?) {
        if (primary == null && secondary == null) return
        if (primary != null && secondary != null) primary.addSuppressed(secondary)
        val cause = primary ?: secondary
        val errorMsg = "Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers"
        var e: Throwable = CoroutinesFatalError(errorMsg, cause!!)

        val ctx = (this as ContinuationTask<*>).context
        try {
            val handler = ctx[CoroutineExceptionHandler]
            if (handler != null) {
                handler.handleException(ctx, e)
                return
            }
        } catch (e2: Throwable) {
            // If the handler rethrows the very same error, it is passed on as is; any other
            // handler failure wraps it.
            if (e !== e2) {
                val suppressed = RuntimeException("Exception while trying to handle coroutine exception", e2)
                suppressed.addSuppressed(e)
                e = suppressed
            }
        }
        CoroutineExceptionHandling.handleImpl(ctx, e)
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Captured once at the start, so afterTask uses this context even if the field is
        // reassigned during the resume.
        val cleanup = cleanup

        try {
            val task = this as ContinuationTask<T>
            val delegate = task.continuation
            val ctx = delegate.context
            val state = task.pendingState
            if (DebugFlags.assertionsEnabled && state === DispatchSymbols.undefined) {
                throw AssertionError()
            }
            // The slot is reset before resuming, and the assertion above rejects a run with
            // nothing pending.
            task.pendingState = DispatchSymbols.undefined
            val oldValue = ThreadContextUtil.updateContext(ctx, task.countOrElement)
            try {
                val exception = (state as? CompletedWithError)?.cause
                // Only resume mode 1 consults the job: an inactive job turns an otherwise
                // successful state into a cancellation failure.
                val job = if (resumeMode == 1) ctx[CoroutineJob.KEY] else null

                val result = if (exception == null && job != null && !job.isActive()) {
                    // the job was cancelled before the continuation could resume
                    Result.failure<T>(StackTraceRecovery.recover(job.getCancellationException(), delegate))
                } else if (exception == null) {
                    Result.success(state as T)
                } else {
                    Result.failure<T>(StackTraceRecovery.recover(exception, delegate))
                }

                delegate.resumeWith(result)
            } finally {
                ThreadContextUtil.restoreContext(ctx, oldValue)
            }

        } catch (exception: Throwable) {
            // afterTask runs on both paths; its own failure is reported alongside the run failure
            // rather than replacing it.
            val result = kotlin.runCatching { cleanup.afterTask() }
            reportCoroutineFailure(exception, result.exceptionOrNull())
            return
        }
        val result = kotlin.runCatching { cleanup.afterTask() }
        reportCoroutineFailure(null, result.exceptionOrNull())
    }
}
