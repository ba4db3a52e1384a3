/*
 * Starts a 500 ms MaterialFadeThrough on the fragment's root and passes a
 * HideEmptyPlaceholderAction for the same fragment to beginTransition.
 */
package app.autocopy

import com.google.android.material.transition.MaterialFadeThrough
import app.extensions.beginTransition
class ShowContentTransitionAction(
    private val fragment: AutocopyFragment
) : () -> Unit {

    override fun invoke() {
        val coordinatorLayout = fragment.binding.root
        val fadeTransition = MaterialFadeThrough()
        // With no secondary animator, the transition only fades and drops the default scale.
        fadeTransition.secondaryAnimatorProvider = null
        fadeTransition.duration = 500L
        beginTransition(coordinatorLayout, fadeTransition, HideEmptyPlaceholderAction(fragment))
    }
}
