/*
 * Hosts a two-page, non-swipeable pager with an exchange tab and a crypto wallet tab, opening on
 * the wallet tab and showing the selected tab's label in bold. A back-stack listener on the child
 * fragment manager keeps the latest TalveToFragment in cryptoHost. isReady uses it to reset that
 * host's progress bar, keyboard, search field and list scroll while the wallet page is showing. A
 * logout event from the activity-scoped MainViewModel selects the wallet tab again after 500 ms.
 */
package com.landarix.nagapay.presentation.main.crypto.root

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.talveto.TalveToFragment
import app.extensions.setBoldText
import app.extensions.setRegularText
import app.main.MainViewModel
import app.mainnav.NavReadyCheck
import app.trading.AssetOperationPagerAdapter
import app.ui.util.applySharedAxisXTransition
import app.ui.util.hideKeyboard
import app.ui.util.showBottomMenu
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.databinding.FragmentCryptoRootBinding

class CryptoRootFragment : BaseFragment(R.layout.fragment_crypto_root), NavReadyCheck {
    val binding by viewBinding(FragmentCryptoRootBinding::bind)
    /**
     * Stays null until the back-stack listener finds a TalveToFragment, so isReady skips the reset
     * until then.
     */
    var cryptoHost: TalveToFragment? = null
    private val viewModel by activityViewModels<MainViewModel>()

    init {
        applySharedAxisXTransition()
    }

    /**
     * Always reports ready; the reset only runs when page 1 is current and cryptoHost is set.
     */
    override fun isReady(): Boolean {
        if (binding.viewPager.currentItem == 1) {
            cryptoHost?.let { host ->
                host.binding.progressBar.setProgress(0f)
                val vm = host.accountsViewModel
                vm.hideKeyboard(vm.binding.searchField)
                vm.binding.accountsList.scrollToPosition(0)
            }
        }
        return true
    }

    override fun initViews() {
        showBottomMenu()

        binding.viewPager.adapter = AssetOperationPagerAdapter(this, 0)
        (binding.viewPager.getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
        // Swipes are disabled, so only tab taps change pages.
        binding.viewPager.isUserInputEnabled = false

        binding.tabs.addOnTabSelectedListener(tabListener)
        // Labels position 0 as exchange; position 1 and any higher position get the wallet label.
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, pos ->
            tab.setCustomView(R.layout.tab_exchange_rate_text)
            (tab.customView as TextView).setText(
                when (pos) {
                    0 -> R.string.header_exchange
                    1 -> R.string.wallet_crypto
                    else -> R.string.wallet_crypto
                },
            )
        }
            .attach()

        // Posted so it runs after the mediator has attached the tabs. Tab 1 is also set bold
        // directly, besides selecting it.
        binding.tabs.post {
            binding.tabs.getTabAt(1)?.select() //init tab selection
            setBoldText((binding.tabs.getTabAt(1)?.customView as AppCompatTextView))
        }
    }

    override fun onDataBound() {
        // cryptoHost is set only when the primary navigation fragment is a TalveToFragment;
        // otherwise it keeps its previous value.
        childFragmentManager.addOnBackStackChangedListener {
            // Only runs when the back stack has entries; popping to an empty stack leaves
            // cryptoHost unchanged.
            if (childFragmentManager.backStackEntryCount > 0)
                childFragmentManager.primaryNavigationFragment?.let {
                    if (it is TalveToFragment) {
                        cryptoHost = it
                    }
                }
        }
    }

    override fun loadData() {
        // If logoutEvent is null, no observer is added. Each emission selects the wallet tab 500
        // ms later.
        viewModel.logoutEvent?.observe(viewLifecycleOwner) {
            binding.tabs.postDelayed({
                binding.tabs.getTabAt(1)?.select()
            }, 500)
        }
    }

    /**
     * This property initializer runs while the fragment is constructed, so the listener already
     * exists when initViews registers it.
     */
    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {}
        override fun onTabUnselected(tab: TabLayout.Tab) {
            setRegularText(tab.customView as AppCompatTextView)
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            setBoldText(tab.customView as AppCompatTextView)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener that initViews added to this view's tabs.
        binding.tabs.removeOnTabSelectedListener(tabListener)
    }

}
