/*
 * Finds a tab's NavHostFragment by tag or, when none exists, creates one with the given graph,
 * adds it synchronously into the container and attaches a destination listener to its controller.
 */
package app.ui.util

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.NavigationRes
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.navigation2.DestinationChangedListener

object NavHostHelper {
    @JvmStatic
    fun getOrCreateNavHostFragment(
        fragmentManager: FragmentManager,
        tag: String,
        @NavigationRes navGraphId: Int,
        @IdRes frameId: Int
    ): NavHostFragment {
        val existingFragment = fragmentManager.findFragmentByTag(tag) as NavHostFragment?

        if (existingFragment != null) return existingFragment
        // A graph id of 0 means no graph argument; the key is the one NavHostFragment reads its
        // graph id from.
        val arguments = if (navGraphId != 0) {
            Bundle().apply { putInt("android-support-nav:fragment:graphId", navGraphId) }
        } else {
            null
        }
        val navHost = NavHostFragment()
        if (arguments != null) {
            navHost.arguments = arguments
        }
        val transaction = fragmentManager.beginTransaction()
        transaction.add(frameId, navHost, tag)
        // commitNow makes the fragment's NavController available before the listener is added on
        // the next line.
        transaction.commitNow()
        navHost.findNavController().addOnDestinationChangedListener(
            DestinationChangedListener(
                navHost
            )
        )
        return navHost
    }
}
