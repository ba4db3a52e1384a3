/*
 * Shows tabbed pages of autocopy users and keeps them in step with a view model's LiveData
 * resource. initViews connects a ViewPager2 to one shared adapter and links the tabs through
 * TabLayoutMediator. onDataBound sets the close, item and empty-state click handlers. loadData
 * copies loading, error or success states into the adapter and refreshes it, and reloads whenever
 * a "trader_updated" flag shows up on the previous back stack entry.
 */
package com.landarix.nagapay.presentation.main.invest.autocopy.manage

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.ManageAutocopyAdapter
import autocopy.ManageAutocopyTabConfiguration
import app.ui.callbacks.ManageAutocopyViewModel
import app.ui.callbacks.NavigateToTraderDetails
import app.ui.progress.ProgressFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.AutocopyUser
import com.landarix.nagapay.databinding.FragmentManageAutocopyBinding
import app.extensions.setBoldText
import app.extensions.setRegularText
import app.ui.navigation.ScreenClickListener
import naga.api.Resource
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.util.finishActivityIfNoBackStack
import app.ui.util.handleError
import app.ui.util.hideBottomMenu
import app.ui.util.navigateSafely
import app.ui.util.setBackStackResult

class ManageAutocopyFragment : ProgressFragment(R.layout.fragment_manage_autocopy) {

    companion object {
        /**
         * Set to true for the invest destination when the empty state is clicked.
         */
        const val OPEN_LEADERBOARD_KEY = "open_leaderboard"
    }

    // region PROPERTIES
    private val binding by viewBinding(FragmentManageAutocopyBinding::bind)

    private val viewModel: ManageAutocopyViewModel by viewModel()

    /**
     * Built on first use, taking the view model's currency at that moment; every page and handler
     * uses this one instance.
     */
    private val adapter by lazy {
        ManageAutocopyAdapter(createViewModel().currency)
    }

    /**
     * Each tab's custom view must be an AppCompatTextView for these casts to work.
     */
    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            setBoldText(tab.customView as AppCompatTextView)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            setRegularText(tab.customView as AppCompatTextView)
        }

        // Reselecting keeps the current bold style.
        override fun onTabReselected(tab: TabLayout.Tab) {}
    }
    // endregion

    // region ACTIONS BINDER
    override fun initViews() {
        hideBottomMenu()

        binding.viewPager.adapter = adapter

        // ViewPager2 keeps its pages in an inner RecyclerView
        val recyclerView = binding.viewPager.getChildAt(0)
        (recyclerView as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER

        binding.tabs.addOnTabSelectedListener(tabListener)
        // The mediator keeps the tab selection and the page position in sync.
        TabLayoutMediator(
            binding.tabs,
            binding.viewPager,
            ManageAutocopyTabConfiguration(this)
        ).attach()
    }

    override fun onDataBound() {
        binding.close.setOnClickListener(ScreenClickListener(this))

        // Opens trader details for the clicked user's userId.
        adapter.onItemClick = {
            navigateSafely(NavigateToTraderDetails(traderId = it.userId))
        }

        // Leaves a result for the invest screen, then closes the activity if there is nothing to
        // pop back to.
        adapter.onEmptyClick = {
            setBackStackResult(R.id.invest, OPEN_LEADERBOARD_KEY, true)
            finishActivityIfNoBackStack()
        }
    }
    // endregion

    // region LOAD DATA
    override fun loadData() {
        val autocopyResource = createViewModel().autocopyUsers

        autocopyResource.observe(viewLifecycleOwner, {
            // Reads the LiveData's current value instead of the lambda argument, so the casts
            // below depend on that value.
            when (autocopyResource.value) {
                is Resource.Loading -> {
                    // The list is emptied while loading so rows from an earlier load are not
                    // shown.
                    adapter.loading = true
                    adapter.autocopies = arrayListOf()
                    adapter.notifyDataSetChanged()
                }
                is Resource.Error -> {
                    // On error the previous list stays, and only the loading state is cleared.
                    adapter.loading = false
                    adapter.notifyDataSetChanged()
                    handleError((autocopyResource.value as Resource.Error<*>).exception)
                }
                is Resource.Success -> {
                    adapter.loading = false
                    adapter.autocopies =
                        (autocopyResource.value as Resource.Success<ArrayList<AutocopyUser>>).data
                    adapter.notifyDataSetChanged()
                }
                else -> Unit
            }
        })

        // If there is no previous entry, no reload listener is registered.
        findNavController().previousBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
            savedStateHandle.getLiveData<Boolean>("trader_updated")
                .observe(viewLifecycleOwner) { traderUpdated ->
                    if (traderUpdated != null) {
                        // A non-null flag means a trader changed, so the list is fetched again.
                        createViewModel().loadAutocopyUsers()
                        // Resetting the flag to null stops a repeat reload when the observer fires
                        // again, and the null check ignores that reset.
                        savedStateHandle.getLiveData<Boolean>("trader_updated").value =
                            null
                    }
                }
        }
    }
    // endregion

    override fun createViewModel() = viewModel

}
