/*
 * Shows a bottom sheet whose title and info text depend on the showExplanation navigation
 * argument, read through navArgs into viewModel, with a close button that navigates back.
 */
package com.landarix.nagapay.presentation.main.invest.levelTestInfo

import androidx.navigation.fragment.navArgs
import app.invest.router
import app.bottomsheet.BaseBottomSheetFragment
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.DialogLevelTestInfoBinding
import app.extensions.setHtmlText
import app.ui.util.setVisibleOrGone
import kotlin.LazyThreadSafetyMode

class LevelTestInfoDialog : BaseBottomSheetFragment() {

    private val viewModel by navArgs<LevelTestInfoDialogArgs>()

    override val binding by lazy(LazyThreadSafetyMode.NONE) {
        DialogLevelTestInfoBinding.inflate(layoutInflater)
    }

    override val isFitToContent: Boolean
        get() = false

    override fun setupViews() = with(binding) {
        info.setHtmlText(R.string.account_level_test_info)
        // When showExplanation is true, the title names the level test and the HTML info stays
        // visible. When it is false, the title switches to educational materials and the info view
        // is gone, even though its text was already set.
        title.text = getString(if (viewModel.showExplanation)
            R.string.account_level_test
        else
            R.string.account_level_educational_materials)
        info.setVisibleOrGone(viewModel.showExplanation)
    }

    override fun setupListeners() = with(binding) {
        close.setOnClickListener { router.navigateBack() }
        demoLayout.setOnClickListener { }
        ebooksLayout.setOnClickListener { }
        videoLayout.setOnClickListener { }
        webinarsLayout.setOnClickListener { }
    }
}
