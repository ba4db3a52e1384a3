/*
 * Disables the fragment's autocopy button; EnableAutocopyAction re-enables it.
 */
package app.autocopy

class DisableAutocopyAction(private val fragment: AutocopyFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.binding.autocopyButton.isEnabled = false
    }
}
