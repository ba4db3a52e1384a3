/*
 * Returns a Koin ViewModelOwner wrapping the given store owner each time it is invoked.
 */
package app.autocopy

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner

private class ViewModelStoreProvider(private val storeOwner: ViewModelStoreOwner) : () -> ViewModelOwner {

    override fun invoke() = ViewModelOwner.from(storeOwner)
}
