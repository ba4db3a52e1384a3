/*
 * Starts the holder's skeleton animation when invoked; ManageAutocopyAdapter uses it as the action
 * of its loading transition.
 */
package app.ui.callbacks

class ShowSkeletonAction(
    private val holder: ManageAutocopyAdapter.ManageAutocopyViewHolder
) : () -> Unit {
    override fun invoke() {
        holder.binding.skeleton.startLoading()
    }
}
