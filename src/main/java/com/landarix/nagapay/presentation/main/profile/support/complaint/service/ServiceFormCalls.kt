package com.landarix.nagapay.presentation.main.profile.support.complaint.service

import androidx.fragment.app.Fragment
import app.ui.util.setBackStackResult as putBackStackResult
import com.landarix.nagapay.presentation.entity.SpinnerItem
import com.landarix.nagapay.presentation.ui.NagaEditTextGroup
import com.landarix.nagapay.presentation.ui.NagaItemSpinner
import com.landarix.nagapay.presentation.ui.NagaMultiLineEditTextGroup

// The calls of the goods-or-services complaint form in the shapes the form uses.

internal fun NagaMultiLineEditTextGroup.setFieldHeightInDp(dp: Int) {
    fieldHeightInDp = dp
}

/** An answer field: shows the length counter when [enabled] and caps the input at [maxLength]. */
internal fun NagaEditTextGroup.isMultiline(enabled: Boolean, maxLength: Int) =
    updateSymbolsCounter(enabled = enabled, count = maxLength)

internal fun NagaItemSpinner.setItems(list: ArrayList<SpinnerItem>) {
    items = list
}

/** Puts [result] under [key] into the back stack entry of destination [id]. */
internal fun <T> Fragment.setBackStackResult(id: Int, key: String, result: T) =
    putBackStackResult(id, key, result)

/** Whether an answer field holds text (a field without text counts as empty). */
internal fun CharSequence?.isNotEmpty(): Boolean = this != null && length > 0
