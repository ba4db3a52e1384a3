/*
 * Closes the invest screen's search by clearing the fragment's searchVisible flag and then setting
 * the search container gone.
 */
package com.landarix.nagapay.presentation.main.invest

import app.ui.util.setGone

class SearchHideAction(private val fragment: InvestRootFragment) : Function0<Unit> {
    override fun invoke() {
        this.fragment.searchVisible = false
        val searchContainer = this.fragment.binding.searchContainer
        searchContainer.setGone()
    }
}
