/*
 * Checks the default filter option in the fragment's filter group when invoked.
 */
package app.investments

class SelectFilterTabAction(val fragment: InvestmentsFragment) : () -> Unit {

    override fun invoke() {
        fragment.binding.filterGroup.check(fragment.binding.defaultFilter.id)
    }

}
