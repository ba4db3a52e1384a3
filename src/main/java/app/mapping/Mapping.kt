package app.mapping

/**
 * A function from [T] to [V] that is also a [DelegatedProperty] of [V].
 *
 * @param T argument type
 * @param V return type
 */
interface Mapping<T, V> : Function1<T, V>, DelegatedProperty<V> {

    /**
     * An [Observable] of [V] that is also a function from [T] to [V].
     *
     * @param T argument type
     * @param V return type
     */
    interface Transform<T, V> : Observable<V>, Function1<T, V>

    /**
     * Returns the [Transform] of this mapping.
     */
    fun toTransform(): Transform<T, V>
}
