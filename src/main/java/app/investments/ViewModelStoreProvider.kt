/*
 * Builds a Koin ViewModelOwner from the given owner's ViewModelStore, reading the store again on
 * each invocation.
 */
package app.investments

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelStoreProvider(
    val storeOwner: ViewModelStoreOwner
) : () -> ViewModelOwner {

    override fun invoke(): ViewModelOwner {
        val viewModelStore = storeOwner.viewModelStore
        return ViewModelOwner(viewModelStore)
    }

}
