/*
 * Builds the bottom-tab navigation when FeatureFlags.bottomNavEnabled is set. It creates one nav
 * host fragment per tab graph, tagged "bottomNavigation#<index>", and keeps only the selected
 * tab's host attached. initViews creates the graph ID → tag map, the selected tag, the first-tab
 * flag and the live selected NavController, then hands them to TabSwitchAction, ReselectTabAction
 * and BackStackListener, which share them from then on. selectItem drives the tab bar from code
 * and fires the reselect listener if the selection holds. onBackPressed finishes the activity once
 * the primary tab host has no back stack entries.
 */
package app.mainnav

import android.util.SparseArray
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import app.config.FeatureFlags
import app.session.SessionGuardActivity
import app.ui.util.BackStackListener
import app.ui.util.NavHostHelper
import app.ui.util.ReselectTabAction
import app.ui.util.TabSwitchAction
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.ui.NagaPayBottomNavigationView
import com.landarix.nagapay.presentation.ui.NagaPayBottomNavigationView.BottomNavigationItem
import kotlin.jvm.internal.Ref
import com.landarix.nagapay.databinding.ActivityMainBinding

abstract class BottomNavActivity : SessionGuardActivity() {

    /**
     * Casts the base class's binding on first access; a binding of any other type throws
     * ClassCastException at that point.
     */
    val bottomNavMenu: NagaPayBottomNavigationView by lazy {
        (binding as ActivityMainBinding).bottomNavMenu
    }

    val fragmentContainer: FragmentContainerView by lazy {
        (binding as ActivityMainBinding).fragmentContainer
    }

    override fun initViews() {
        // With the flag off, this method creates no hosts and sets no tab listeners.
        if (FeatureFlags.bottomNavEnabled) {
            val navGraphIds = listOf(
                R.navigation.home_graph,
                R.navigation.invest_graph,
                R.navigation.crypto_graph,
                R.navigation.profile_graph
            )

            // Setup the bottom navigation view with a list of navigation graphs
            val navView = bottomNavMenu
            val fragmentManager = supportFragmentManager
            val graphIdToTagMap = SparseArray<String>()
            // Filled with the controller of the tab whose graph ID equals the selected item ID; it
            // stays empty if no tab matches.
            val selectedNavController = MutableLiveData<NavController>()
            var firstFragmentGraphId = 0

            // The index fixes both the tag and the tab order, and index 0 (home_graph) counts as
            // the first tab.
            navGraphIds.forEachIndexed { index, navGraphId ->
                val fragmentTag = "bottomNavigation#$index"
                val navHostFragment = NavHostHelper.getOrCreateNavHostFragment(
                    fragmentManager,
                    fragmentTag,
                    navGraphId,
                    R.id.fragmentContainer
                )
                // Map keys are the inflated graph's ID, so menu item IDs must equal these graph
                // IDs for the selection check below to match.
                val graphId = navHostFragment.navController.graph.id
                if (index == 0) {
                    firstFragmentGraphId = graphId
                }
                graphIdToTagMap.put(graphId, fragmentTag)
                if (navView.selectedItemId == graphId) {
                    selectedNavController.value = navHostFragment.navController
                    val isPrimaryNavFragment = index == 0
                    // commitNow applies each attach or detach before the next pass, so only the
                    // selected host stays attached; the primary navigation fragment is set only
                    // when that selected tab is the first one.
                    val transaction = fragmentManager.beginTransaction()
                    transaction.attach(navHostFragment)
                    if (isPrimaryNavFragment) {
                        transaction.setPrimaryNavigationFragment(navHostFragment)
                    }
                    transaction.commitNow()
                } else {
                    val transaction = fragmentManager.beginTransaction()
                    transaction.detach(navHostFragment)
                    transaction.commitNow()
                }
            }

            // Tag of the selected tab, shared with the tab listener
            val selectedItemTag = Ref.ObjectRef<String?>()
            // Null when no graph ID equals the selected item ID. Example: if the selected item is
            // home_graph's ID, this gives "bottomNavigation#0", and isOnFirstFragment becomes
            // true.
            selectedItemTag.element = graphIdToTagMap[navView.selectedItemId]
            val firstFragmentTag = graphIdToTagMap[firstFragmentGraphId]
            val isOnFirstFragment = Ref.BooleanRef()
            isOnFirstFragment.element = selectedItemTag.element == firstFragmentTag

            // The Ref holders let TabSwitchAction update the selected tag and the first-tab flag
            // in place.
            navView.onTabSelectListener = TabSwitchAction(
                graphIdToTagMap,
                navView,
                selectedItemTag,
                fragmentManager,
                firstFragmentTag,
                isOnFirstFragment,
                selectedNavController
            )
            navView.onTabReselectListener = ReselectTabAction(graphIdToTagMap, navView, fragmentManager)

            // Make sure a nav host fragment exists for every tab
            navGraphIds.forEachIndexed { index, navGraphId ->
                NavHostHelper.getOrCreateNavHostFragment(
                    fragmentManager,
                    "bottomNavigation#$index",
                    navGraphId,
                    R.id.fragmentContainer
                )
            }

            fragmentManager.addOnBackStackChangedListener(BackStackListener(selectedNavController))
        }

    }

    /**
     * Selects the item, then after 300 ms calls the reselect listener, but only if the menu still
     * reports that same item as selected; a different selection in between skips the call.
     */
    fun selectItem(item: BottomNavigationItem) {
        bottomNavMenu.selectItem(item)

        //Give it a slight delay to update
        bottomNavMenu.postDelayed({
            //Consider reselection
            if (bottomNavMenu.selectedItemId == item.id) {
                bottomNavMenu.onTabReselectListener.invoke()
            }

        }, 300)

    }

    /**
     * A null primary fragment makes this comparison false, so back falls through to the default
     * handling; a count of 0 finishes the activity instead.
     */
    override fun onBackPressed() {
        // If we're on the top level destination inside a tab, pressing back should exit the activity
        val shouldExit =
            supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.backStackEntryCount == 0
        if (shouldExit) finish() else super.onBackPressed()
    }
}
