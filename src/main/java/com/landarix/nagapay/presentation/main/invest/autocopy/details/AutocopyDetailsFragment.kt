/*
 * Shows one autocopy activity event in detail and sends the user on from it. The screen content
 * comes from the navigation arguments: initViews fills in the title, date and leader, plus a
 * colour scheme, description and action label chosen by event type. onDataBound attaches one
 * shared click listener class to five views. loadData observes two view-model resources as a
 * chain: a successful top-up popup state either starts loading a popup explanation or opens the
 * top-up explanation destination, and a loaded explanation URL opens the web top-up flow. Both
 * resources drive the shared loading indicator and error handling.
 */
package com.landarix.nagapay.presentation.main.invest.autocopy.details

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavArgsLazy
import app.base.launchResource
import app.extensions.formatDate
import app.toolbar.ToolbarFragment
import app.ui.util.applySharedElementTransition
import app.ui.util.getColor
import app.ui.util.getColorCompat
import app.ui.util.getString
import app.ui.util.handleError
import app.ui.util.loadImageUrl
import app.ui.util.navigateSafely
import app.ui.util.setGone
import app.ui.util.setNavigation
import app.ui.util.setVisible
import autocopy.AutocopyClickListener
import autocopy.AutocopyDetailsFragmentArgs
import app.mapping.DelegatedProperty
import autocopy.AutocopyDetailsViewModel
import autocopy.autologin as fetchPopupExplanation
import autocopy.NavigateToTraderDetails
import com.landarix.nagapay.R
import naga.api.Resource
import com.landarix.nagapay.databinding.FragmentAutocopyDetailsBinding
import ui.binding.ImageViewBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.ActivityFeedEventType
import com.landarix.nagapay.presentation.pay.PayBaseNavigation
import injection.resolveViewModel
import app.ui.util.DisplayUnits
import app.trading.showLoading
import app.trading.hideLoading

class AutocopyDetailsFragment : ToolbarFragment(R.layout.fragment_autocopy_details) {
    val binding: FragmentAutocopyDetailsBinding by this.viewBinding(FragmentAutocopyDetailsBinding::bind)
    /**
     * Read from the fragment's arguments bundle on first access; if the fragment has no arguments
     * this throws IllegalStateException, so any getArgs() call then fails.
     */
    private val navArgs: AutocopyDetailsFragmentArgs by NavArgsLazy(AutocopyDetailsFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    /**
     * This is a getter, not a stored value: each access binds an ImageViewBinding to the current
     * root view again, so it can only be read while the view exists.
     */
    private val transitionBinding: ImageViewBinding get() = ImageViewBinding.bind(binding.root)
    /**
     * Resolved once under a synchronized lazy, so every createViewModel() call returns the same
     * AutocopyDetailsViewModel, and the two observers in loadData watch fields of one instance.
     */
    private val viewModelDelegate: Lazy<AutocopyDetailsViewModel> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        resolveViewModel(this, null, AutocopyDetailsViewModel::class, null)
    }

    /**
     * Runs in the constructor, before any view exists, so the transition is set up when the
     * fragment enters; the shared image itself is named in initViews.
     */
    init {
        applySharedElementTransition()
    }

    override fun getToolbar(): Toolbar {
        // The toolbar comes from the included toolbar layout and is cast to the appcompat Toolbar
        // that ToolbarFragment returns.
        val toolbar = binding.toolbar.toolbar as Toolbar
        return toolbar
    }

    override fun initViews() {
        // The image gets the transition name handed over in the arguments, which lets the enter
        // transition pair it with the image on the previous screen.
        this.transitionBinding.imageView.transitionName = getArgs().transitionImage
        val image = binding.image
        val autocopy = getArgs().autocopy
        val requireActivity = requireActivity()
        // The placeholder is sized at 80 dp, converted to pixels against this activity.
        image.renderPlaceholder(autocopy, DisplayUnits.dpToPx(requireActivity, 80))
        binding.title.text = getArgs().autocopy.name
        // The event time is shown as a two-digit day, short month name, four-digit year and
        // 24-hour time.
        binding.date.text = getArgs().autocopy.eventTime.formatDate("dd MMM yyyy, HH:mm")
        binding.leaderName.text = getArgs().autocopy.leader.leaderUsername
        val leaderImage = binding.leaderImage
        leaderImage.loadImageUrl(
            getArgs().autocopy.leader.leaderImage,
            placeholderId = R.drawable.ic_bg_user_placeholder
        )
        // Each known event type sets its own tint, label, icon and action text. CLOSED and NONE
        // share the green closed look. Any other value leaves the layout defaults untouched.
        // MISSED and IGNORED are the only cases that show the description line, formatted with the
        // autocopy name.
        when (getArgs().autocopy.eventName) {
            ActivityFeedEventType.COPYING -> {
                binding.eventBackground.setBackgroundColor(getColorCompat(R.color.electric_blue_10))
                binding.event.text = binding.getString(R.string.autocopy_copied)
                binding.event.setTextColor(binding.getColor(R.color.electric_blue))
                // The icon goes on the left of the label; each 0 means no drawable on the top,
                // right or bottom.
                binding.event.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_copying, 0, 0, 0)
                val eventDescription = binding.eventDescription
                // Set gone rather than invisible, so the empty description takes no space for
                // copying events.
                eventDescription.setGone()
                binding.actionButton.text = getString(R.string.autocopy_details_check_investments)
            }
            ActivityFeedEventType.MISSED -> {
                binding.eventBackground.setBackgroundColor(getColorCompat(R.color.bright_red_10))
                binding.event.text = binding.getString(R.string.autocopy_missed)
                binding.event.setTextColor(binding.getColor(R.color.bright_red))
                binding.event.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_missed, 0, 0, 0)
                val eventDescription = binding.eventDescription
                eventDescription.setVisible()
                binding.eventDescription.setTextColor(getColorCompat(R.color.bright_red))
                binding.eventDescription.text =
                    getString(R.string.autocopy_details_missed_description, getArgs().autocopy.name)
                binding.actionButton.text = getString(R.string.autocopy_details_add_money)
            }
            ActivityFeedEventType.IGNORED -> {
                binding.eventBackground.setBackgroundColor(getColorCompat(R.color.orange_10))
                binding.event.text = binding.getString(R.string.autocopy_skipped)
                binding.event.setTextColor(binding.getColor(R.color.orange))
                binding.event.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_skipped, 0, 0, 0)
                val eventDescription = binding.eventDescription
                eventDescription.setVisible()
                binding.eventDescription.setTextColor(getColorCompat(R.color.orange))
                binding.eventDescription.text =
                    getString(R.string.autocopy_details_skipped_description, getArgs().autocopy.name)
                binding.actionButton.text = getString(R.string.autocopy_details_change_copying)
            }
            ActivityFeedEventType.CLOSED, ActivityFeedEventType.NONE -> {
                binding.eventBackground.setBackgroundColor(getColorCompat(R.color.brazil_green_10))
                binding.event.text = binding.getString(R.string.autocopy_closed)
                binding.event.setTextColor(binding.getColor(R.color.brazil_green))
                binding.event.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_closed, 0, 0, 0)
                val eventDescription = binding.eventDescription
                eventDescription.setGone()
                binding.actionButton.text = getString(R.string.autocopy_details_check_investments)
            }
            else -> {
            }
        }
    }

    override fun onDataBound() {
        // The same listener class serves all five views. The integer 0 to 4 tells it which view
        // was clicked, so these numbers must stay in step with how it handles them.
        binding.viewProfile.setOnClickListener(AutocopyClickListener(this, 0))
        binding.leaderName.setOnClickListener(AutocopyClickListener(this, 1))
        binding.leaderImage.setOnClickListener(AutocopyClickListener(this, 2))
        binding.actionButton.setOnClickListener(AutocopyClickListener(this, 3))
        binding.askQuestion.setOnClickListener(AutocopyClickListener(this, 4))
    }

    override fun loadData() {
        // Observed on viewLifecycleOwner, so updates stop when the view is destroyed, and a
        // recreated view registers fresh observers.
        val topupPopupState = createViewModel().topupPopupState
        topupPopupState.observe(viewLifecycleOwner, Observer { _ ->
            when (val resource = topupPopupState.value) {
                is Resource.Loading -> showLoading(true)
                is Resource.Error -> {
                    hideLoading()
                    handleError(resource.exception)
                }
                is Resource.Success -> {
                    hideLoading()
                    // True means the explanation is fetched first and the web top-up follows from
                    // the popupExplanation observer below; false opens the top-up explanation
                    // destination directly.
                    if (resource.data) {
                        val viewModel = createViewModel()
                        // launchResource runs the fetch with popupExplanation as its target
                        // resource, and the second observer handles that resource's Loading, Error
                        // and Success states.
                        viewModel.launchResource(viewModel.popupExplanation) { viewModel.fetchPopupExplanation() }
                    } else {
                        // This action-only direction carries no arguments to the explanation
                        // destination.
                        navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_top_up_explanation))
                    }
                }
                else -> Unit
            }
        })
        val popupExplanation = createViewModel().popupExplanation
        // Second half of the chain: a loaded URL is handed to the web top-up navigation.
        popupExplanation.observe(viewLifecycleOwner, Observer { _ ->
            when (val resource = popupExplanation.value) {
                is Resource.Loading -> showLoading(true)
                is Resource.Error -> {
                    hideLoading()
                    handleError(resource.exception)
                }
                is Resource.Success -> {
                    hideLoading()
                    val url = resource.data
                    setNavigation(PayBaseNavigation.WebTopUpTradingNavigation(url))
                }
                else -> Unit
            }
        })
    }

    /**
     * Public accessor for the lazily read arguments; initViews calls it repeatedly, and each call
     * returns the same cached args.
     */
    fun getArgs(): AutocopyDetailsFragmentArgs {
        return navArgs
    }

    override fun createViewModel(): AutocopyDetailsViewModel {
        return viewModelDelegate.value
    }

    /**
     * Opens trader details for the given id, going through navigateSafely like the other
     * navigations on this screen.
     */
    fun navigateToTraderDetails(traderId: String) {
        navigateSafely(NavigateToTraderDetails(traderId))
    }

    /** The name AutocopyClickListener (Java) calls it by. */
    fun navigateToTrader(traderId: String) = navigateToTraderDetails(traderId)

    companion object {
        /** The delegated properties of this screen, as the decompiled click listener reads them. */
        @JvmField
        val delegatedProperties: Array<DelegatedProperty<*>> = emptyArray()
    }
}
