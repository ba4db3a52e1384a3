/*
 * Shows a bottom sheet explaining the regulation passed in the navigation arguments. It fills the
 * title and the HTML body with the MARKET or GLOBAL strings, and wires the close button to a
 * ScreenClickListener for this fragment.
 */
package com.landarix.nagapay.presentation.main.galneVan.regulationInfoDialog

import androidx.navigation.fragment.navArgs
import args.RegulationInfoArgs
import app.bottomsheet.BaseBottomSheetFragment
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.DialogRegulationInfoBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.Regulation
import app.extensions.setHtmlText
import app.ui.navigation.ScreenClickListener

class RegulationInfoDialog : BaseBottomSheetFragment() {

    override val binding: DialogRegulationInfoBinding by lazy(LazyThreadSafetyMode.NONE) { DialogRegulationInfoBinding.inflate(layoutInflater) }

    /**
     * Read lazily from the fragment arguments, so the dialog must be opened with
     * RegulationInfoArgs or this access fails.
     */
    private val navArgs: RegulationInfoArgs by navArgs()

    override fun setupViews() {
        // Each branch sets both the title and the HTML body, so a new Regulation constant needs
        // its own branch with both strings here.
        when (navArgs.regulation) {
            Regulation.MARKET -> {
                binding.title.setText(R.string.choose_regulation_naga_markets)
                setHtmlText(textView = binding.info, textRes = R.string.choose_regulation_naga_markets_info)
            }
            Regulation.GLOBAL -> {
                binding.title.setText(R.string.choose_regulation_naga_global)
                setHtmlText(textView = binding.info, textRes = R.string.choose_regulation_naga_global_info)
            }
        }
    }

    override fun setupListeners() {
        binding.close.setOnClickListener(ScreenClickListener(this))
    }

    override val isFitToContent: Boolean = false
}
