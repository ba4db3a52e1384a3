/*
 * Shows a PIN entry screen whose texts and submit action depend on the type passed in the
 * navigation arguments. The continue button is enabled only while the pin view reports complete
 * entry. For card activation, submit runs the view model call into resultState, and the observer
 * set up in loadData handles loading, error and success. For a CVV check, the entered pin goes
 * straight back to the previous back stack entry with no view model call. Both success paths end
 * with finishActivityIfNoBackStack.
 */
package com.landarix.nagapay.presentation.main.home.cardMenu.enterCVV

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.navArgs
import com.landarix.nagapay.R
import naga.api.Resource
import com.landarix.nagapay.databinding.FragmentEnterCvvBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.main.home.cardMenu.enterCVV.EnterCVVFragmentType.ACTIVATE_CARD
import com.landarix.nagapay.presentation.main.home.cardMenu.enterCVV.EnterCVVFragmentType.CHECK_CVV
import app.toolbar.ToolbarFragment
import entercvv.EnterCVVFragmentArgs
import entercvv.EnterCVVViewModel
import app.ui.util.applySharedAxisXTransition
import app.ui.util.finishActivityIfNoBackStack
import app.ui.util.handleError
import app.ui.util.loadGifWithOptions
import app.ui.util.setPreviousBackStackResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnterCVVFragment: ToolbarFragment(R.layout.fragment_enter_cvv) {

    init { applySharedAxisXTransition() }

    val binding by viewBinding(BindingFunction)

    val viewModel: EnterCVVViewModel by viewModel()


    override fun createViewModel() = viewModel
    /**
     * The type and the card are read lazily from these navigation arguments when first used.
     */
    private val args by navArgs<EnterCVVFragmentArgs>()

    override fun initViews() {
        binding.image.loadGifWithOptions(R.drawable.anim_card_cvv)

        // The when over the enum has no else, so a new type needs a branch here, in getToolbar and
        // in submit.
        binding.subtitle.setText(when(args.type) {
            ACTIVATE_CARD -> R.string.card_activation_activate_info
            CHECK_CVV -> R.string.cvv_check_subtitle
        })

        binding.continueButton.setText(when(args.type) {
            ACTIVATE_CARD -> R.string.card_activation_activate_ok
            CHECK_CVV -> R.string.confirm
        })
    }

    override fun onDataBound() {
        with(binding) {
            continueButton.setOnClickListener { submit() }

            pin.apply {
                // The button is enabled only while the PIN view reports complete entry, and the
                // done key submits only while the button is enabled.
                setOnPinEntered { continueButton.isEnabled = it }
                setOnDonePressed { if (continueButton.isEnabled) submit() }
            }
        }
    }

    override fun loadData() {
        val resultState = viewModel.resultState
        // Every change is handled by the current value of the live data
        resultState.observe(viewLifecycleOwner) {
            // The current value is read rather than the observer's argument; a null state changes
            // nothing on screen.
            when (val state = resultState.value) {
                is Resource.Loading -> setLoading(true)
                null -> Unit
                is Resource.Error -> {
                    dismissProgress()
                    handleError(state.exception)
                }
                is Resource.Success -> {
                    dismissProgress()
                    // Unit under this key only signals to the previous screen that activation
                    // succeeded; an error keeps the screen open.
                    setPreviousBackStackResult("action_activation_card", Unit)
                    finishActivityIfNoBackStack()
                }
            }
        }
    }

    override fun getToolbar(): Toolbar = binding.toolbar.apply {
        title.setText(
            when(args.type) {
                ACTIVATE_CARD -> R.string.card_activation_activate
                CHECK_CVV -> R.string.cvv_check_title
            }
        )
    }.toolbar

    fun submit() {
        when (args.type) {
            ACTIVATE_CARD -> {
                // The loading, error and success states of this call arrive through resultState,
                // observed in loadData.
                viewModel.execute(viewModel.resultState) { viewModel.activateCard(args.card.id, binding.pin.pin) }
            }
            CHECK_CVV -> {
                // The entered pin itself is the result under this key.
                setPreviousBackStackResult("action_check_cvv", binding.pin.pin)
                finishActivityIfNoBackStack()
            }
        }
    }

    /**
     * Binds the fragment's already inflated view rather than inflating a new layout.
     */
    private object BindingFunction: (View) -> FragmentEnterCvvBinding {
        override fun invoke(p1: View) = FragmentEnterCvvBinding.bind(p1)
    }
}
