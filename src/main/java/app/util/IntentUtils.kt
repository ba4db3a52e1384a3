package app.util

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.lifecycle.ViewModel
import org.jetbrains.anko.selector
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/**
 * Small helpers the screens and Koin definitions reach through one object: the Android context
 * and named qualifiers of a Koin scope, a view model scoped to a given owner, and list dialogs
 * whose click handler gets the dialog and the index of the chosen item.
 */
object IntentUtils {

    @JvmStatic
    fun getContext(scope: Scope): Context = scope.androidContext()

    @JvmStatic
    fun getQualifier(name: String): Qualifier = named(name)

    /**
     * The view model of [clazz] from [scope], kept in the store of the owner [owner] returns (for
     * example a navigation back-stack entry, so screens of one graph share it).
     */
    @JvmStatic
    fun <T : ViewModel> getScopedViewModel(
        scope: Scope,
        qualifier: Qualifier?,
        state: (() -> Bundle)?,
        owner: () -> Any,
        clazz: KClass<T>,
        parameters: (() -> ParametersHolder)?,
    ): T = scope.getViewModel(qualifier, state, { ViewModelOwner.fromAny(owner()) }, clazz, parameters)

    @JvmStatic
    fun showChoiceDialog(
        context: Context,
        title: CharSequence?,
        items: List<CharSequence>,
        onClick: (DialogInterface, Int) -> Unit,
    ) = context.selector(title, items, onClick)

    @JvmStatic
    fun showListDialog(
        context: Context,
        title: CharSequence?,
        items: List<CharSequence>,
        onClick: (DialogInterface, Int) -> Unit,
    ) = context.selector(title, items, onClick)

    @JvmStatic
    fun showSingleChoiceDialog(
        context: Context,
        title: CharSequence?,
        items: List<CharSequence>,
        onClick: (DialogInterface, Int) -> Unit,
    ) = context.selector(title, items, onClick)

    @JvmStatic
    fun showOptions(
        context: Context,
        title: CharSequence?,
        items: List<CharSequence>,
        onClick: (DialogInterface, Int) -> Unit,
    ) = context.selector(title, items, onClick)
}
