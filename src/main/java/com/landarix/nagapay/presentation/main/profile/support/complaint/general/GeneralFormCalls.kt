package com.landarix.nagapay.presentation.main.profile.support.complaint.general

import app.ui.progress.ProgressFragment
import com.landarix.nagapay.presentation.ui.NagaEditTextGroup
import com.landarix.nagapay.presentation.ui.NagaMultiLineEditTextGroup

// The calls of the general complaint form in the shapes the form uses.

internal fun NagaMultiLineEditTextGroup.setFieldHeightInDp(dp: Int) {
    fieldHeightInDp = dp
}

/** Shows the length counter when [enabled] and caps the input at [maxSymbolCount] characters. */
internal fun NagaEditTextGroup.updateSymbolsCounter(enabled: Boolean, maxSymbolCount: Int) =
    updateSymbolsCounter(enabled = enabled, count = maxSymbolCount)

/** Shows the progress (true: the blocking dialog) while the complaint is sent. */
internal fun ProgressFragment.showProgress(showLoadingDialog: Boolean) = setLoading(showLoadingDialog)

internal fun ProgressFragment.hideProgress() = dismissProgress()
