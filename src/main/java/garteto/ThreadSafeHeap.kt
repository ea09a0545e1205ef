/*
 * Binary min-heap kept in a growable array, where each node records its slot in index and its
 * owner in heap so it can be located and detached. addLast appends a node and sifts it up;
 * removeAtImpl swaps the target with the last node, repairs order up or down, and clears the
 * removed node's fields. Only removeFirstOrNull and peek lock the heap; the other methods take no
 * lock themselves.
 */
package garteto

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class ThreadSafeHeap<T>
        where T : ThreadSafeHeapNode,
              T : Comparable<T> {
    var nodes: Array<T?>? = null
    @JvmField
    @Volatile
    var _size = 0

    @PublishedApi
    internal fun addLast(node: T) {
        if (DEBUG && node.heap != null) throw AssertionError()
        node.heap = this
        val array = realloc()
        val size = _size
        _size = size + 1
        array[size] = node
        node.index = size
        siftUp(size)
    }

    fun removeFirstOrNull(): T? = synchronized(this) { if (_size > 0) removeAtImpl(0) else null }

    @PublishedApi
    internal fun removeAtImpl(index: Int): T? {
        if (DEBUG && _size <= 0) throw AssertionError()
        val array = nodes!!
        _size--
        if (index < _size) {
            swap(index, _size)
            // After the swap, the node moved in from the end may be smaller than its new parent,
            // since it can come from another branch; then it rises, otherwise it sinks. For
            // example, index 4 has parent (4-1)/2 = 1.
            val j = (index - 1) / 2
            if (index > 0 && array[index]!! < array[j]!!) {
                swap(index, j)
                siftUp(j)
            } else {
                siftDown(index)
            }
        }
        // The node to return now sits in the old last slot, whether it was swapped there or was
        // already last.
        val result = array[_size]!!
        if (DEBUG && result.heap !== this) throw AssertionError()
        result.heap = null
        result.index = -1
        array[_size] = null
        return result
    }

    @PublishedApi
    internal fun peekUnlocked(): T? = nodes?.get(0)

    fun peek(): T? = synchronized(this) { peekUnlocked() }

    private fun realloc(): Array<T?> {
        val array = this.nodes
        return when {
            array == null -> @Suppress("UNCHECKED_CAST") (arrayOfNulls<ThreadSafeHeapNode>(4) as Array<T?>)
                .also { this.nodes = it }
            // The array doubles when full: with 4 slots and _size 4, it is copied into 8 slots.
            _size >= array.size -> array.copyOf(2 * _size).also { this.nodes = it }
            else -> array
        }
    }

    fun siftUp(i: Int) {
        val array = nodes!!
        var index = i
        while (true) {
            if (index <= 0) break
            val j = (index - 1) / 2
            if (array[j]!! > array[index]!!) {
                swap(index, j)
                index = j
            } else {
                break
            }
        }
    }

    private fun siftDown(i: Int) {
        val array = nodes!!
        var index = i
        while (true) {
            var left = 2 * index + 1
            if (left >= _size) break
            val right = left + 1
            // This picks the smaller child, so after the swap the parent is no larger than either
            // child.
            if (right < _size && array[right]!! < array[left]!!) left = right
            if (array[index]!! > array[left]!!) {
                swap(index, left)
                index = left
            } else {
                break
            }
        }
    }

    fun swap(i: Int, j: Int) {
        val array = nodes!!
        val ni = array[j]!!
        val nj = array[i]!!
        array[i] = ni
        array[j] = nj
        ni.index = i
        nj.index = j
    }

    companion object {
        init {
            // field updater for _size; the result is not kept
            AtomicIntegerFieldUpdater.newUpdater(ThreadSafeHeap::class.java, "_size")
        }
    }
}
