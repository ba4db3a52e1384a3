package app.extensions

import android.view.View
import android.view.ViewGroup
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager

/*
 * Animated layout changes: the transition is started on the container, then [change] alters the
 * views, and the transition animates from the old to the new state.
 */

fun ViewGroup.beginTransition(transition: Transition, change: () -> Unit) {
    TransitionManager.beginDelayedTransition(this, transition)
    change()
}

fun ViewGroup.beginDelayedTransition(transition: Transition, change: () -> Unit) = beginTransition(transition, change)

fun ViewGroup.runTransition(transition: Transition, change: () -> Unit) = beginTransition(transition, change)

fun ViewGroup.withSnapshotBy(transition: Transition, change: () -> Unit) = beginTransition(transition, change)

/** Same as [beginTransition] for a container given as a plain view (a ViewGroup is expected). */
fun View.animate(transitionSet: Transition, onMiddleAnimation: () -> Unit) {
    (this as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it, transitionSet) }
    onMiddleAnimation()
}

/** A fade of the content; limited to [targetView] when one is set, the whole container otherwise. */
class ContentTransition : Fade() {
    var targetView: View? = null
        set(value) {
            field?.let { removeTarget(it) }
            field = value
            value?.let { addTarget(it) }
        }
}
