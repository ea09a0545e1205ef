package garteto

/**
 * A node a [ThreadSafeHeap] can hold: it knows its heap and its slot there (-1 when detached).
 */
interface ThreadSafeHeapNode {
    /**
     * Null while the node is in no heap.
     */
    var heap: ThreadSafeHeap<*>?
    var index: Int
}

/**
 * Heap consistency checks run when the kotlinx.coroutines.debug property is "on".
 */
internal val DEBUG: Boolean = System.getProperty("kotlinx.coroutines.debug") == "on"
