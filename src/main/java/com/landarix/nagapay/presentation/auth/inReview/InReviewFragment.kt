/*
 * Shows a waiting screen while an account is in review, polling the user on the main looper every
 * ten seconds until its status is ON_HOLD or ACTIVE. The first poll is scheduled in initViews only
 * when the retryUserCheck navigation argument is set. Later polls are rescheduled by the userState
 * observer after each successful fetch whose status is still pending. A statusEvents success asks
 * the shared AuthViewModel to check the popup status, and that result picks the next screen: the
 * main activity, which also finishes this one, or the ready-to-pay screen. Pending polls are
 * removed when the view is destroyed.
 */
package com.landarix.nagapay.presentation.auth.inReview

import android.os.Handler
import android.os.Looper
import androidx.activity.addCallback
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import app.inreview.InReviewFragmentArgs
import app.inreview.InReviewViewModel
import app.navigation2.AuthViewModel
import app.ui.progress.ProgressFragment
import app.ui.util.applySharedAxisXTransition
import app.ui.util.handleError
import app.ui.util.loadGifWithOptions
import app.ui.util.navigateSafely
import com.landarix.nagapay.R
import naga.api.Resource
import com.landarix.nagapay.databinding.FragmentInReviewBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.NagaPayStatus
import com.landarix.nagapay.presentation.entity.User
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import support.SupportClickListener
import app.inreview.refreshUser

class InReviewFragment : ProgressFragment(R.layout.fragment_in_review) {

    private val binding: FragmentInReviewBinding by viewBinding(FragmentInReviewBinding::bind)

    private val navArgs: InReviewFragmentArgs by navArgs()

    init {
        applySharedAxisXTransition()
    }

    /**
     * Obtained through Koin as an activity-shared view model, so the popup status it produces can
     * be observed here.
     */
    private val paymentViewModel: AuthViewModel by sharedViewModel()
    /**
     * Scoped to this fragment and also handed to the base class through createViewModel.
     */
    private val authViewModel: InReviewViewModel by viewModel()

    /**
     * Handler for automatic data refresh operation.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Task that will be used for re-fetching user data after certain amount of time passed.
     */
    private val autoRefreshTask = Runnable { authViewModel.refreshUser() }

    override fun createViewModel(): InReviewViewModel = authViewModel

    override fun initViews() {
        binding.image.loadGifWithOptions(R.drawable.anim_creating_account)

        if (navArgs.retryUserCheck) {
            // The 10000 ms delay means the first refresh runs ten seconds after the views are set
            // up, not immediately.
            mainHandler.postDelayed(autoRefreshTask, 10000)
        }
    }

    override fun onDataBound() {
        binding.contactSupportButton.setOnClickListener(SupportClickListener.IN_REVIEW_HELP)

        // Back press finishes the whole activity instead of returning to an earlier screen. The
        // callback is tied to the view lifecycle, so it goes away with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) { activity?.finish() }
    }

    override fun loadData() {
        authViewModel.userState.observe(viewLifecycleOwner, object : Observer<Resource<User>> {
            override fun onChanged(resource: Resource<User>) {
                // Reads the LiveData's current value rather than the callback argument. A null
                // value matches no branch and falls to the empty else.
                authViewModel.userState.value.let { state ->
                    when (state) {
                        is Resource.Loading -> {
                            // Passes false as the first setLoading argument, the same value
                            // statusEvents passes by name as showLoadingDialog.
                            setLoading(false)
                        }

                        is Resource.Error -> {
                            dismissProgress()
                            handleError(state.exception)
                        }

                        is Resource.Success -> {
                            dismissProgress()

                            // ON_HOLD and ACTIVE stop polling. Any other status schedules another
                            // refresh in ten seconds, so polling repeats until one of those two
                            // arrives or the view is destroyed.
                            if (state.data.nagaPayStatus == NagaPayStatus.ON_HOLD ||
                                state.data.nagaPayStatus == NagaPayStatus.ACTIVE
                            ) {
                                // Drops any refresh still queued, so no further poll runs.
                                mainHandler.removeCallbacks(autoRefreshTask)
                            } else {
                                mainHandler.postDelayed(autoRefreshTask, 10000)
                            }
                        }

                        else -> {}
                    }
                }
            }
        })

        authViewModel.statusEvents.observe(viewLifecycleOwner, object : Observer<Resource<Unit>> {
            override fun onChanged(resource: Resource<Unit>) {
                authViewModel.statusEvents.value.let { state ->
                    when (state) {
                        is Resource.Loading -> {
                            setLoading(showLoadingDialog = false)
                        }

                        is Resource.Error -> {
                            dismissProgress()
                            handleError(state.exception)
                        }

                        is Resource.Success -> {
                            dismissProgress()
                            // Only a successful status event starts the popup and locale check,
                            // and its outcome arrives through popupStatus below.
                            paymentViewModel.checkPopupStatusAndUpdateLocale(requireContext())
                        }

                        else -> {}
                    }
                }
            }
        })

        paymentViewModel.popupStatus.observe(viewLifecycleOwner, object : Observer<Resource<Boolean?>> {
            override fun onChanged(resource: Resource<Boolean?>) {
                paymentViewModel.popupStatus.value.let { state ->
                    when (state) {
                        is Resource.Loading -> {
                            // Unlike the two observers above, popup loading passes true.
                            setLoading(true)
                        }

                        is Resource.Error -> {
                            dismissProgress()
                            handleError(state.exception)
                        }

                        is Resource.Success -> {
                            dismissProgress()

                            // A true result opens the main activity and finishes the current one.
                            // A false result goes to the ready-to-pay screen and leaves the
                            // activity running.
                            if (state.data!!) {
                                navigateSafely(
                                    navDirections = ActionOnlyNavDirections(
                                        R.id.navigate_to_main_activity
                                    )
                                )

                                activity?.finish()
                            } else {
                                navigateSafely(
                                    navDirections = ActionOnlyNavDirections(
                                        R.id.navigate_to_ready_to_pay
                                    )
                                )
                            }
                        }

                        else -> {}
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Runs after super, so a queued refresh cannot fire once this view is gone.
        mainHandler.removeCallbacks(autoRefreshTask)
    }

    companion object {
        /** The delegated properties of this screen, as the decompiled click listeners read them. */
        @JvmField
        val delegatedProperties: Array<app.mapping.DelegatedProperty<*>> = emptyArray()
    }
}
