/*
 * Implements nextInt by delegating to the java.util.Random that subclasses supply.
 */
package app.random2

internal abstract class AbstractPlatformRandom : RandomBase() {

    override fun nextInt(): Int = getImplRandom().nextInt()

    abstract fun getImplRandom(): java.util.Random
}
