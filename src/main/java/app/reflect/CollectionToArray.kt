/*
 * Copies a collection's elements into an array. The array grows by about half whenever the
 * iterator yields more elements than size promised, and it is trimmed when the iterator yields
 * fewer. collectionToArray always builds an Object array. collectionToTypedArray fills the
 * caller's array when it is large enough, or else a new array of the same component type.
 */
package app.reflect

@PublishedApi
internal val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

public fun collectionToArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    // Empty collections share one zero-length array instead of allocating a new one.
    if (size == 0) return EMPTY_ARRAY
    val iterator = collection.iterator()
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var i = 0
    var result = arrayOfNulls<Any>(size)
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // Growth step (i*3+1) ushr 1: for i = 10 this gives 31 ushr 1 = 15. If newSize does
            // not exceed i, the product wrapped, and the array jumps to Int.MAX_VALUE - 2 unless
            // it is already there.
            val newSize = i * 3 + 1 ushr 1
            if (newSize <= i) {
                // overflow
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
            }
            result = result.copyOf(if (newSize > i) newSize else Int.MAX_VALUE - 2)
        } else {
            // The iterator ran out before size was reached, so the array is trimmed to the i
            // elements written.
            if (!iterator.hasNext()) return result.copyOf(i)
        }
    }
}


public fun collectionToTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        // Writing null at index 0 marks an empty result, following the Collection.toArray(T[])
        // convention.
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    var i = 0
    // A caller array that is large enough is filled in place. Otherwise reflection creates a new
    // array of the same component type with size slots.
    var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            val newSize = i * 3 + 1 ushr 1
            if (newSize <= i) {
                // overflow
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                result = result.copyOf(Int.MAX_VALUE - 2)
            } else {
                result = result.copyOf(newSize)
            }
        } else {
            if (!iterator.hasNext()) {
                // In the caller's own array, a null after the last element marks the end. An array
                // made here is trimmed instead.
                return if (result === array) {
                    array[i] = null
                    array
                } else {
                    result.copyOf(i)
                }
            }
        }
    }
}
