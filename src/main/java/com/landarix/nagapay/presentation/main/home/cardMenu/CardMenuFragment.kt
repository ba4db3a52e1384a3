/*
 * Shows the settings menu for one card taken from the navigation arguments. Cards still in
 * delivery get an activation panel; all others get a settings panel with freeze switch,
 * transactions, PIN and support rows. Each panel is inflated from a view stub, and its children
 * are looked up by hand and wrapped in a binding, with an exception naming any absent child.
 * loadData reacts to values delivered under saved-state keys: activation swaps in the settings
 * panel, a CVV asks the view model for the PIN, and a boolean sets the freeze switch. The PIN
 * request result either opens the PIN screen or redirects to CVV entry.
 */
package com.landarix.nagapay.presentation.main.home.cardMenu

import android.annotation.SuppressLint
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.navigation.fragment.navArgs

import com.google.android.material.textview.MaterialTextView
import com.landarix.nagapay.R
import naga.api.Resource
import com.landarix.nagapay.data.net.RetrofitException
import com.landarix.nagapay.databinding.FragmentCardMenuBinding
import ui.binding.SwitchRowBinding
import ui.binding.ToolbarBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.Card
import com.landarix.nagapay.presentation.entity.CardStatus
import com.landarix.nagapay.presentation.main.home.cardMenu.enterCVV.EnterCVVFragmentType

import cardmenu.CardMenuClickListener
import app.cardmenu.CardMenuFragmentArgs
import app.cardmenu.CardMenuViewModel
import app.carddetails.NavigateToEnterCvvAction
import app.carddetails.NavigateToPinCodeAction
import app.country.callback.ItemClickListener
import app.ui.progress.ProgressFragment
import app.ui.support.IntercomClickListener
import app.ui.util.getSavedStateLiveData
import app.ui.util.getString
import app.ui.util.handleError
import app.ui.util.navigateSafely
import app.ui.util.setCurrentBackStackResult
import app.ui.util.setGone
import app.ui.util.setVisible
import choosePlan.MfaSwitchChangeListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.viewbinding.ViewBindings

class CardMenuFragment : ProgressFragment(R.layout.fragment_card_menu) {

    val binding by viewBinding(FragmentCardMenuBinding::bind)

    val viewModel: CardMenuViewModel by viewModel()


    /**
     * Supplies the Koin-injected view model through ProgressFragment's createViewModel hook.
     */
    override fun createViewModel() = viewModel

    val args by navArgs<CardMenuFragmentArgs>()

    var onClose: () -> Unit = {}

    /**
     * Set only by bindFreezeSection, so it stays null while just the activation panel is shown.
     */
    private var freezeBinding: SwitchRowBinding? = null

    override fun loadData() {
        // Once activation is reported, the card is marked NORMAL and the settings panel replaces
        // the activation panel.
        getSavedStateLiveData<Unit>("action_activation_card")?.observe(viewLifecycleOwner) {
            args.card.status = CardStatus.NORMAL
            bindFreezeSection(args.card)
        }
        // The received CVV is passed to the view model to request the PIN.
        getSavedStateLiveData<String>("action_check_cvv")?.observe(viewLifecycleOwner) { cvv ->
            viewModel.askForPin(cvv)
        }
        getSavedStateLiveData<Boolean>("request_update_freeze_card")?.observe(viewLifecycleOwner) {
            // The safe call makes this a no-op until bindFreezeSection has created the switch, for
            // example while a delivery card still shows the activation panel.
            freezeBinding?.toggleSwitch?.isChecked = it
        }
        val pinResult = viewModel.pinResult
        pinResult.observe(viewLifecycleOwner) {
            when (val resource = pinResult.value) {
                is Resource.Loading -> setLoading(false)
                // A null value means there is no result yet, so nothing is done.
                null -> Unit
                is Resource.Error -> {
                    val error = resource.error
                    // Progress is dismissed before either branch, so it does not stay up after a
                    // failure.
                    dismissProgress()
                    // Only an HTTP error carrying this exact server error code is redirected to
                    // CVV entry in CHECK_CVV mode for this card. Any other error type or code goes
                    // to the shared handleError.
                    if (error is RetrofitException.HttpRetrofitException && error.errorResponse.errorCode == "2947") {
                        navigateSafely(
                            NavigateToEnterCvvAction(
                                EnterCVVFragmentType.CHECK_CVV,
                                args.card
                            )
                        )
                    } else {
                        handleError(error)
                    }
                }

                is Resource.Success -> {
                    val pin = resource.data
                    dismissProgress()
                    // The PIN screen gets the PIN, the card number's last four characters and the
                    // virtual flag. For example, "4111111111111111" yields "1111", and a number
                    // shorter than four characters is passed whole.
                    navigateSafely(
                        NavigateToPinCodeAction(
                            pin, args.card.number.takeLast(4), args.card.isVirtualCard
                        )
                    )
                }
            }
        }
    }

    override fun initViews() {
        // Only a DELIVERY status shows the activation panel; every other status goes to
        // bindFreezeSection.
        if (args.card.status == CardStatus.DELIVERY) {
            val card = args.card
            // Because of as?, a cardSettings view that is absent or is not a ConstraintLayout is
            // simply left alone.
            val view = binding.rootLayout.findViewById<View>(R.id.cardSettings) as? ConstraintLayout
            view?.setGone()
            // Inflating the stub adds the activation views under rootLayout, so the lookups below
            // search from that root.
            binding.stubOne.inflate()
            val root = binding.rootLayout
            // Look up the inflated activation views; the first missing one is reported
            var missingId = R.id.activateButton
            // missingId is advanced before each lookup. When a lookup returns null, the labelled
            // block exits with null and the exception names that view; for example, a missing
            // cardActivationTitle reports that resource name.
            val rowBinding = run findViews@{
                val activateButton = ViewBindings.findChildViewById<View>(root, R.id.activateButton) as AppCompatButton?
                    ?: return@findViews null
                missingId = R.id.cardActivationNumber
                val cardActivationNumber = ViewBindings.findChildViewById<View>(root, R.id.cardActivationNumber) as AppCompatTextView?
                    ?: return@findViews null
                missingId = R.id.cardActivationNumberValue
                val cardActivationNumberValue = ViewBindings.findChildViewById<View>(root, R.id.cardActivationNumberValue) as AppCompatTextView?
                    ?: return@findViews null
                missingId = R.id.cardActivationTitle
                val cardActivationTitle = ViewBindings.findChildViewById<View>(root, R.id.cardActivationTitle) as AppCompatTextView?
                    ?: return@findViews null
                ToolbarBinding(root, activateButton, cardActivationNumber, cardActivationNumberValue, cardActivationTitle)
            } ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(missingId)
            )
            rowBinding.rootLayout.setVisible()
            rowBinding.toolbarTitle.apply {
                text = when {
                    // Falls back to a not-available message when the tracking number is empty.
                    card.trackingNumber.isNotEmpty() -> card.trackingNumber
                    else -> rowBinding.getString(R.string.card_activation_tracking_number_not_available)
                }
                // A resource id of 0 means no drawable, so the right-hand copy icon appears only
                // when there is a tracking number.
                setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    when {
                        card.trackingNumber.isNotEmpty() -> R.drawable.ic_copy
                        else -> 0
                    },
                    0
                )
                setOnClickListener(
                    ItemClickListener(
                        this@CardMenuFragment,
                        rowBinding
                    )
                )
            }
            (rowBinding.toolbarView as View).setOnClickListener(
                CardMenuClickListener(
                    this@CardMenuFragment,
                    0
                )
            )
            // Inside this branch the status is DELIVERY, so this always publishes false under the
            // same key that loadData observes for the freeze switch.
            setCurrentBackStackResult(
                "request_update_freeze_card",
                args.card.status == CardStatus.FROZEN
            )
        } else {
            // Other statuses show the settings panel at once and publish whether the card is
            // FROZEN, e.g. true for a frozen card.
            bindFreezeSection(args.card)
            setCurrentBackStackResult(
                "request_update_freeze_card",
                args.card.status == CardStatus.FROZEN
            )
        }
    }

    /**
     * Hides the activation panel if present, inflates the settings panel and wires its rows for
     * the given card, then keeps the binding in freezeBinding. It is called from initViews for
     * non-delivery cards and from the activation observer in loadData.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun bindFreezeSection(card: Card) {
        // Hiding cardActivation removes the activation panel when this runs after a delivery card
        // has been activated.
        val view = binding.rootLayout.findViewById<View>(R.id.cardActivation) as? ConstraintLayout
        view?.setGone()
        binding.stubTwo.inflate()
        val root = binding.rootLayout
        // Look up the inflated settings views; the first missing one is reported
        var missingId = R.id.freezeGroup
        // Uses the same pattern as initViews, so the exception names the first absent child, e.g.
        // txTitle if only that one is missing.
        val rowBinding = run findViews@{
            val freezeGroup = ViewBindings.findChildViewById<View>(root, R.id.freezeGroup) as Group?
                ?: return@findViews null
            missingId = R.id.freezeHint
            val freezeHint = ViewBindings.findChildViewById<View>(root, R.id.freezeHint) as MaterialTextView?
                ?: return@findViews null
            missingId = R.id.freezeIcon
            val freezeIcon = ViewBindings.findChildViewById<View>(root, R.id.freezeIcon) as AppCompatImageView?
                ?: return@findViews null
            missingId = R.id.freezeSwitch
            val freezeSwitch = ViewBindings.findChildViewById<View>(root, R.id.freezeSwitch) as SwitchCompat?
                ?: return@findViews null
            missingId = R.id.freezeTitle
            val freezeTitle = ViewBindings.findChildViewById<View>(root, R.id.freezeTitle) as MaterialTextView?
                ?: return@findViews null
            missingId = R.id.pin
            val pin = ViewBindings.findChildViewById<View>(root, R.id.pin) as View?
                ?: return@findViews null
            missingId = R.id.pinGroup
            val pinGroup = ViewBindings.findChildViewById<View>(root, R.id.pinGroup) as Group?
                ?: return@findViews null
            missingId = R.id.pinIcon
            val pinIcon = ViewBindings.findChildViewById<View>(root, R.id.pinIcon) as AppCompatImageView?
                ?: return@findViews null
            missingId = R.id.pinSubtitle
            val pinSubtitle = ViewBindings.findChildViewById<View>(root, R.id.pinSubtitle) as MaterialTextView?
                ?: return@findViews null
            missingId = R.id.pinTitle
            val pinTitle = ViewBindings.findChildViewById<View>(root, R.id.pinTitle) as MaterialTextView?
                ?: return@findViews null
            missingId = R.id.support
            val support = ViewBindings.findChildViewById<View>(root, R.id.support) as View?
                ?: return@findViews null
            missingId = R.id.supportGroup
            val supportGroup = ViewBindings.findChildViewById<View>(root, R.id.supportGroup) as Group?
                ?: return@findViews null
            missingId = R.id.supportIcon
            val supportIcon = ViewBindings.findChildViewById<View>(root, R.id.supportIcon) as AppCompatImageView?
                ?: return@findViews null
            missingId = R.id.supportSubtitle
            val supportSubtitle = ViewBindings.findChildViewById<View>(root, R.id.supportSubtitle) as MaterialTextView?
                ?: return@findViews null
            missingId = R.id.supportTitle
            val supportTitle = ViewBindings.findChildViewById<View>(root, R.id.supportTitle) as MaterialTextView?
                ?: return@findViews null
            missingId = R.id.tx
            val tx = ViewBindings.findChildViewById<View>(root, R.id.tx) as View?
                ?: return@findViews null
            missingId = R.id.txGroup
            val txGroup = ViewBindings.findChildViewById<View>(root, R.id.txGroup) as Group?
                ?: return@findViews null
            missingId = R.id.txIcon
            val txIcon = ViewBindings.findChildViewById<View>(root, R.id.txIcon) as AppCompatImageView?
                ?: return@findViews null
            missingId = R.id.txSubtitle
            val txSubtitle = ViewBindings.findChildViewById<View>(root, R.id.txSubtitle) as MaterialTextView?
                ?: return@findViews null
            missingId = R.id.txTitle
            val txTitle = ViewBindings.findChildViewById<View>(root, R.id.txTitle) as MaterialTextView?
                ?: return@findViews null
            SwitchRowBinding(
                root, freezeGroup, freezeHint, freezeIcon, freezeSwitch, freezeTitle,
                pin, pinGroup, pinIcon, pinSubtitle, pinTitle,
                support, supportGroup, supportIcon, supportSubtitle, supportTitle,
                tx, txGroup, txIcon, txSubtitle, txTitle
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(missingId)
        )
        rowBinding.root.setVisible()
        // Changes to the freeze switch are passed to MfaSwitchChangeListener, bound to this
        // fragment.
        rowBinding.toggleSwitch.setOnCheckedChangeListener(
            MfaSwitchChangeListener(
                this@CardMenuFragment
            )
        )
        rowBinding.tx.setOnClickListener(
            CardMenuClickListener(
                this@CardMenuFragment,
                1
            )
        )
        // The PIN row's listener receives the card passed to this method together with the
        // fragment.
        rowBinding.pin.setOnClickListener(ItemClickListener(card, this@CardMenuFragment))
        rowBinding.support.setOnClickListener(IntercomClickListener.CARD_MENU)
        // Blocked cards keep only the support row; the freeze, transactions and PIN groups are
        // hidden.
        if (card.isBlocked) {
            rowBinding.freezeGroup.setGone()
            rowBinding.txGroup.setGone()
            rowBinding.pinGroup.setGone()
        }
        // Kept so the request_update_freeze_card observer can later set the switch state.
        freezeBinding = rowBinding
    }
}
