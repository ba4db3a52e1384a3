/*
 * Enables the fragment's autocopy button; DisableAutocopyAction disables it again.
 */
package app.autocopy

class EnableAutocopyAction(private val fragment: AutocopyFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.binding.autocopyButton.isEnabled = true
    }
}
