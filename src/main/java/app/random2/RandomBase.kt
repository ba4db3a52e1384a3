package app.random2

import app.internal.platformImplementations
import java.io.Serializable

/**
 * A base class for generating random numbers.
 */
public abstract class RandomBase {

    /** Returns an integer from this random number generator's sequence. */
    public abstract fun nextInt(): Int

    /**
     * Default generator, delegating to the platform's default random implementation.
     * Serialization always resolves back to this single instance.
     */
    public companion object Default : RandomBase(), Serializable {
        private val defaultImpl = platformImplementations.defaultPlatformRandom()

        private object Serialized : Serializable {
            private const val serialVersionUID = 0L

            private fun readResolve(): Any = RandomBase.Default
        }

        /**
         * Serializing Default writes the Serialized marker instead. Its readResolve returns
         * Default, so deserializing never creates a second instance.
         */
        private fun writeReplace(): Any = Serialized

        override fun nextInt(): Int = defaultImpl.nextInt()
    }
}
