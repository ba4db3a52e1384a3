/*
 * Wraps a WeakReference so callbacks receive the owner without holding it strongly.
 */
package dialog

import java.lang.ref.WeakReference

public class WeakReferenceHolder<T : Any>(
    val reference: WeakReference<T>
)
