/*
 * Drives the plan-selection step of the registration chat. buildPlanStep returns a button reply
 * whose action answers a button tap with a country message and passes a chosen NagaPlanType to
 * action. action registers the plan through the auth data source. On success it sends the Firebase
 * messaging token and then returns a welcome message. On failure it shows the localized error and
 * offers the step again, or a PremiumFreeReply when the free premium plan was chosen.
 */
package registration.chat

import android.content.Context
import app.data.repository.AuthRepository
import app.extensions.getError
import app.extensions.isSuccess
import chat.ActionType
import chat.ChatAction
import chat.ChatAnswerValidator
import chat.ChatButton
import chat.ChatResponse
import registration.chat.ChatMessage
import chat.ChatReply.ButtonReply
import chat.ChatReply.CustomReply
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.landarix.nagapay.R
import com.landarix.nagapay.data.entity.request.NotificationDeviceTokenRequest
import com.landarix.nagapay.presentation.auth.registration.steps.RegistrationChatStepType
import com.landarix.nagapay.presentation.entity.Country
import com.landarix.nagapay.presentation.entity.NagaPlanType
import com.landarix.nagapay.presentation.entity.NagaPlanType.BASIC_MONTHLY
import com.landarix.nagapay.presentation.entity.NagaPlanType.PREMIUM_FREE
import com.landarix.nagapay.presentation.entity.NagaPlanType.PREMIUM_MONTHLY
import com.landarix.nagapay.presentation.entity.NagaPlanType.PREMIUM_YEARLY
import com.landarix.nagapay.presentation.entity.PremiumPromo
import registration.chat.ChatMessage.StepMessage
import registration.chat.ChatMessage.TextMessage
import util.ArrayUtils

object PlanChatStep {

    suspend fun action(
        context: Context,
        answer: NagaPlanType,
        authRepository: AuthRepository,
        country: Country,
        premiumPromo: PremiumPromo,
    ): ChatResponse {
        val api = authRepository.authDataSource
        // Maps the plan to the name and period strings sent to registerPlan. For example,
        // PREMIUM_YEARLY gives "premium" and "yearly", and any unlisted plan gives empty strings
        // for both.
        val planName = when (answer) {
            BASIC_MONTHLY -> "basic"
            PREMIUM_MONTHLY, PREMIUM_YEARLY, PREMIUM_FREE -> "premium"
            else -> ""
        }
        val billingYear = when (answer) {
            BASIC_MONTHLY, PREMIUM_MONTHLY -> "monthly"
            PREMIUM_YEARLY -> "yearly"
            PREMIUM_FREE -> "free"
            else -> ""
        }
        val applyPromoResponse = api.registerPlan(
            planName,
            billingYear,
            premiumPromo
        )
        return if (isSuccess(applyPromoResponse)) {
            val fcmTokenTask = FirebaseMessaging.getInstance().token
            // Tasks.await blocks until the token task finishes. Any exception leaves the token
            // null, which skips the device-token request while the step still counts as
            // successful.
            val fcmToken = try {
                Tasks.await(fcmTokenTask)
            } catch (e: Exception) {
                null
            }
            if (fcmToken != null) {
                // The result of this request is not checked, so the welcome message is returned
                // whatever it yields.
                api.notificationDeviceToken(
                    NotificationDeviceTokenRequest(
                        deviceToken = fcmToken,
                        "2.0.2",
                        112
                    )
                )
            }
            ChatResponse.WelcomeMessage()
        } else {
            val errorMessage = getError(applyPromoResponse)
            val errorBundleMessage = TextMessage(ArrayUtils.localizeError(errorMessage, context))

            // A failed free-premium registration retries through PremiumFreeReply, and every other
            // plan gets the plan-choice button again.
            val errorReplay = if (answer == PREMIUM_FREE) {
                CustomReply(PremiumFreeReply(context, authRepository, country, premiumPromo))
            } else {
                buildPlanStep(context, authRepository, country, premiumPromo)
            }

            ChatResponse(errorBundleMessage, errorReplay, ActionType.ResumeType)
        }
    }

    fun buildPlanStep(
        context: Context,
        authRepository: AuthRepository,
        country: Country,
        premiumPromo: PremiumPromo,
    ): ButtonReply {
        return ButtonReply(
            false,
            options = arrayListOf(
                ChatButton(context.getString(R.string.chat_plan_button), true)
            ),
            rules = object : ChatAnswerValidator {
                // Every answer is accepted here, so validation never blocks this step.
                override fun isValid(answer: Any): Boolean = true
                override fun getErrorMessage(answer: Any): String = ""
                override fun createReply(
                    userAnswer: Any,
                ): ChatMessage {
                    // A plan answer is echoed as its localized title, with BASIC_MONTHLY as basic
                    // and any other plan as premium; a non-plan answer gives a step message with
                    // empty text.
                    return if (userAnswer is NagaPlanType) {
                        val title = when (userAnswer) {
                            BASIC_MONTHLY -> context.getString(R.string.chat_plan_basic)
                            else -> context.getString(R.string.chat_plan_premium)
                        }
                        StepMessage(title, RegistrationChatStepType.PLAN)
                    } else {
                        StepMessage("", RegistrationChatStepType.PLAN)
                    }
                }
            },
            action = object : ChatAction {

                // Only a button tap counts as terminal, and a plan answer does not.
                override fun isTerminal(payload: Any): Boolean = payload is ChatButton

                override suspend fun execute(
                    answer: Any,
                ): ChatResponse {
                    return if (answer is ChatButton) {
                        ChatResponse.CountryMessage(country)
                    } else {
                        // Any non-button answer is cast to NagaPlanType, so an answer of another
                        // type throws ClassCastException here.
                        action(
                            context,
                            answer as NagaPlanType,
                            authRepository,
                            country,
                            premiumPromo
                        )
                    }
                }
            }
        )
    }
}
