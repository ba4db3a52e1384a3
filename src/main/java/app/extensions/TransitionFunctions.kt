package app.extensions

import android.view.ViewGroup
import androidx.transition.Transition

/** The helpers of TransitionExtensions.kt for callers that pass the container as an argument. */

fun beginTransition(container: ViewGroup, transition: Transition, change: () -> Unit) =
    container.beginTransition(transition, change)

fun runWithTransition(container: ViewGroup, transition: Transition, change: () -> Unit) =
    container.beginTransition(transition, change)
