/*
 * Checks a candidate email against the server and turns the result into the next chat response. A
 * free email and user name confirm the step. A taken one shows two buttons handled by
 * EmailAnswerHandler. A failed request shows the error text with a retry button, and its
 * EmailActionHandler runs the check again only when it receives a String payload.
 */
package registration.chat

import android.content.Context
import naga.api.Resource
import app.data.repository.AuthRepository
import app.extensions.getSuccessData
import app.extensions.isSuccess
import util.ArrayUtils
import chat.ActionType
import chat.ChatAction
import chat.ChatButton
import chat.ChatReply
import chat.ChatResponse
import com.landarix.nagapay.R
import com.landarix.nagapay.data.entity.request.UserExistsRequest

object EmailStep {

    suspend fun checkEmail(
        email: String,
        context: Context,
        repository: AuthRepository
    ): ChatResponse {
        val request = UserExistsRequest(email)
        val result = repository.authDataSource.checkUserExists(request)

        // Both flags must be false; a success that reports either the email or the user name as
        // used falls to the next branch.
        return if (result.isSuccess() && !result.getSuccessData().isUsedEmail && !result.getSuccessData().isUsedUserName) {
            ChatResponse.ConfirmMessage()
        } else if (result.isSuccess()) {
            // Email or user name already taken: offer to edit the email or to log in
            val message = ChatMessage.TextMessage(context.getString(R.string.chat_email_exist))
            val buttons = arrayListOf<ChatButton>(
                ChatButton(context.getString(R.string.chat_email_edit_action), false),
                ChatButton(context.getString(R.string.chat_email_login), true)
            )
            val action = EmailAnswerHandler(context, repository)
            val reply = ChatReply.ButtonReply(false, options = buttons, action = action)

            ChatResponse(
                message,
                reply = reply,
                actionType = ActionType.ResumeType
            )
        } else {
            // Reached only when the request did not succeed; the error is turned into user-facing
            // text by ArrayUtils.errorMessage.
            val message = ArrayUtils.errorMessage((result as Resource.Error).error, context)
            val buttons = arrayListOf<ChatButton>(
                ChatButton.ValueChatButton(
                    context.getString(R.string.chat_try_again),
                    true
                )
            )
            val action = EmailActionHandler(context, repository)
            val reply = ChatReply.ButtonReply(false, options = buttons, action = action)

            ChatResponse(
                ChatMessage.TextMessage(message),
                reply = reply,
                actionType = ActionType.ReviewType
            )
        }
    }

    /**
     * Handles the reply to the retry prompt. A String payload is treated as an email and checked
     * again through checkEmail. Any other payload confirms the step without a check.
     */
    class EmailActionHandler(
        private val context: Context,
        private val repository: AuthRepository
    ) : ChatAction {
        override suspend fun execute(payload: Any): ChatResponse {
            val message = payload as? String
            return if (message is String) {
                checkEmail(message, context, repository)
            } else {
                ChatResponse.ConfirmMessage()
            }
        }

    }

}
