/*
 * Animates a shared image by running bounds, transform and image-matrix changes together over 500
 * milliseconds.
 */
package app.ui.shared

import androidx.transition.ChangeBounds
import androidx.transition.ChangeImageTransform
import androidx.transition.ChangeTransform
import androidx.transition.TransitionSet

class ImageTransitionSet : TransitionSet() {
    init {
        ordering = ORDERING_TOGETHER
        addTransition(ChangeBounds())
            .addTransition(ChangeTransform())
            .addTransition(ChangeImageTransform())
        duration = 500
    }
}
