/*
 * Shows onboarding pages in a ViewPager2 with a linked tab indicator, and updates the back button
 * and the main button label as the page changes. The page callback is registered in initViews and
 * removed when the view lifecycle is destroyed. All three buttons use the OnBoardingClickListener
 * type and pass this fragment, and an integer tells them apart.
 */
package com.landarix.nagapay.presentation.auth.onboarding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseFragment
import app.extensions.lastPosition
import app.onboarding.OnBoardingClickListener
import app.onboarding.OnboardingAdapter
import app.onboarding.OnboardingBase
import app.ui.util.applySharedAxisXTransition
import app.ui.util.setVisibleOrInvisible
import com.google.android.material.tabs.TabLayoutMediator
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentOnboardingBinding
import com.landarix.nagapay.presentation.base.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnBoardingFragment : BaseFragment(R.layout.fragment_onboarding) {

    val binding: FragmentOnboardingBinding by viewBinding(FragmentOnboardingBinding::bind)
    val viewModel: OnboardingBase by viewModel()

    override fun createViewModel(): OnboardingBase = viewModel

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding.back.setVisibleOrInvisible(position != 0)
            // Example: with four pages, if lastPosition is 3, positions 0 and 3 show the
            // get-started label and 1 and 2 show next. The back button is hidden only on page 0.
            binding.getStarted.text = getText(
                when (position) {
                    0 -> R.string.onboarding_get_started
                    binding.viewPager.lastPosition -> R.string.onboarding_get_started
                    else -> R.string.onboarding_next
                }
            )
        }
    }

    init {
        applySharedAxisXTransition()
    }

    override fun initViews() {
        binding.viewPager.adapter = OnboardingAdapter()
        (binding.viewPager.getChildAt(0) as RecyclerView).overScrollMode =
            RecyclerView.OVER_SCROLL_NEVER
        // The empty tab lambda leaves the tabs without titles, so the tab layout only marks the
        // current position.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)

        // Unregisters the page callback when the view is destroyed, because the callback is a
        // fragment field that would otherwise stay attached to a destroyed view's pager.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                viewLifecycleOwner.lifecycle.removeObserver(this)
                binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
            }
        })
    }

    override fun onDataBound() {
        // The integer tells the listener which button was pressed: 0 for get started, 1 for skip
        // and 2 for back.
        binding.getStarted.setOnClickListener(OnBoardingClickListener(this, 0))
        binding.skip.setOnClickListener(OnBoardingClickListener(this, 1))
        binding.back.setOnClickListener(OnBoardingClickListener(this, 2))
    }

    override fun loadData() = Unit
}
