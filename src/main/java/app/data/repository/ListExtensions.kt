package app.data.repository

/**
 * List helpers called as extensions. Each returns a new ArrayList holding the same elements, so
 * the caller may change it without touching the source.
 */
fun <T> Iterable<T>.copyList(): ArrayList<T> = ArrayList<T>().also { copy -> this.toCollection(copy) }

fun <T> Iterable<T>.asArrayList(): ArrayList<T> = copyList()

fun <T> Iterable<T>.toArrayList(): ArrayList<T> = copyList()
