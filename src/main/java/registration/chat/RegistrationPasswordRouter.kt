/*
 * Entry action for the password step. It keeps the registration dependencies and hands each answer
 * to PasswordStepHandler.invokeAction, which registers on text answers. It forwards the same way
 * as PasswordStepHandler.PasswordStepCallback, but unlike that class it does not override
 * isTerminal.
 */
package registration.chat

import android.content.Context
import app.data.repository.AuthRepository
import app.registration.state.RegistrationState
import app.security.SecureSessionStore
import chat.ChatAction
import chat.ChatResponse
import com.landarix.nagapay.presentation.entity.mapper.UserMapper
import com.landarix.nagapay.presentation.manager.analytics.reporter.AnalyticsReporter
import app.user.UserManager

class RegistrationPasswordRouter(
    private val context: Context,
    private val authRepository: AuthRepository,
    private val session: SecureSessionStore,
    private val reporter: AnalyticsReporter,
    private val state: RegistrationState,
    private val manager: UserManager,
    private val mapper: UserMapper,
) : ChatAction {
    override suspend fun execute(answer: Any): ChatResponse {
        return PasswordStepHandler.invokeAction(
            answer,
            context,
            authRepository,
            session,
            reporter,
            state,
            manager,
            mapper,
        )
    }
}
