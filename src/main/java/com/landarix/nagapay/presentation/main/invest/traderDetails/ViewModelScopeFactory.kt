/*
 * Each call wraps the given owner's ViewModelStore in a new StateHolder, usable wherever a () ->
 * StateHolder is expected.
 */
package com.landarix.nagapay.presentation.main.invest.traderDetails

import androidx.lifecycle.ViewModelStoreOwner
import app.state2.StateHolder

class ViewModelScopeFactory(
    private val storeOwner: ViewModelStoreOwner,
) : () -> StateHolder {
    override operator fun invoke(): StateHolder {
        return StateHolder(storeOwner.viewModelStore)
    }
}
