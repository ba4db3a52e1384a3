/*
 * Provides a fragment property delegate that binds the fragment's current view on first read and
 * reuses that binding until the view lifecycle is destroyed. The delegate observes
 * viewLifecycleOwner's lifecycle so that onDestroy drops the cached binding, and the next read
 * binds the new view.
 */
package com.landarix.nagapay.presentation.base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <T : ViewBinding> Fragment.viewBinding(viewBinder: (View) -> T): ReadOnlyProperty<Fragment, T> =
    object : ReadOnlyProperty<Fragment, T>,
        DefaultLifecycleObserver {
        // Null before the first read and after each view destruction; a null value makes getValue
        // bind again.
        private var cachedBinding: T? = null
        override fun getValue(
            thisRef: Fragment,
            property: KProperty<*>
        ): T {
            val binding = cachedBinding
            if (binding != null) return binding
            // requireView throws when the fragment has no view, so the delegate may only be read
            // between view creation and destruction.
            return this@viewBinding.requireView().let(viewBinder).also {
                // The binding is only cached while the view lifecycle can clear it again
                if (this@viewBinding.viewLifecycleOwner.lifecycle.currentState.isAtLeast(
                        Lifecycle.State.INITIALIZED)) {
                    this@viewBinding.viewLifecycleOwner.lifecycle.addObserver(this)
                    cachedBinding = it
                }
            }
        }

        // Runs when the view lifecycle ends, so no cached binding outlives its view.
        override fun onDestroy(owner: LifecycleOwner) {
            cachedBinding = null
        }

    }
