package app.mfa

import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy
import app.base.ArgumentsProvider
import app.base.BaseViewModel

/**
 * The view model's navigation arguments of type [Args], read from the bundle its fragment hands
 * over (on first access; fails when none was handed over).
 */
inline fun <reified Args : NavArgs> BaseViewModel.navArgs(): NavArgsLazy<Args> =
    NavArgsLazy(Args::class, ArgumentsProvider(this))
