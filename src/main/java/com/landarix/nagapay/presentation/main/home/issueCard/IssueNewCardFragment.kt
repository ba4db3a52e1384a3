/*
 * Screen for requesting a new card that shows the current user's name and address as read-only
 * fields beside a country field. The ToolbarFragment hooks set the toolbar title, the soft-input
 * mode and the continue button's click listener. loadData wires three LiveData observers: the user
 * profile, the country list and the reissue request result. A successful request writes a
 * back-stack result and leaves the screen.
 */
package com.landarix.nagapay.presentation.main.home.issueCard

import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.databinding.FragmentIssueNewCardBinding
import app.issuecard.IssueNewCardViewModel
import app.ui.navigation.ScreenClickListener
import naga.api.Resource
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.toolbar.ToolbarFragment
import app.ui.util.applySharedAxisXTransition
import app.ui.util.handleError
import app.ui.util.navigateUpOrDeepLink
import app.ui.util.setPreviousBackStackResult
import app.ui.util.setSoftInputMode
import app.ui.util.setVisibleOrGone
import app.extensions.setCountry

class IssueNewCardFragment : ToolbarFragment(R.layout.fragment_issue_new_card) {
    private val binding by viewBinding(Binder)
    private val viewModel: IssueNewCardViewModel by viewModel()

    override fun createViewModel(): IssueNewCardViewModel = viewModel

    /**
     * Run in init so the shared-axis X transition is applied when the fragment is constructed.
     */
    init {
        applySharedAxisXTransition()
    }

    /**
     * Sets the title on the included toolbar layout and returns its inner Toolbar view.
     */
    override fun getToolbar(): Toolbar = binding.toolbar.run {
        titleText.setText(R.string.issue_card)
        toolbar
    }

    override fun initViews() {
        // Pan mode is used only while this view exists; onDestroyView switches back to resize
        // mode.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        with(binding) {
            // Every address and name field is display-only; its value comes from the current user
            // in loadData.
            fullName.editText.isEnabled = false
            address.editText.isEnabled = false
            addressCountry.isEnabled = false
            address2.editText.isEnabled = false
            addressCity.editText.isEnabled = false
            addressZip.editText.isEnabled = false
        }
    }

    override fun onDataBound() {
        binding.continueButton.setOnClickListener(ScreenClickListener(this))
    }

    override fun loadData() {
        // With a null currentUser no observer is registered, so the fields keep their layout
        // defaults.
        viewModel.currentUser?.observe(viewLifecycleOwner) { user ->
            with(binding) {
                fullName.text = user.fullname
                address.text = user.address.streetOne
                address2.text = user.address.streetTwo
                // The second street line is hidden when empty, so a user with only streetOne sees
                // a single address row.
                address2.setVisibleOrGone(user.address.streetTwo.isNotEmpty())
                addressZip.text = user.address.zip
                addressCity.text = user.address.city
            }
        }
        // The country list fills the disabled country field; errors close the progress indicator
        // and are passed to handleError.
        viewModel.countries.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Loading -> setLoading(false)
                is Resource.Error -> {
                    dismissProgress()
                    handleError(result.error)
                }
                is Resource.Success -> {
                    dismissProgress()
                    binding.addressCountry.setCountry(result.data)
                }
            }
        }
        viewModel.reissueResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Loading -> setLoading(true)
                is Resource.Error -> {
                    dismissProgress()
                    handleError(result.error)
                }
                is Resource.Success -> {
                    dismissProgress()
                    // Stores true under "request_issued" so the previous destination can see that
                    // the request succeeded before this screen is popped.
                    setPreviousBackStackResult("request_issued", true)
                    navigateUpOrDeepLink()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores resize mode so the pan setting made in initViews does not carry over to the
        // next screen.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * Stateless function object passed to viewBinding to bind the inflated root view to its
     * generated binding.
     */
    private object Binder : (View) -> FragmentIssueNewCardBinding {
        override fun invoke(view: View): FragmentIssueNewCardBinding =
            FragmentIssueNewCardBinding.bind(view)
    }
}
