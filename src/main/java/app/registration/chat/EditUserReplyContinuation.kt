/*
 * Re-runs the first step of the given type, throwing NoSuchElementException if no step has that
 * type.
 */
package app.registration.chat

import com.landarix.nagapay.presentation.auth.registration.steps.RegistrationChatStepType

internal suspend fun RegistrationChatViewModel.editUserReply(stepType: RegistrationChatStepType) {
    handleStep(steps.first { it.type == stepType })
}
