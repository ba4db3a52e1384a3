/*
 * Drives the phone-number stage of the registration chat. createInput builds a country-and-phone
 * reply whose validator checks numbers with libphonenumber and whose router passes a Phone to
 * action. action strips formatting and asks the repository whether the number is taken. For a
 * taken number it offers edit and email-login buttons; otherwise it runs a SafetyNet reCAPTCHA and
 * requests a verification SMS with the token. Failures go through buildMessage, which shows the
 * error and offers the phone input again. The selected country is shared object state, and
 * phoneNumberUtil must be assigned before any validation runs.
 */
package registration.chat

import android.content.Context
import app.data.repository.AuthRepository
import app.extensions.error
import app.extensions.isSuccess
import app.extensions.logDebugMessage
import app.extensions.successData
import app.ui.util.removeSpaces
import app.extensions.toErrorText
import chat.ActionType
import chat.ChatAction
import chat.ChatAnswerValidator
import chat.ChatButton
import chat.ChatResponse
import chat.ChatReply
import com.google.android.gms.safetynet.SafetyNet
import com.landarix.nagapay.R
import com.landarix.nagapay.data.entity.UserExistsEntity
import com.landarix.nagapay.presentation.auth.registration.steps.RegistrationChatStepType
import com.landarix.nagapay.presentation.entity.Country
import com.landarix.nagapay.presentation.entity.Phone
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await
import java.util.regex.Pattern
import registration.chat.ChatMessage

object RegistrationPhoneStep {
    /**
     * Shared by every input and response. It is updated when the user picks a Country and reused
     * as the initial country whenever the phone input is rebuilt, so a retry keeps the user's
     * choice. It starts as Country.EMPTY_COUNTRY.
     */
    var selectedCountry = Country.EMPTY_COUNTRY

    /**
     * Must be assigned before PhoneAnswerHandler.isValid runs, because reading a lateinit property
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var phoneNumberUtil: PhoneNumberUtil

    /**
     * Each call creates new validator and router instances. The reply requires a phone and starts
     * with the given country.
     */
    fun createInput(
        context: Context,
        repository: AuthRepository,
        initialCountry: Country,
    ): ChatReply.CountrySelectedReply =
        ChatReply.CountrySelectedReply(
            requirePhone = true,
            validator = PhoneAnswerHandler(context),
            router = PhonePayloadRouter(context, repository),
            initialCountry = initialCountry,
        )


    /**
     * Makes an existence check and, for a new number, a reCAPTCHA challenge and an SMS request.
     * Every failure returns a buildMessage response so the user can retry.
     */
    suspend fun action(
        phone: Phone,
        context: Context,
        repository: AuthRepository,
    ): ChatResponse {
        //step check exists
        val fullPhone = phone.phoneCode + phone.phoneNumber
        // Removes whitespace, parentheses and hyphens so the repository receives a bare number.
        // For example, code "+1" with number "(555) 123-4567" becomes "+15551234567".
        val number = Pattern.compile("[\\s()-]")
            .matcher(fullPhone)
            .replaceAll("")

        // The existence check runs first, so no reCAPTCHA or SMS is requested for a number that is
        // already registered.
        val responseCheckExist = repository.authDataSource.checkPhoneNumberExists(number)

        // A failed call turns the repository error into text and offers the phone input again.
        if (!responseCheckExist.isSuccess) {
            val errorMessage = responseCheckExist.error.toErrorText(context)
            return buildMessage(
                context = context,
                repository = repository,
                message = errorMessage,
            )
        } else {
            val responseCheckExistData: UserExistsEntity = responseCheckExist.successData

            // For a taken number, two buttons are offered and handled by PhoneChoiceStep. The edit
            // button, with enabled false, asks for the phone again; the email-login button, with
            // enabled true, ends the chat.
            if (responseCheckExistData.isUsedPhoneNumber) {
                val messageExist = ChatMessage.TextMessage(
                    text = context.getString(R.string.chat_phone_number_already_registered),
                )
                val input = ChatReply.ButtonReply(
                    enabled = false,
                    options = arrayListOf(
                        ChatButton(
                            text = context.getString(R.string.chat_phone_edit_action),
                            enabled = false,
                        ),
                        ChatButton(
                            text = context.getString(R.string.chat_email_login),
                            enabled = true,
                        ),
                    ),
                    action = PhoneChoiceStep(context, repository)
                )
                // Uses ResumeType, unlike the BackType of every buildMessage error path.
                return ChatResponse(
                    message = messageExist,
                    reply = input,
                    actionType = ActionType.ResumeType
                )
            } else {
                // Requests a SafetyNet reCAPTCHA with the site key from resources, then awaits the
                // returned Task as a suspending call.
                val task = SafetyNet.getClient(context)
                    .verifyWithRecaptcha(context.getString(R.string.recaptcha_api_site_key))
                // Cancellation is rethrown so that coroutine cancellation still propagates. Any
                // other exception becomes a generic unknown-error retry message.
                val responseCaptcha = try {
                    task.await()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    return buildMessage(
                        context = context,
                        repository = repository,
                        message = context.getString(R.string.unknown_error),
                    )
                }

                // A null or empty token is treated as a failed challenge, because the SMS request
                // needs the token as its code.
                if (responseCaptcha.tokenResult.isNullOrEmpty()){
                    return buildMessage(
                        context = context,
                        repository = repository,
                        message = context.getString(R.string.unknown_error),
                    )
                } else {
                    // Sends the stripped number, while the confirmation text shows the code and
                    // number exactly as the user entered them.
                    val responseSendCode = repository.authDataSource.sendVerificationSms(
                        phoneNumber = number,
                        code = responseCaptcha.tokenResult
                    )

                    // On success the response holds only the message and ValidateType, with no
                    // retry input, unlike every error branch.
                    return if (responseSendCode.isSuccess) {
                        ChatResponse(
                            message = ChatMessage.TextMessage(
                                text = context.getString(
                                    R.string.chat_phone_sent_code,
                                    phone.phoneCode + phone.phoneNumber,
                                ),
                            ),
                            actionType = ActionType.ValidateType,
                        )
                    } else {
                        return buildMessage(
                            context = context,
                            repository = repository,
                            message = responseSendCode.error.toErrorText(context),
                        )
                    }
                }
            }
        }
    }

    /**
     * Common error response: it shows the message, rebuilds the phone input with the last selected
     * country and uses BackType.
     */
    fun buildMessage(
        context: Context,
        repository: AuthRepository,
        message: String,
    ): ChatResponse =
        ChatResponse(
            message = ChatMessage.TextMessage(text = message),
            reply = createInput(context, repository, selectedCountry),
            actionType = ActionType.BackType,
        )

    /**
     * Routes every payload the phone input can emit. Only a Phone starts the network flow in
     * action.
     */
    private class PhonePayloadRouter(
        private val context: Context,
        private val repository: AuthRepository,
    ) : ChatAction {
        override suspend fun execute(payload: Any): ChatResponse {
            return when (payload) {
                is Phone -> {
                    action(
                        phone = payload,
                        context = context,
                        repository = repository,
                    )
                }

                is Country -> {
                    // Stored so that later rebuilt inputs, including those from buildMessage,
                    // start with this country.
                    selectedCountry = payload
                    ChatResponse(
                        actionType = ActionType.CountryEntryType(payload)
                    )
                }
                is Unit -> {
                    // A Unit payload maps to PhotoType. Any other unrecognized payload falls back
                    // to a confirm message.
                    ChatResponse(
                        actionType = ActionType.PhotoType
                    )
                }
                else -> {
                    ChatResponse.ConfirmMessage()
                }
            }
        }

        // Only a Phone is non-terminal; country picks, Unit and unknown payloads are all reported
        // as terminal.
        override fun isTerminal(payload: Any): Boolean = payload !is Phone
    }

    /**
     * Validates the phone reply. Answers that are not a Phone, such as a country selection, always
     * pass.
     */
    private class PhoneAnswerHandler(private val context: Context) : ChatAnswerValidator {

        override fun isValid(userAnswer: Any): Boolean = when (userAnswer) {
            is Phone -> {
                // Joins the code and number, removes spaces, then parses with no default region.
                // The string must therefore start with a plus and a country code for parsing to
                // succeed.
                var number: Phonenumber.PhoneNumber? = null
                try {
                    number = phoneNumberUtil.parse(
                        (userAnswer.phoneCode + userAnswer.phoneNumber).removeSpaces(),
                        null
                    )
                } catch (e: NumberParseException) {
                    // A parse failure is only logged, so number stays null and the answer is
                    // rejected.
                    logDebugMessage(RegistrationPhoneStep, e.toString())
                }
                // Parsing alone is not enough: isValidNumber also checks the length and prefix
                // against metadata for the number's region, so a number that is too short can
                // parse yet fail here.
                number?.let { phoneNumberUtil.isValidNumber(it) } ?: false
            }

            else -> true
        }

        /**
         * Answers that are not a Phone produce an empty step text.
         */
        override fun createReply(userAnswer: Any): ChatMessage =
            ChatMessage.StepMessage(
                if (userAnswer is Phone) userAnswer.phoneCode + userAnswer.phoneNumber else "",
                RegistrationChatStepType.PHONE,
            )

        /**
         * Returns one tooltip for every rejection, whether parsing failed or the number was
         * invalid.
         */
        override fun getErrorMessage(userAnswer: Any): String =
            context.getString(R.string.chat_phone_tooltip)
    }
}
