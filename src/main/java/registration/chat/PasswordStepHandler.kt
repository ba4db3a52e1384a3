/*
 * Handles the password answer of the registration chat by registering the account and turning the
 * result into a chat response. invokeAction chooses by answer type and sends text to
 * actionRegister. actionRegister reads the collected fields from the shared RegistrationState and
 * calls the auth data source. On success it stores the user in UserManager, the session store,
 * analytics and Crashlytics. On failure it returns the localized error with a two-button reply
 * whose action is a PasswordStepCallback, so a later button press re-enters invokeAction with the
 * same dependencies.
 */
package registration.chat

import android.content.Context
import app.data.repository.AuthRepository
import app.extensions.buildUserImageUrl
import app.extensions.getError
import app.extensions.getSuccessData
import app.extensions.isSuccess
import app.registration.state.RegistrationState
import app.security.SecureSessionStore
import chat.ActionType
import chat.ChatAction
import chat.ChatButton
import chat.ChatReply
import chat.ChatResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.landarix.nagapay.R
import com.landarix.nagapay.data.entity.UserEntity
import com.landarix.nagapay.presentation.entity.mapper.UserMapper
import com.landarix.nagapay.presentation.manager.analytics.A as AnalyticsHub
import com.landarix.nagapay.presentation.manager.analytics.log
import com.landarix.nagapay.presentation.manager.analytics.reporter.AnalyticsReporter
import org.json.JSONObject
import app.user.UserManager
import app.extensions.localizeError
import app.security.firstName
import app.security.referringParams
import app.security.email
import app.security.imageUrl

object PasswordStepHandler {

    /**
     * Chooses by runtime type. Text triggers registration, any ChatButton gets an InfoMessage
     * without registering, and anything else, null included, gets a ConfirmMessage.
     */
    suspend fun invokeAction(
        answer: Any?,
        context: Context,
        authRepository: AuthRepository,
        session: SecureSessionStore,
        reporter: AnalyticsReporter,
        state: RegistrationState,
        manager: UserManager,
        mapper: UserMapper,
    ): ChatResponse {
        return when (answer) {
            is String -> actionRegister(answer, context, authRepository, session, reporter, state, manager, mapper)
            // Button click
            is ChatButton -> ChatResponse.InfoMessage()

            else -> ChatResponse.ConfirmMessage()
        }
    }

    /**
     * Action attached to the failure buttons; it holds the same dependencies as the first call and
     * forwards each press to invokeAction.
     */
    class PasswordStepCallback(
        private val context: Context,
        private val authRepository: AuthRepository,
        private val session: SecureSessionStore,
        private val reporter: AnalyticsReporter,
        private val state: RegistrationState,
        private val manager: UserManager,
        private val mapper: UserMapper,
    ) : ChatAction {

        override suspend fun execute(answer: Any): ChatResponse {
            return invokeAction(answer, context, authRepository, session, reporter, state, manager, mapper)
        }

        /**
         * Only a ChatButton whose enabled flag is false is terminal; payloads of any other type
         * are never terminal.
         */
        override fun isTerminal(payload: Any): Boolean {
            return (payload as? ChatButton)?.let { !it.enabled } ?: false
        }
    }

    suspend fun actionRegister(
        answer: String,
        context: Context,
        authRepository: AuthRepository,
        session: SecureSessionStore,
        reporter: AnalyticsReporter,
        state: RegistrationState,
        manager: UserManager,
        mapper: UserMapper
    ): ChatResponse {
        // The phone code is sent without its plus sign, for example "+44" becomes "44".
        val phoneCode = state.registration.phoneCode.replace("+", "")
        val firstName = state.registration.firstName
        val lastName = state.registration.lastName
        val countryCode = state.registration.country.code
        val email = state.registration.email
        val phoneNumber = state.registration.phoneNumber
        // Stored referring params are parsed only when non-empty, and an empty value sends an
        // empty object; text that is not valid JSON makes JSONObject throw JSONException.
        val referringJson = if (session.referringParams.isNotEmpty()) {
            JSONObject(session.referringParams)
        } else {
            JSONObject()
        }
        val result = authRepository.authDataSource.register(
            firstName,
            lastName,
            phoneCode,
            countryCode,
            email,
            phoneNumber,
            answer,
            referringJson,
        )
        var message: ChatMessage

        if (result.isSuccess()) {
            (result.getSuccessData() as UserEntity).let {
                it.email = state.registration.email
                it.firstName = state.registration.firstName
                it.lastName = state.registration.lastName
                manager.saveUser(mapper.transform(it))
                session.firstName = state.registration.firstName
                session.email = state.registration.email
                // A null userId becomes an empty string for the image URL and Crashlytics, while
                // the analytics reporter receives it unchanged.
                session.imageUrl = context.buildUserImageUrl((result.getSuccessData() as UserEntity).userId ?: "")
                reporter.setUserId((result.getSuccessData() as UserEntity).userId)
                FirebaseCrashlytics.getInstance().setUserId((result.getSuccessData() as UserEntity).userId ?: "")
            }
            // Success returns early with ValidateType, so the failure reply below is built only
            // when registration fails.
            log(AnalyticsHub.Event.userRegistered())
            message = ChatMessage.TextMessage(context.getString(R.string.chat_password_success))
            return ChatResponse(message, actionType = ActionType.ValidateType)
        }
        // On failure the chat text is the localized form of the returned error.
        message = ChatMessage.TextMessage(
            (localizeError(
                result.getError(),
                context
            ))
        )
        // The try-again and contact-support buttons share one callback; whichever is pressed,
        // invokeAction receives a ChatButton and answers with an InfoMessage.
        val buttonReply = ChatReply.ButtonReply(
            false,
            action = PasswordStepCallback(
                context,
                authRepository,
                session,
                reporter,
                state,
                manager,
                mapper
            ),
            options = arrayListOf(
                ChatButton.ValueChatButton(context.getString(R.string.chat_try_again), true),
                ChatButton(context.getString(R.string.chat_contact_support), false),
            )
        )
        // Failure responses carry ReviewType instead of the ValidateType used on success.
        return ChatResponse(message, buttonReply, ActionType.ReviewType)

    }
}
