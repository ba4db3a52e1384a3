/*
 * Stops the fragment's watchlist loading indicator when invoked as a callback.
 */
package app.investments

class ShowLoadingAction(val fragment: InvestmentsFragment) : () -> Unit {

    override fun invoke() {
        fragment.binding.watchlistLoading.stopLoading()
    }

}
