package app.ui.shared

import android.transition.ChangeBounds
import android.transition.ChangeImageTransform
import android.transition.ChangeTransform
import android.transition.TransitionSet

class ImageTransitionSet : TransitionSet() {
    init {
        // Bounds, transform and image-matrix changes play simultaneously, each lasting 500 ms.
        ordering = ORDERING_TOGETHER
        addTransition(ChangeBounds())
            .addTransition(ChangeTransform())
            .addTransition(ChangeImageTransform())
        duration = 500
    }
}
