package app.mapping

/**
 * Joins both supertypes and adds no members of its own.
 */
interface Observable<T> : kh.a_2<T>, Emitter<T>
