/*
 * Handles a bottom-navigation selection by changing which tab's NavHostFragment is attached. State
 * shared with the caller lives in the Ref holders and the LiveData: selectedTab remembers the
 * current tab tag, reselectFlag records whether the root tab is showing, and navController
 * publishes the new tab's controller. The root tab's fragment stays at the bottom of the back
 * stack, while any other tab is shown by one transaction recorded under rootTag.
 */
package app.ui.util

import android.util.SparseArray
import androidx.core.util.forEach
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.ui.NagaPayBottomNavigationView
import kotlin.jvm.internal.Ref

class TabSwitchAction(
    private val tabIds: SparseArray<String>,
    private val bottomNav: NagaPayBottomNavigationView,
    private val selectedTab: Ref.ObjectRef<String?>,
    private val fragmentManager: FragmentManager,
    private val rootTag: String,
    private val reselectFlag: Ref.BooleanRef,
    private val navController: MutableLiveData<NavController>
) : Function1<NagaPayBottomNavigationView.BottomNavigationItem, Unit> {
    override fun invoke(it: NagaPayBottomNavigationView.BottomNavigationItem) {
        val newlySelectedTabId = tabIds[bottomNav.selectedItemId]
        // Selecting the tab that is already shown does nothing here.
        if (selectedTab.element !=
            newlySelectedTabId
        ) {
            // Pop everything above the first fragment (the "fixed start destination")
            fragmentManager.popBackStack(rootTag, 1)
            val fragment: Fragment? =
                fragmentManager.findFragmentByTag(newlySelectedTabId)
            // The tag is expected to name a NavHostFragment; a missing or different fragment makes
            // this cast throw.
            val navHostFragment: NavHostFragment = fragment as NavHostFragment

            // Exclude the first fragment tag because it's always in the back stack.
            if (rootTag != newlySelectedTabId) {
                // Commit a transaction that switches from the first fragment to the selected tab
                val transaction = fragmentManager.beginTransaction()
                transaction.setCustomAnimations(
                    R.anim.nav_default_enter_anim,
                    R.anim.nav_default_exit_anim,
                    R.anim.nav_default_pop_enter_anim,
                    R.anim.nav_default_pop_exit_anim
                )
                transaction.attach(navHostFragment)
                transaction.setPrimaryNavigationFragment(navHostFragment)
                tabIds.forEach { _, tabId ->
                    if (tabId != newlySelectedTabId) {
                        transaction.detach(fragmentManager.findFragmentByTag(rootTag)!!)
                    }
                }
                // Recording the transaction under rootTag lets the next switch undo it with the
                // inclusive pop above.
                transaction.addToBackStack(rootTag)
                transaction.setReorderingAllowed(true)
                transaction.commit()
            }
            selectedTab.element =
                newlySelectedTabId
            // True only when the root tab is now selected, e.g. after switching back from another
            // tab.
            reselectFlag.element = newlySelectedTabId == rootTag
            navController.value = navHostFragment.navController
        }
    }
}
