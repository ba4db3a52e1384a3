/*
 * Screen for a suspended user, showing an animated image and a support button. initViews runs
 * first and navigates to home when viewModel.isContisActive() is true, but the image and button
 * setup after that call still run. The view model is shared with the activity, so this check reads
 * state held at activity scope. onDataBound attaches the support handler to the white button, the
 * only one made visible.
 */
package com.landarix.nagapay.presentation.main.home.suspended

import androidx.fragment.app.activityViewModels
import androidx.navigation.ActionOnlyNavDirections
import app.base.BaseFragment
import app.main.MainViewModel
import app.ui.util.applySharedAxisXTransition
import app.ui.util.loadGifWithOptions
import app.ui.util.navigateSafely
import app.ui.util.setInvisible
import app.ui.util.setVisible
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentSuspendedUserBinding
import com.landarix.nagapay.presentation.base.viewBinding
import support.SupportClickListener

class SuspendedAccountFragment : BaseFragment(R.layout.fragment_suspended_user) {

    private val viewModel: MainViewModel by activityViewModels()
    private val binding: FragmentSuspendedUserBinding by viewBinding(FragmentSuspendedUserBinding::bind)

    init {
        // Set in init so the transition is in place before the fragment is first shown.
        applySharedAxisXTransition()
    }

    override fun createViewModel(): MainViewModel = viewModel

    override fun initViews() {
        if(viewModel.isContisActive())
            navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_home))
        binding.image.loadGifWithOptions(R.drawable.anim_couldnt_create_account)
        binding.contactSupportButtonWhite.setVisible()
        // Invisible rather than gone, so the black button still keeps its space in the layout.
        binding.contactSupportButtonBlack.setInvisible()
    }

    override fun loadData() = Unit

    override fun onDataBound() {
        binding.contactSupportButtonWhite.setOnClickListener(SupportClickListener.SUSPENDED_HELP)
    }

    companion object {
        /** The delegated properties of this screen, as support.SupportClickListener reads them. */
        @JvmField
        val bindingProperties: Array<app.mapping.DelegatedProperty<*>> = emptyArray()
    }
}
