package app.mapping

import kotlin.reflect.KProperty

/**
 * A property whose value comes through a delegate.
 */
interface DelegatedProperty<out V> : KProperty<V>
