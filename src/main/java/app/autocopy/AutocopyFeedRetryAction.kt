/*
 * Shows the fragment's loading view whenever this callback is invoked.
 */
package app.autocopy

class AutocopyFeedRetryAction(private val fragment: AutocopyFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.binding.loadingView.show()
    }
}
