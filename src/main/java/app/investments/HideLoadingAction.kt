/*
 * Stops the investments list loading indicator when invoked as a callback.
 */
package app.investments

class HideLoadingAction(val fragment: InvestmentsFragment) : () -> Unit {

    override fun invoke() {
        fragment.binding.investmentsLoading.stopLoading()
    }

}
