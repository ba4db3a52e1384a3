package app.investments

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.koin.getViewModel

/**
 * The view model [T] kept by the back-stack entry of navigation graph [graphId] (shared by the
 * graph's screens); resolved on first use, once the fragment is inside that graph.
 */
inline fun <reified T : ViewModel> Fragment.graphViewModel(@IdRes graphId: Int): Lazy<T> = lazy {
    val owner = findNavController().getViewModelStoreOwner(graphId)
    getKoin().getViewModel(owner = { ViewModelOwner.from(owner) }, clazz = T::class)
}
