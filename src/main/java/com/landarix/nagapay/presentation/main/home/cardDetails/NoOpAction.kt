/*
 * A single shared zero-argument callback whose invocation does nothing, for places that need an
 * action.
 */
package com.landarix.nagapay.presentation.main.home.cardDetails

object NoOpAction : () -> Unit {
    override fun invoke() {
        // noop
    }
}
