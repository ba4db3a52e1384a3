/*
 * Wraps an Android ViewModelStoreOwner as a Koin owner factory, building a new ViewModelOwner
 * around its viewModelStore on each call.
 */
package com.landarix.nagapay.presentation.main.galneVan.kycScreen

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelStoreOwnerProvider(private val storeOwner: ViewModelStoreOwner) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner = ViewModelOwner(storeOwner.viewModelStore)
}
