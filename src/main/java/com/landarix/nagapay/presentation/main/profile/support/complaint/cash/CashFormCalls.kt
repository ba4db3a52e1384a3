package com.landarix.nagapay.presentation.main.profile.support.complaint.cash

import androidx.fragment.app.Fragment
import app.ui.progress.ProgressFragment
import app.ui.util.handleError as showError
import app.ui.util.setBackStackResult as putBackStackResult
import com.landarix.nagapay.presentation.ui.NagaEditTextGroup
import com.landarix.nagapay.presentation.ui.NagaItemSpinner
import com.landarix.nagapay.presentation.ui.NagaMultiLineEditTextGroup

// The calls of the cash complaint form in the shapes the form uses.

internal fun NagaMultiLineEditTextGroup.setFieldHeightInDp(dp: Int) {
    fieldHeightInDp = dp
}

/** Shows the length counter and caps the input at [maxLength] characters. */
internal fun NagaEditTextGroup.updateSymbolsCounter(hasMaxLength: Boolean, maxLength: Int) =
    updateSymbolsCounter(enabled = hasMaxLength, count = maxLength)

internal fun NagaEditTextGroup.setText(value: String) {
    text = value
}

/** The value of the chosen item, or null while nothing is chosen. */
internal val NagaItemSpinner.selectedValue: String?
    get() = items.getOrNull(getSelectedItem())?.value

internal fun ProgressFragment.setLoading(isLoading: Boolean) = setLoading(showLoadingDialog = isLoading)

internal fun handleError(fragment: Fragment, e: Throwable) = fragment.showError(e)

internal fun <T> setBackStackResult(fragment: Fragment, id: Int, key: String, value: T) =
    fragment.putBackStackResult(id, key, value)
