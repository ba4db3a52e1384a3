package app.base

import android.os.Bundle

/**
 * The navigation arguments of a view model (the bundle its fragment hands over before initialize),
 * for NavArgsLazy; fails when none were handed over.
 */
class ArgumentsProvider(private val viewModel: BaseViewModel) : () -> Bundle {

    override fun invoke(): Bundle =
        viewModel.arguments ?: throw IllegalStateException("View model $viewModel has null arguments")
}
