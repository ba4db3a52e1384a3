/*
 * Supplies a StateHolder for the given owner, creating a new StateHolder around the owner's
 * current viewModelStore on each invoke.
 */
package com.landarix.nagapay.presentation.main.invest

import androidx.lifecycle.ViewModelStoreOwner
import app.state2.StateHolder

class ViewModelStoreProvider(private val storeOwner: ViewModelStoreOwner) : Function0<StateHolder> {
    override fun invoke(): StateHolder {
        val viewModelStore = this.storeOwner.viewModelStore
        return StateHolder(viewModelStore)
    }
}
