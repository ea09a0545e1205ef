package garteto

object ThreadLocalStore {
    val threadLocation: ThreadLocal<ThreadEventLoop?> = ThreadLocal()


    /**
     * Creates a blocking loop for this thread on first use and reuses it later; clear drops it so
     * the next call creates a new one.
     */
    fun current(
    ): ThreadEventLoop {
        var threadContextImplementation: ThreadEventLoop? =
            threadLocation.get()
        if (threadContextImplementation == null) {
            val currentThread = Thread.currentThread()
            threadContextImplementation =
                ThreadBlockingEventLoop(
                    currentThread
                )
            threadLocation.set(threadContextImplementation)
        }
        return threadContextImplementation
    }


    fun setCurrent(threadContextImplementation: ThreadEventLoop) {
        threadLocation.set(threadContextImplementation)
    }


    fun clear() {
        threadLocation.set(null)
    }
}
