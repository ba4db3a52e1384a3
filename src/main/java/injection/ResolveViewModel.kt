package injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/** The Koin view model [clazz] kept by [owner]'s store (created on first request). */
fun <T : ViewModel> resolveViewModel(
    owner: ViewModelStoreOwner,
    qualifier: Qualifier?,
    clazz: KClass<T>,
    parameters: ParametersDefinition?
): T = owner.getViewModel(qualifier, clazz, parameters)
