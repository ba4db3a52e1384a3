/*
 * Screen built from fragment_account_upgraded that plays an animated image and resets the success
 * and error events on the activity-scoped MainViewModel. It also swallows back presses while its
 * view exists and passes start-button taps to a ScreenClickListener bound to this fragment.
 */
package com.landarix.nagapay.presentation.main.galneVan.accountUpgraded

import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import app.main.MainViewModel
import app.ui.navigation.ScreenClickListener
import app.ui.util.applySharedAxisXTransition
import app.ui.util.loadGifWithOptions
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentAccountUpgradedBinding
import com.landarix.nagapay.presentation.base.viewBinding

class AccountUpgradedFragment :
    BaseFragment(R.layout.fragment_account_upgraded) {

    private val binding: FragmentAccountUpgradedBinding by viewBinding(ViewBinder)
    /**
     * Scoped to the host activity, so the events reset here are the same instances every fragment
     * in that activity reads.
     */
    private val viewModel: MainViewModel by activityViewModels()

    init {
        applySharedAxisXTransition()
    }

    override fun initViews() {
        binding.image.loadGifWithOptions(
            R.drawable.anim_account_upgraded,
        )
        // Setting both to null when views are set up keeps a value left by an earlier screen from
        // staying pending in the shared view model.
        viewModel.successEvent.value = null
        viewModel.errorEvent.value = null
    }

    override fun loadData() = Unit

    /**
     * The back callback is tied to viewLifecycleOwner, so it is removed when this fragment's view
     * is destroyed and stops blocking back presses after that.
     */
    override fun onDataBound() {
        // Consume back presses so the user cannot leave this screen with the back button.
        requireActivity().onBackPressedDispatcher
            .addCallback(
                viewLifecycleOwner,
                onBackPressed = {},
            )

        binding.startButton.setOnClickListener(ScreenClickListener(this))
    }

    private object ViewBinder : (View) -> FragmentAccountUpgradedBinding {
        override fun invoke(p1: View) = FragmentAccountUpgradedBinding.bind(p1)
    }
}
