/*
 * Shows one card's details screen, where a MotionLayout moves between a collapsed state and either
 * an extended card menu or an extended transactions list, each held in a child fragment. The id of
 * the state the layout last settled on is kept in menuState. Back handling, isReady and initViews
 * read it to collapse or restore the layout. The card's status from the navigation arguments picks
 * which card face is drawn. Freeze/unfreeze and virtual CVV requests go through the view model,
 * and their Resource results drive progress, error display and card view updates.
 */
package com.landarix.nagapay.presentation.main.home.cardDetails

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.fragment.app.commit
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.carddetails.CardDetailsFragmentArgs
import app.carddetails.CardDetailsViewModel
import app.carddetails.freezeUnfreezeCard
import app.carddetails.getVirtualCardCVV
import app.cardmenu.CardMenuFragmentArgs
import app.cardtransaction.CardTransactionsFragmentArgs
import app.mainnav.NavReadyCheck
import app.toolbar.ToolbarFragment
import app.ui.util.applySharedAxisXTransition
import app.ui.util.copyToClipboard
import app.ui.util.getSavedStateLiveData
import app.ui.util.finishActivityIfNoBackStack as handleBackNavigation
import app.ui.util.navigateSafely
import app.ui.util.setBackStackResult
import app.ui.util.setInvisible
import app.ui.util.setSoftInputMode
import app.ui.util.setVisible
import app.ui.util.showBottomMenu
import app.ui.util.handleError as showError
import app.ui.util.startPostponedTransitionWhenReady
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentCardDetailsBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.Card
import com.landarix.nagapay.presentation.entity.CardStatus
import com.landarix.nagapay.presentation.main.home.cardMenu.CardMenuFragment
import com.landarix.nagapay.presentation.main.home.cardTransaction.CardTransactionsFragment
import com.landarix.nagapay.presentation.ui.BottomNotificationView
import naga.api.Resource
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable

class CardDetailsFragment : ToolbarFragment(R.layout.fragment_card_details), NavReadyCheck {

    private val binding by viewBinding(FragmentCardDetailsBinding::bind)
    /**
     * Injected by Koin; createViewModel hands the base class this same instance.
     */
    val viewModel: CardDetailsViewModel by viewModel()

    override fun createViewModel() = viewModel
    val args by navArgs<CardDetailsFragmentArgs>()

    /**
     * Holds the constraint-set id the MotionLayout last completed at, and starts at base_menu so a
     * fresh screen opens collapsed. As a fragment field it outlives the view, so initViews can
     * restore the same state when the view is rebuilt.
     */
    private var menuState = R.id.base_menu

    /**
     * Collapses whatever panel is open and returns false only when the layout was already at
     * base_menu. For example, from transactions_extended it switches to transactionsMotion first,
     * so transitionToStart plays that transition backwards, and it returns true.
     */
    override fun isReady(): Boolean {
        if (menuState == R.id.transactions_extended) {
            binding.motionLayout.setTransition(R.id.transactionsMotion)
        }
        binding.motionLayout.transitionToStart()
        return menuState != R.id.base_menu
    }

    /**
     * Built once, on first use. The "card" argument is put into the bundle by hand: as a
     * Parcelable if Card implements it, otherwise as a Serializable. It throws if Card implements
     * neither.
     */
    private val menuFragment: CardMenuFragment by lazy {
        CardMenuFragment().apply {
            val menuArgs = CardMenuFragmentArgs(this@CardDetailsFragment.args.card)
            arguments = Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(Card::class.java)) {
                    putParcelable("card", menuArgs.card as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(Card::class.java)) {
                        throw UnsupportedOperationException(
                            Card::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    putSerializable("card", menuArgs.card as Serializable)
                }
            }
            // From base_menu the transactions panel is raised through transactionsMotion. From any
            // other state the layout animates straight from menu_extended to
            // transactions_extended.
            onClose = {
                if (menuState == R.id.base_menu) {
                    this@CardDetailsFragment.binding.motionLayout.setTransition(R.id.transactionsMotion)
                } else {
                    this@CardDetailsFragment.binding.motionLayout.setTransition(
                        R.id.menu_extended,
                        R.id.transactions_extended
                    )
                }
                this@CardDetailsFragment.binding.motionLayout.transitionToEnd()
            }
        }
    }

    /**
     * Search raises the transactions panel. Statistic plays the current transition back to its
     * start. Top-up is delegated to TopUpAction with both fragments.
     */
    private val transactionsFragment: CardTransactionsFragment by lazy {
        CardTransactionsFragment().apply {
            arguments = CardTransactionsFragmentArgs(this@CardDetailsFragment.args.card).toBundle()
            onSearchClick = {
                this@CardDetailsFragment.binding.motionLayout.setTransition(R.id.transactionsMotion)
                this@CardDetailsFragment.binding.motionLayout.transitionToEnd()
            }
            onTopUpClick = TopUpAction(this, this@CardDetailsFragment)
            onStatisticClick = { this@CardDetailsFragment.binding.motionLayout.transitionToStart() }
        }
    }

    /**
     * Set at construction, before any view exists.
     */
    init {
        applySharedAxisXTransition()
    }

    override fun initViews() {
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        showBottomMenu()
        startPostponedTransitionWhenReady()
        // The notification starts invisible and is made invisible again whenever its hidden
        // listener fires.
        binding.root.findViewById<BottomNotificationView>(R.id.bottomNotification).apply {
            setInvisible()
            onHiddenListener = { setInvisible() }
        }
        binding.card.setCardMode(true)
        binding.motionLayout.setTouchableViews(binding.menuContainer)
        // At least as tall as its scrolling view, so the raised Transactions box fills it in every measure, never 0 first.
        binding.motionLayout.let { motion -> (motion.parent as View).addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ -> motion.minHeight = v.height } }
        // replace rather than add, so running initViews again does not stack a second copy of a
        // child fragment into its container.
        childFragmentManager.commit { replace(R.id.menuContainer, menuFragment) }
        childFragmentManager.commit { replace(R.id.transactionsContainer, transactionsFragment) }

        // Rebuilds the layout from menuState. For the extended states, setting progress to 1 puts
        // the layout at the transition's end at once instead of waiting for an animation.
        when (menuState) {
            R.id.base_menu -> {
                binding.motionLayout.setTransition(R.id.menuMotion)
                binding.motionLayout.setProgress(0f)
            }
            R.id.menu_extended -> {
                binding.motionLayout.setTransition(R.id.menuMotion)
                binding.motionLayout.transitionToEnd()
                binding.motionLayout.progress = 1f
            }
            R.id.transactions_extended -> {
                binding.motionLayout.setTransition(R.id.transactionsMotion)
                binding.motionLayout.transitionToEnd()
                binding.motionLayout.progress = 1f
            }
        }

        // Blocked, none, lost and canceled cards share the blocked face. Normal and frozen cards
        // are scaled. Any other status inflates nothing before setCard runs.
        when (args.card.status) {
            CardStatus.DELIVERY -> binding.card.inflateDeliveryCard()
            CardStatus.BLOCKED, CardStatus.NONE, CardStatus.LOST, CardStatus.CANCELED -> binding.card.inflateBlockedCard()
            CardStatus.NORMAL, CardStatus.FROZEN -> binding.card.applyCardScale()
            else -> Unit
        }
        binding.card.setCard(args.card)

        // A frozen card gets its freeze overlay as soon as it is first shown.
        if (args.card.status == CardStatus.FROZEN) {
            binding.card.showFreezeOverlay(false)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onDataBound() {
        // Bound to the view lifecycle. At base_menu back leaves the screen; otherwise it only
        // collapses the open panel through isReady, whose return value is ignored here.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (menuState == R.id.base_menu) {
                handleBackNavigation()
            } else {
                isReady()
            }
        }
        // Each copy shows the bottom notification, which hides itself again through the listener
        // set in initViews.
        binding.card.copyTextListener = { text ->
            binding.root.findViewById<View>(R.id.bottomNotification).setVisible()
            copyToClipboard(text)
        }

        // Physical cards navigate to a separate CVV screen. Virtual cards fetch the CVV through
        // the view model, and the value arrives in the virtualCvvResult observer in loadData.
        binding.card.cvvCardListener = {
            if (args.card.isPhysicalCard) navigateSafely(
                ActionOnlyNavDirections(R.id.navigate_to_cvv)
            ) else viewModel.execute(
                viewModel.virtualCvvResult,
                block = { viewModel.getVirtualCardCVV() }
            )
        }

        // The completed callback is the only place menuState changes, so it always names a state
        // the layout actually reached.
        binding.motionLayout.setTransitionListener(object : TransitionAdapter() {
            override fun onTransitionCompleted(layout: MotionLayout, currentId: Int) {
                menuState = currentId
                // A wrap_content MotionLayout measures a frame behind: measure it again at its end state, so
                // the raised box leaves no room to scroll it under the toolbar.
                layout.post(layout::requestLayout)
            }

            override fun onTransitionChange(layout: MotionLayout, startId: Int, endId: Int, progress: Float) {
            }

            override fun onTransitionStarted(layout: MotionLayout, startId: Int, endId: Int) {
            }
        })
    }

    override fun loadData() {
        // Any non-null value posted under this key by another screen triggers one freeze/unfreeze
        // call. The key is then cleared to null, so a re-attached observer does not receive the
        // old value and fire the call again.
        findNavController().currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
            savedStateHandle.getLiveData<Boolean>("request_freeze_card_action")
                .observe(viewLifecycleOwner) {
                    it?.let {
                        viewModel.execute(
                            viewModel.freezeResult,
                            block = { viewModel.freezeUnfreezeCard() }
                        )
                        savedStateHandle.getLiveData<Boolean>("request_freeze_card_action").value = null
                    }
                }
        }

        // Marks the card active by changing the status on args.card itself, then resets the card
        // view and redraws it with the scaled face.
        getSavedStateLiveData<Unit>("action_activation_card")?.observe(viewLifecycleOwner) {
            args.card.status = CardStatus.NORMAL
            binding.card.reset()
            binding.card.setCard(args.card)
            binding.card.applyCardScale()
        }

        // Loading shows progress. Error shows the exception and posts the card view's current
        // frozen flag back to the cardDetails entry under "request_update_freeze_card". Success
        // picks updateFreezeOverlay or showFreezeOverlay from that same flag.
        viewModel.freezeResult.observe(viewLifecycleOwner) { result ->
            when (viewModel.freezeResult.value) {
                is Resource.Loading -> setLoading(true)
                is Resource.Error -> {
                    dismissProgress()
                    showError((viewModel.freezeResult.value as Resource.Error<Unit>).exception)
                    setBackStackResult(
                        R.id.cardDetails,
                        "request_update_freeze_card",
                        binding.card.frozen
                    )
                }
                null -> Unit
                is Resource.Success<Unit> -> {
                    dismissProgress()
                    if (binding.card.frozen) binding.card.updateFreezeOverlay(true)
                    else binding.card.showFreezeOverlay(true)
                }
            }
        }

        // Follows the same Loading/Error/Success pattern as freezeResult. On success the fetched
        // CVV string is handed to the card view.
        viewModel.virtualCvvResult.observe(viewLifecycleOwner) { result ->
            when (viewModel.virtualCvvResult.value) {
                is Resource.Loading -> setLoading(true)
                is Resource.Error -> {
                    dismissProgress()
                    showError((viewModel.virtualCvvResult.value as Resource.Error<String>).exception)
                }
                null -> Unit
                is Resource.Success<String> -> {
                    dismissProgress()
                    binding.card.setCVV(
                        (viewModel.virtualCvvResult.value as Resource.Success<String>).data
                    )
                }
            }
        }
    }

    /**
     * The title depends on whether the card is physical; the inner toolbar of the binding is what
     * gets returned.
     */
    override fun getToolbar(): Toolbar = binding.toolbar.apply {
        toolbarTitle.setText(
            if (args.card.isPhysicalCard) R.string.card_details_physical_card
            else R.string.card_details_virtual_card
        )
    }.toolbar
}
