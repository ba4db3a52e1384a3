/*
 * Runs when the selected bottom-navigation tab is tapped again: it finds that tab's
 * NavHostFragment by tag and may pop its back stack to the graph's start.
 */
package app.ui.util

import android.util.SparseArray
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.mainnav.NavReadyCheck
import util.ArrayUtils
import com.landarix.nagapay.presentation.ui.NagaPayBottomNavigationView

class ReselectTabAction(
    private val tabIds: SparseArray<String>,
    private val bottomNav: NagaPayBottomNavigationView,
    private val fragmentManager: FragmentManager
) : () -> Unit {
    override fun invoke() {
        val selectedTabId = tabIds[bottomNav.selectedItemId]
        val fragment =
            fragmentManager.findFragmentByTag(selectedTabId) as NavHostFragment
        val navController = fragment.navController
        // Only an explicit false from isReady triggers the pop; if the current fragment is not a
        // NavReadyCheck or reports true, nothing happens.
        val navProcessor = ArrayUtils.currentFragment(fragment.requireActivity()) as? NavReadyCheck
        if (navProcessor?.isReady() == false) {
            // Default re-selection behavior. Just pops the back stack up to the start destination
            navController.popBackStack(navController.graph.startDestination, false)
        }
    }
}
