/*
 * Builds the chat step for each registration step type: every branch pairs a provider of intro
 * messages with a ChatReply that holds the input kind, its rules object and its answer action, and
 * a few branches add outro text messages. The constructor's dependencies are only handed on to
 * those providers, rules and actions. PHONE, ADDRESS and PLAN read the registration state at the
 * moment createStep runs, so their content reflects that state and not later changes. The PHONE
 * branch also writes shared static fields on RegistrationPhoneStep.
 */
package registration.chat

import android.content.Context
import app.data.repository.AuthRepository
import app.registration.state.RegistrationState
import app.security.SecureSessionStore
import chat.ChatAction
import chat.ChatButton
import chat.ChatReply
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.auth.registration.steps.RegistrationChatStepType
import com.landarix.nagapay.presentation.entity.Country
import com.landarix.nagapay.presentation.entity.PremiumPromo
import com.landarix.nagapay.presentation.entity.mapper.UserMapper
import com.landarix.nagapay.presentation.manager.analytics.reporter.AnalyticsReporter
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import app.user.UserManager
import util.ArrayUtils
import registration.chat.NationalIdBackStep.NationalIdBackAnswerParser
import registration.chat.NationalIdBackStep.UploadReplyHandler
import registration.chat.PassportUploadStep.PassportAnswerHandler
import registration.chat.PassportUploadStep.PassportUploadHandler
import app.security.firstName

/**
 * Holds the dependencies that the created steps need. `countries` defaults to a new empty list,
 * and the same list instance is passed to the mapper, the reply and the handler of the COUNTRY
 * step and to the NATIONALITY step.
 */
class RegistrationChatStepFactory(
  val context: Context,
  val authRepository: AuthRepository,
  val registrationManager: RegistrationState,
  val userManager: UserManager,
  val preferenceManager: SecureSessionStore,
  val analyticsReporter: AnalyticsReporter,
  val userMapper: UserMapper,
  val countries: ArrayList<Country> = arrayListOf()
) {

  /**
   * Creates a new ChatStep on every call. Because `when` is used as an expression over the enum
   * with no else branch, adding a value to RegistrationChatStepType will not compile until a
   * branch is added here.
   */
  fun createStep(type: RegistrationChatStepType): ChatStep {
    return when (type) {
      // One button with its flag set to true, a disabled reply and a WaitAction; there are no
      // outro messages.
      RegistrationChatStepType.WELCOME -> ChatStep(type,
          WelcomeMessageProvider(context),
          ChatReply.ButtonReply(
              enabled = false,
              rules = WelcomeStep(context),
              options = ArrayUtils.arrayListOf(ChatButton(context.getString(R.string.chat_welcome_button), true)),
              action = ChatAction.WaitAction()) )

      // The first name is read from the session store when the step is built, and the step only
      // waits instead of taking input.
      RegistrationChatStepType.WELCOME_BACK -> ChatStep(
          type,
          WelcomeBackMessages(context, preferenceManager.firstName),
          ChatReply.WaitingReply()
      )

      // Uses positional arguments: the enabled flag, the input handler, the placeholder, the
      // popular domains resource array converted to an ArrayList as choices, and a router that
      // gets the auth repository.
      RegistrationChatStepType.EMAIL -> ChatStep(type,
          EmailOptionsProvider(context),
          ChatReply.ChoiceReply(true,
              EmailStepHandler(context),
              context.getString(R.string.chat_email_placeholder),
              context.resources.getStringArray(R.array.popular_domains).toCollection(ArrayList()),
              ChatStepRouter(context, authRepository)
          ),
          ArrayUtils.arrayListOf(ChatMessage.TextMessage(context.getString(R.string.chat_email_outro))) )

      // Marked optional and given no suggestion list; FirstNameOutroStep is passed as the
      // suggestion action.
      RegistrationChatStepType.FIRST_NAME -> ChatStep(type,
          FirstNameMessageProvider(context),
          ChatReply.SuggestionReply(
              enabled = true,
              rules = FirstNameStep(context),
              optional = true,
              text = context.getString(R.string.chat_first_name_placeholder),
              suggestionAction = FirstNameOutroStep(context) ) )

      // Built like the first name step, but its suggestion action is a WaitAction and it adds an
      // outro message.
      RegistrationChatStepType.LAST_NAME -> ChatStep(type,
          LastNameIntroMessages(context),
          ChatReply.SuggestionReply(
              enabled = true,
              rules = LastNameStep(context),
              optional = true,
              text = context.getString(R.string.chat_last_name_placeholder),
              suggestionAction = ChatAction.WaitAction()),
          ArrayUtils.arrayListOf(ChatMessage.TextMessage(context.getString(R.string.chat_last_name_outro))) )

      // The shared countries list is given to the answer mapper, the displayed list and the answer
      // handler, so all three see the same entries.
      RegistrationChatStepType.COUNTRY -> ChatStep(
          type = type,
          introMessages = CountryPromptProvider(context),
          reply = ChatReply.CountryListReply(
              enabled = true,
              placeholder = context.getString(R.string.chat_country_placeholder),
              mapper = CountryAnswerMapper(countries),
              countries = countries,
              onAnswer = CountryAnswerHandler(countries, context)
          ),
          outroMessages = ArrayUtils.arrayListOf(ChatMessage.TextMessage(context.getString(R.string.chat_country_outro)))

      )
      // The country is taken from the current registration state, so this branch should run only
      // after a country has been stored there.
      RegistrationChatStepType.PHONE -> {
        val country = registrationManager.registration.country
        // The phone step keeps the number parser and the selected country for its input validation
        RegistrationPhoneStep.phoneNumberUtil = PhoneNumberUtil.createInstance(context)
        RegistrationPhoneStep.selectedCountry = country
        // The reply comes from RegistrationPhoneStep.createInput, which gets the same country, and
        // this step has no outro.
        ChatStep(
          type = type,
          introMessages = PhoneIntroMessages(context),
          reply = RegistrationPhoneStep.createInput(context, authRepository, country)
        )
      }
      // Has no intro messages, and its outro reuses the phone outro string. The OTP handler also
      // gets the registration state.
      RegistrationChatStepType.OTP -> ChatStep(type,
          introMessages = EmptyListProvider,
          reply = ChatReply.PlainReply(
              OtpAnswerMapper(),
              OtpInputHandler(context, authRepository, registrationManager) ),
          outroMessages = ArrayUtils.arrayListOf(ChatMessage.TextMessage(context.getString(R.string.chat_phone_outro))) )

      // The terms prompt is built from the registration state, and it offers a single accept
      // button while the reply is disabled.
      RegistrationChatStepType.TERMS -> ChatStep(type,
          TermsPromptProvider(context, registrationManager),
          ChatReply.ButtonReply(
              enabled = false,
              rules = TermsOutroStep(context),
              options = ArrayUtils.arrayListOf(ChatButton(context.getString(R.string.chat_terms_accept), true)),
              action = ChatAction.WaitAction())  )

      // Free text input checked by PasswordValidationStepHandler. The router gets the repository,
      // session store, analytics, registration state, user manager and mapper, so most of the
      // constructor's dependencies end here.
      RegistrationChatStepType.PASSWORD -> ChatStep(type,
          PasswordIntroProvider(context),
          ChatReply.OpenReply(
              enabled = false,
              rules = PasswordValidationStepHandler(context),
              action = RegistrationPasswordRouter(
                  context,
                  authRepository,
                  preferenceManager,
                  analyticsReporter,
                  registrationManager,
                  userManager,
                  userMapper
              )))

      // A single button answered by a ChoiceRouter.
      RegistrationChatStepType.PIN -> ChatStep(type,
          PinIntroMessages(context),
          ChatReply.ButtonReply(
              enabled = false,
              rules = PinStep(context),
              options = ArrayUtils.arrayListOf(ChatButton(context.getString(R.string.chat_pin_button), true)),
              action = ChoiceRouter()) )

      // The reply is enabled here, unlike the welcome, terms and PIN buttons. The answer goes to
      // SelfiePayloadHandler.
      RegistrationChatStepType.BIRTHDAY -> ChatStep(type,
          BirthdayOptions(context),
          ChatReply.ButtonReply(
              enabled = true,
              rules = BirthdayAnswerMapper(),
              options = ArrayUtils.arrayListOf(ChatButton(context.getString(R.string.chat_birthday_button), true)),
              action = SelfiePayloadHandler() ) )

      // The suggestions come from the user_titles resource array, and OutroMessageHandler receives
      // the registration state.
      RegistrationChatStepType.TITLE -> ChatStep(type,
          AdditionalTitleProvider(context),
          ChatReply.SuggestionReply(
              enabled = true,
              rules = TitleStepHandler(),
              text = context.getString(R.string.chat_additional_title_placeholder),
              suggestions = context.resources.getStringArray(R.array.user_titles).toCollection(ArrayList()),
              suggestionAction = OutroMessageHandler(context, registrationManager) ) )

      // The suggestions come from the user_genders array, and the answer action only waits.
      RegistrationChatStepType.GENDER -> ChatStep(type,
          GenderIntroMessages(context),
          ChatReply.SuggestionReply(
              enabled = true,
              rules = GenderStep(),
              text = context.getString(R.string.chat_gender_placeholder),
              suggestions = context.resources.getStringArray(R.array.user_genders).toCollection(ArrayList()),
              suggestionAction = ChatAction.WaitAction() ) )

      // Uses the same countries list as COUNTRY, but the answer action is a WaitAction instead of
      // CountryAnswerHandler.
      RegistrationChatStepType.NATIONALITY -> ChatStep(type,
          NationalityOptions(context),
          ChatReply.CountryListReply(
              enabled = true,
              placeholder = context.getString(R.string.chat_nationality_placeholder),
              mapper = NationalityAnswerMapper(countries),
              countries = countries,
              onAnswer = ChatAction.WaitAction() ) )

      // The intro messages and the answer handler both read the registration state, and the
      // handler also gets the auth repository.
      RegistrationChatStepType.ADDRESS -> ChatStep(type,
          AddressIntroMessages(registrationManager, context),
          ChatReply.ButtonReply(
              enabled = false,
              rules = AddressAnswerMapper(context),
              options = ArrayList<ChatButton>().apply {
                // The buttons are chosen once, when the step is built. With a complete address
                // there are two buttons, yes with the flag false and no with the flag true;
                // otherwise there is a single address button with the flag true.
                if(registrationManager.isAddressComplete) {
                  add(ChatButton(context.getString(R.string.chat_address_yes), false))
                  add(ChatButton(context.getString(R.string.chat_address_no), true))
                } else {
                  add(ChatButton(context.getString(R.string.chat_address_button), true))
                }
              },
              action = AddressPayloadHandler(context, registrationManager, authRepository)  ),
          ArrayUtils.arrayListOf(ChatMessage.TextMessage(context.getString(R.string.chat_address_outro)))
      )

      // The suggestions come from the user_poi resource array.
      RegistrationChatStepType.POI -> ChatStep(type,
          PoiIntroMessages(context),
          ChatReply.SuggestionReply(
              enabled = true,
              rules = PoiAnswerParser(),
              text = context.getString(R.string.chat_poi_placeholder),
              suggestions = context.resources.getStringArray(R.array.user_poi).toCollection(ArrayList()),
              suggestionAction = ChatAction.WaitAction() ) )

      // There is no suggestion array, so the national ID number is typed by the user.
      RegistrationChatStepType.NATIONAL_ID_NUMBER -> ChatStep(type,
          NationalIdNumberIntro(context),
          ChatReply.SuggestionReply(
              enabled = true,
              rules = NationalIdAnswerMapper(),
              text = context.getString(R.string.chat_national_id_number_placeholder),
              suggestionAction = ChatAction.WaitAction() ) )

      // The answer goes to CameraFrontReply, which gets no dependencies, unlike the back side
      // handler.
      RegistrationChatStepType.NATIONAL_ID_FRONT -> ChatStep(type,
          NationalIdFrontIntro(context),
          ChatReply.ButtonReply(
              enabled = true,
              rules = NationalIdFrontAnswerParser(),
              options = ArrayUtils.arrayListOf(ChatButton(context.getString(R.string.chat_upload_photo_button), true)),
              action = CameraFrontReply() ) )

      // The back side upload handler gets the context, the registration state and the auth
      // repository.
      RegistrationChatStepType.NATIONAL_ID_BACK ->  ChatStep(type,
          NationalIdBackSteps(context),
          ChatReply.ButtonReply(
              enabled = true,
              rules = NationalIdBackAnswerParser(),
              options = ArrayUtils.arrayListOf(ChatButton(context.getString(R.string.chat_upload_photo_button), true)),
              action = UploadReplyHandler(context, registrationManager, authRepository) ) )

      // Same upload button layout as the national ID steps, with passport specific parser and
      // handler.
      RegistrationChatStepType.PASSPORT -> ChatStep(type,
          PassportOptionsProvider(context),
          ChatReply.ButtonReply(
              enabled = true,
              rules = PassportAnswerHandler(),
              options = ArrayUtils.arrayListOf(ChatButton(context.getString(R.string.chat_upload_photo_button), true)),
              action = PassportUploadHandler(context, registrationManager, authRepository) ))

      // Both the prompts and the handler get the registration state, and the step adds a selfie
      // outro message.
      RegistrationChatStepType.SELFIE -> ChatStep(type,
          SelfiePromptsProvider(context, registrationManager),
          ChatReply.ButtonReply(
              enabled = true,
              rules = SelfieAnswerMapper(),
              options = ArrayUtils.arrayListOf(ChatButton(context.getString(R.string.chat_selfie_button), true)),
              action = SelfieInputHandler(registrationManager, context, authRepository) ),
          ArrayUtils.arrayListOf(ChatMessage.TextMessage(context.getString(R.string.chat_selfie_outro))) )

      // Proof of address upload, built like the passport step.
      RegistrationChatStepType.POR -> ChatStep(type,
          ProofOfAddressOptions(context),
          ChatReply.ButtonReply(
              enabled = true,
              rules = PorAnswerMapper(),
              options = ArrayUtils.arrayListOf(ChatButton(context.getString(R.string.chat_upload_photo_button), true)),
              action = PorPayloadHandler(context, registrationManager, authRepository) ))

      // The reply kind depends on the stored premiumPromo. For example, NONE gives a disabled
      // ButtonReply with the plan button and PlanStepHandler, while any other value gives a
      // CustomReply with PremiumFreeReply. The plan outro message is passed as the fourth ChatStep
      // argument, so it is added in both cases.
      RegistrationChatStepType.PLAN -> {
        val country = registrationManager.registration.country
        val premium = registrationManager.registration.premiumPromo
        ChatStep(type,
            PremiumPlanMessages(premium, context),
            if(premium != PremiumPromo.NONE)
              ChatReply.CustomReply(
                PremiumFreeReply(context, authRepository, country, premium)
              )
            else ChatReply.ButtonReply(
                enabled = false,
                rules = PlanStepMapper(context),
                options = ArrayUtils.arrayListOf(ChatButton(context.getString(R.string.chat_plan_button), true)),
                action = PlanStepHandler(country, context, authRepository, premium) ), ArrayUtils.arrayListOf(
                ChatMessage.TextMessage(context.getString(R.string.chat_plan_outro)))
        )
      }
    }
  }

}
