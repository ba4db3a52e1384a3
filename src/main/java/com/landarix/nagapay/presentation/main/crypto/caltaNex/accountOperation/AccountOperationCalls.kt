package com.landarix.nagapay.presentation.main.crypto.caltaNex.accountOperation

import app.kyc.SingleLiveEvent
import com.landarix.nagapay.presentation.ui.NagaItemSpinner

// Setter-call forms AccountOperationFragment uses.

/** Fires the event with [value] (MainViewModel.errorEvent.call(null) clears the shown error). */
fun <T> SingleLiveEvent<T>.call(value: T?) {
    setValue(value)
}

/** The picker's selection callback, receiving the index of the chosen item. */
fun NagaItemSpinner.setOnItemSelectedListener(listener: (index: Int) -> Unit) {
    onItemSelectedListener = listener
}
