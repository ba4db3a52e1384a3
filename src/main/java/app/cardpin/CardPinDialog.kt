package app.cardpin

import androidx.navigation.fragment.navArgs
import app.bottomsheet.BaseBottomSheetFragment
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.DialogCardPinBinding

/**
 * The card PIN sheet (destination of navigate_to_pin_code, after the CVV was confirmed): shows
 * the PIN of the card whose last four digits and kind it is given in [CardPinDialogArgs].
 */
class CardPinDialog : BaseBottomSheetFragment() {

    private val args by navArgs<CardPinDialogArgs>()

    override val binding by lazy(LazyThreadSafetyMode.NONE) {
        DialogCardPinBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        binding.title.setText(
            if (args.isVirtual) R.string.card_details_virtual_card
            else R.string.card_details_physical_card
        )
        binding.cardNumber.text = "•••• ${args.number}"
        binding.pin.text = args.pin
    }

    override fun setupListeners() {
        binding.close.setOnClickListener { dismissAllowingStateLoss() }
    }
}
