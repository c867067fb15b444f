/*
 * Walks an array from front to back to serve the Iterator interface.
 */
package app.reflect

import java.util.NoSuchElementException

internal class ArrayIterator<T> (private val array: Array<T>) : Iterator<T> {
    private var index: Int = 0
    override fun hasNext() = index < array.size
    override fun next(): T {
        try {
            return array[index++]
        }
        catch (e: ArrayIndexOutOfBoundsException){
            // Undoing the increment keeps index at the array size after a failed next, so hasNext
            // stays false and the error surfaces as NoSuchElementException.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
