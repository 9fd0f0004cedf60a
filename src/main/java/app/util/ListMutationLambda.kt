package app.util

// kind 0 inserts target into the list at index; any other kind passes index to the target callback.
fun ListMutationLambda(kind: Int, index: Int, target: Any?): (Any?) -> Unit = when (kind) {
    0 -> { items ->
        @Suppress("UNCHECKED_CAST")
        val mutableList = items as MutableList<Any?>
        // Index must lie in 0..size, otherwise add throws IndexOutOfBoundsException.
        mutableList.add(index, target)
    }
    else -> { _ -> (target as (Int) -> Unit)(index) }
}
