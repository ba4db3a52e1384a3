/*
 * Gets VerifySmsViewModel from Koin, scoped to the given ViewModelStoreOwner, so repeated calls
 * for the same owner return the instance kept in its store.
 */
package com.landarix.nagapay.presentation.auth.verifySms

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.verifysms.VerifySmsViewModel

class ViewModelResolver(private val owner: ViewModelStoreOwner) : () -> VerifySmsViewModel {

    override fun invoke(): VerifySmsViewModel {
        return owner.getViewModel()
    }
}
