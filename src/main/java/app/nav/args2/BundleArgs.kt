package app.nav.args2

import android.os.Bundle

/**
 * The argument check the generated *Args.fromBundle readers start with: the bundle gets the
 * args class's class loader (so Parcelable and Serializable values can be read back), then the key
 * is looked up. bundleName names the bundle in the reader's messages only.
 */
object BundleArgs {

    @JvmStatic
    fun hasArgument(bundle: Bundle, bundleName: String, argsClass: Class<*>, key: String): Boolean {
        bundle.classLoader = argsClass.classLoader
        return bundle.containsKey(key)
    }

    @JvmStatic
    fun containsArgument(bundle: Bundle, bundleName: String, argsClass: Class<*>, key: String): Boolean =
        hasArgument(bundle, bundleName, argsClass, key)

    @JvmStatic
    fun hasArg(bundle: Bundle, bundleName: String, argsClass: Class<*>, key: String): Boolean =
        hasArgument(bundle, bundleName, argsClass, key)

    @JvmStatic
    fun containsArg(bundle: Bundle, bundleName: String, argsClass: Class<*>, key: String): Boolean =
        hasArgument(bundle, bundleName, argsClass, key)

    @JvmStatic
    fun has(bundle: Bundle, bundleName: String, argsClass: Class<*>, key: String): Boolean =
        hasArgument(bundle, bundleName, argsClass, key)
}

/**
 * The same check for readers that call it as a plain function.
 */
fun containsKey(bundle: Bundle, bundleName: String, argsClass: Class<*>, key: String): Boolean =
    BundleArgs.hasArgument(bundle, bundleName, argsClass, key)
