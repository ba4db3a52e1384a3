/*
 * Runs a chat-style registration flow. On creation it loads the country list, builds an ordered
 * list of chat steps from what the stored registration and session still lack, and plays the first
 * step. Each user answer enters through processUserReply, which checks it against the current
 * reply's action and validator, echoes it into the chat, runs the action and passes the resulting
 * action type to handleAction. A ValidateType result saves the answer by step type and moves
 * through nextStep to the following entry in steps, whose intro messages handleStep plays with
 * delays before it exposes that step's reply. currentStep, currentState and lastAnswer are mutable
 * state changed from IO coroutines, and saveUserAnswer can insert or remove steps ahead of the
 * current position.
 */
package app.registration.chat

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.landarix.nagapay.presentation.auth.registration.steps.RegistrationChatStepType
import com.landarix.nagapay.presentation.entity.Country
import com.landarix.nagapay.presentation.entity.DocumentType
import com.landarix.nagapay.presentation.entity.Phone
import com.landarix.nagapay.presentation.entity.RegistrationAddress
import com.landarix.nagapay.presentation.entity.UserGender
import com.landarix.nagapay.presentation.entity.mapper.CountryMapper
import com.landarix.nagapay.presentation.entity.mapper.UserMapper
import app.auth.AuthSession
import app.base.BaseViewModel
import app.data.repository.AuthRepository
import app.security.SecureSessionStore
import app.kyc.SingleLiveEvent
import app.registration.state.RegistrationState
import chat.ChatAnswerValidator
import chat.ChatButton
import chat.ChatReply
import chat.ActionType
import registration.chat.ChatMessage
import registration.chat.ChatStep
import registration.chat.RegistrationChatStepFactory
import naga.api.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Date
import java.util.regex.Pattern
import app.registration.state.getDocumentType
import app.registration.state.getDocumentUris
import app.registration.state.getRegistration
import app.registration.state.isRegistrationComplete
import app.registration.state.setDocumentType
import app.registration.state.setPhoneCode
import app.security.firstName
import app.security.hasPin

/**
 * registrationManager holds the registration being assembled by saveUserAnswer and is cleared in
 * onCleared, so answers collected here last only as long as this view model.
 */
class RegistrationChatViewModel (
    private val context: Context,
    private val stepFactory: RegistrationChatStepFactory,
    private val authRepository: AuthRepository,
    private val preferenceManager: SecureSessionStore,
    private val registrationManager: RegistrationState,
    private val tokenManager: AuthSession,
    private val countryMapper: CountryMapper,
    private val userMapper: UserMapper
) : BaseViewModel() {

    /**
     * Set by handleStep, first from the init coroutine; reading it before that coroutine reaches
     * handleStep throws because it is lateinit.
     */
    private lateinit var currentStep: ChatStep
    /**
     * Pause in finishProcess between the last outro message and posting ContinueType.
     */
    private val finalDelayMillis = 3000L
    /**
     * Gap between the placeholder message and each intro message, and after an answer accepted by
     * a validator other than DefaultValidator.
     */
    private val typingDelayMillis = 1000L
    /**
     * Short gap after each posted chat message, so messages arrive one at a time.
     */
    private val messageDelayMillis = 300L
    /**
     * The flow in order; the position is found with indexOf(currentStep), so steps inserted or
     * removed later change what comes next without moving the current step.
     */
    internal val steps = ArrayList<ChatStep>()
    /**
     * The reply the user is answering: an empty reply at first, then each step's reply from
     * handleStep, or the reply returned by an action in processUserReply.
     */
    internal var currentState: ChatReply = ChatReply.EmptyReply()
    /**
     * Last answer that passed validation; a ValueChatButton re-submits this value instead of
     * itself. Starts as Unit.
     */
    private var lastAnswer: Any = Unit

    /**
     * Filled once in init and shared with stepFactory; COUNTRY and NATIONALITY answers are looked
     * up here by code.
     */
    val countries = arrayListOf<Country>()
    /**
     * One-shot action types that the screen handles itself, including ContinueType at the end of
     * finishProcess.
     */
    val actions: SingleLiveEvent<ActionType> = SingleLiveEvent()
    val errorMessages = SingleLiveEvent<String>()
    /**
     * Chat messages to append; ChatMessage.EmptyMessage is posted as a placeholder before each
     * intro message and after each answer.
     */
    val stepProgress = SingleLiveEvent<ChatMessage>()
    /**
     * Posted only for steps whose reply reports isRequired.
     */
    val stepFinished = SingleLiveEvent<Unit>()
    /**
     * Posted at the start of every nextStep call.
     */
    val nextStepRequests = SingleLiveEvent<Unit>()
    /**
     * The input the screen shows; an EmptyReply is posted while messages play, then the real reply
     * once they finish.
     */
    val state = MutableLiveData<ChatReply>()

    init {
        // Runs on the IO dispatcher, so every LiveData update here uses postValue.
        viewModelScope.launch(Dispatchers.IO) {
            stepProgress.postValue(ChatMessage.EmptyMessage)

            // Only a Success result adds countries; any other result leaves the list empty and the
            // steps are still built.
            when (val response = authRepository.getCountries()) {
                is Resource.Success -> {
                    countries.addAll(countryMapper.transform(response.data))
                }

                else -> {
                }
            }

            // Passed to the factory only after the load, so the steps created below already see
            // the list.
            stepFactory.countries.addAll(countries)

            val initialSteps = mutableListOf<ChatStep>()

            // WELCOME_BACK needs both a complete registration and a PIN; a complete registration
            // without a PIN gets WELCOME and then the PIN step.
            when {
                registrationManager.isRegistrationComplete() && tokenManager.hasPin() -> {
                    initialSteps.add(stepFactory.createStep(RegistrationChatStepType.WELCOME_BACK))
                }

                else -> {
                    initialSteps.add(stepFactory.createStep(RegistrationChatStepType.WELCOME))
                }
            }

            // Account details, phone verification and password are asked only while registration
            // is incomplete.
            if (!registrationManager.isRegistrationComplete()) {
                initialSteps.add(stepFactory.createStep(RegistrationChatStepType.EMAIL))
                initialSteps.add(stepFactory.createStep(RegistrationChatStepType.FIRST_NAME))
                initialSteps.add(stepFactory.createStep(RegistrationChatStepType.LAST_NAME))
                initialSteps.add(stepFactory.createStep(RegistrationChatStepType.COUNTRY))
                initialSteps.add(stepFactory.createStep(RegistrationChatStepType.PHONE))
                initialSteps.add(stepFactory.createStep(RegistrationChatStepType.OTP))
                initialSteps.add(stepFactory.createStep(RegistrationChatStepType.TERMS))
                initialSteps.add(stepFactory.createStep(RegistrationChatStepType.PASSWORD))
            }

            if (!tokenManager.hasPin()) initialSteps.add(stepFactory.createStep(RegistrationChatStepType.PIN))

            // A birth date at epoch time zero counts as not yet given.
            if (registrationManager.getRegistration().birthDate.time == 0L) {
                initialSteps.add(stepFactory.createStep(RegistrationChatStepType.BIRTHDAY))
            }

            if (registrationManager.getRegistration().title.isEmpty()) {
                initialSteps.add(stepFactory.createStep(RegistrationChatStepType.TITLE))
            }

            if (registrationManager.getRegistration().gender == UserGender.NONE) {
                initialSteps.add(stepFactory.createStep(RegistrationChatStepType.GENDER))
            }

            if (registrationManager.getRegistration().nationalityCountry == Country.EMPTY_COUNTRY) {
                initialSteps.add(stepFactory.createStep(RegistrationChatStepType.NATIONALITY))
            }

            // ADDRESS is always asked; its answer can later add or remove the POR step.
            initialSteps.add(stepFactory.createStep(RegistrationChatStepType.ADDRESS))

            if (registrationManager.isRegistrationComplete()) {
                // TERMS comes after ADDRESS here and before PASSWORD in the incomplete branch; the
                // two conditions exclude each other, so it is added once.
                initialSteps.add(stepFactory.createStep(RegistrationChatStepType.TERMS))
            }

            // Both the national ID steps and PASSPORT are added here; the POI answer then removes
            // whichever set does not match the chosen document.
            if (registrationManager.getRegistration().requiredDocPoi) {
                initialSteps.add(stepFactory.createStep(RegistrationChatStepType.POI))
                initialSteps.add(stepFactory.createStep(RegistrationChatStepType.NATIONAL_ID_NUMBER))
                initialSteps.add(stepFactory.createStep(RegistrationChatStepType.NATIONAL_ID_FRONT))
                initialSteps.add(stepFactory.createStep(RegistrationChatStepType.NATIONAL_ID_BACK))
                initialSteps.add(stepFactory.createStep(RegistrationChatStepType.PASSPORT))
            }

            if (registrationManager.getRegistration().requiredDocSelfie) {
                initialSteps.add(stepFactory.createStep(RegistrationChatStepType.SELFIE))
            }

            if (registrationManager.getRegistration().requiredDocAddress) {
                initialSteps.add(stepFactory.createStep(RegistrationChatStepType.POR))
            }

            // PLAN is always last, and POR is inserted just before it when the address proof
            // becomes required.
            initialSteps.add(stepFactory.createStep(RegistrationChatStepType.PLAN))
            steps.addAll(initialSteps)

            // The list is never empty here, because a welcome step, ADDRESS and PLAN are always
            // added.
            currentStep = steps.first()
            handleStep(currentStep)
        }
    }

    /**
     * Turns the action type from a reply's action into its effect: re-show the current reply, save
     * and advance, forward to the screen through actions, or finish the flow.
     */
    private suspend fun handleAction(
        action: ActionType,
        answer: Any?,
    ) {
        when (action) {
            ActionType.ResumeType, ActionType.SubmitType -> {
                state.postValue(currentState)
            }

            // Only this branch saves and advances; saveUserAnswer runs while currentStep is still
            // the answered step, before nextStep moves on.
            ActionType.ValidateType -> {
                state.postValue(currentState)
                saveUserAnswer(answer)
                nextStep()
            }

            ActionType.SkipType, ActionType.CancelType, is ActionType.NamedType,
            is ActionType.RetakeType, is ActionType.PhotoType, is ActionType.OpenSettingsType,
            is ActionType.RetryScanType, is ActionType.DismissType,
            is ActionType.CountryType, is ActionType.ConfirmType, is ActionType.CameraType, is ActionType.DocumentType2 -> {
                // These types are not handled in the chat; the screen receives them as one-shot
                // events.
                actions.postValue(action)
            }

            ActionType.BackType, ActionType.ReviewType -> {
                state.postValue(currentState)
            }

            ActionType.ContinueType -> {
                // finishProcess ends by posting ContinueType to actions, so the screen sees the
                // same type after the outro and final pause.
                finishProcess()
            }

            is ActionType.CountryEntryType -> {
                (currentState as ChatReply.CountrySelectedReply).country = answer as Country
                // The cast above sets the chosen Country on the current CountrySelectedReply;
                // posting the same object again lets the screen show the selection.
                state.postValue(currentState)
            }

            else -> {
            }
        }
    }

    /**
     * Plays the current step's outro messages, waits finalDelayMillis, then posts ContinueType for
     * the screen.
     */
    suspend fun finishProcess() {
        for (message in currentStep.outroMessages) {
            stepProgress.postValue(message)
            delay(messageDelayMillis)
        }
        delay(finalDelayMillis)
        actions.postValue(ActionType.ContinueType)
    }

    /**
     * Clears the input, plays the step's intro messages each preceded by the placeholder and a
     * typing pause, then makes the step current and posts its reply.
     */
    suspend fun handleStep(step: ChatStep) {
        state.postValue(ChatReply.EmptyReply())

        for (message in step.introMessages()) {
            stepProgress.postValue(ChatMessage.EmptyMessage)
            delay(typingDelayMillis)
            stepProgress.postValue(message)
            delay(messageDelayMillis)
        }

        // stepFinished is posted after the intros and before the reply, only when the reply
        // reports isRequired.
        if (step.reply.isRequired()) {
            stepFinished.postValue(Unit)
        }

        // currentStep and currentState switch only after the intros have played, so saveUserAnswer
        // and processUserReply still see the previous step until then.
        currentStep = step
        currentState = step.reply
        state.postValue(currentState)
    }

    /**
     * Signals the move, plays the current step's outro messages, then hands the next entry in
     * steps to handleStep.
     */
    suspend fun nextStep() {
        nextStepRequests.postValue(Unit)

        for (message in currentStep.outroMessages) {
            stepProgress.postValue(message)
            delay(messageDelayMillis)
        }

        // The position is looked up each time, so a step inserted right after the current one,
        // such as PASSPORT at the POI index plus one, is the one shown next.
        val index = steps.indexOf(currentStep)
        val nextIndex = index + 1
        val nextStep = steps[nextIndex]

        handleStep(nextStep)
    }

    /**
     * Handles an answer in a coroutine: terminal answers go straight to the action, invalid ones
     * post an error, and valid ones are echoed, executed, and passed to handleAction.
     */
    fun processUserReply(answer: Any) {
        viewModelScope.launch(Dispatchers.IO) {
            var resolvedAnswer: Any = answer

            // A value button repeats the previously given answer
            if (answer is ChatButton.ValueChatButton) {
                resolvedAnswer = lastAnswer
            }

            // A terminal answer skips validation, the echo and all delays; only its action result
            // is handled.
            if (currentState.getAction().isTerminal(resolvedAnswer)) {
                val result = currentState.getAction().execute(resolvedAnswer)
                handleAction(result.actionType, resolvedAnswer)
                return@launch
            }

            // An invalid answer leaves currentState and lastAnswer unchanged; the error is posted
            // only when its text is non-empty.
            if (!currentState.getValidator().isValid(resolvedAnswer)) {
                if (currentState.getValidator().getErrorMessage(resolvedAnswer).isNotEmpty()) {
                    errorMessages.postValue(currentState.getValidator().getErrorMessage(resolvedAnswer))
                }
                return@launch
            }

            state.postValue(ChatReply.EmptyReply())

            // Echo the user's answer into the chat
            val answerMessage = currentState.getValidator().createReply(resolvedAnswer)
            // Only a non-empty text message or a user image is echoed into the chat.
            if (answerMessage is ChatMessage.StepMessage && answerMessage.text.isNotEmpty() ||
                answerMessage is ChatMessage.UserImageMessage
            ) {
                stepProgress.postValue(answerMessage)
                delay(messageDelayMillis)
            }

            stepProgress.postValue(ChatMessage.EmptyMessage)

            // The extra typing pause applies only to non-default validators.
            if (currentState.getValidator() !is ChatAnswerValidator.DefaultValidator) {
                delay(typingDelayMillis)
            }

            val result = currentState.getAction().execute(resolvedAnswer)

            if (result.message.text.isNotEmpty()) {
                stepProgress.postValue(result.message)
            }

            delay(messageDelayMillis)

            // Replaced before handleAction runs, so its re-posts show the action's reply; with
            // ValidateType, handleStep then replaces it with the next step's reply.
            currentState = result.reply
            // Stored only on this path, so a ValueChatButton repeats the last valid answer.
            lastAnswer = resolvedAnswer

            handleAction(result.actionType, resolvedAnswer)
        }
    }

    /**
     * Writes the answer into the registration according to currentStep's type, casting it to the
     * type that step produces; some steps also change the remaining steps.
     */
    suspend fun saveUserAnswer(answer: Any?) {
        when (currentStep.type) {
            RegistrationChatStepType.EMAIL -> {
                registrationManager.getRegistration().email = answer as String
            }

            RegistrationChatStepType.FIRST_NAME -> {
                registrationManager.getRegistration().firstName = answer as String
            }

            RegistrationChatStepType.LAST_NAME -> {
                registrationManager.getRegistration().lastName = answer as String
            }

            RegistrationChatStepType.COUNTRY -> {
                // The answer is a country code; first throws if no loaded country has that code.
                val country = countries.first { it.code == answer as String }
                registrationManager.getRegistration().country = country

                // update phone step rules + country
                steps.first { it.type == RegistrationChatStepType.PHONE }.let { phoneStep ->
                    (phoneStep.reply as ChatReply.CountrySelectedReply).apply {
                        // The PHONE step already in the list gets the chosen country and its
                        // router is executed with it, before that step is reached.
                        this.country = country
                        router.execute(country)
                    }
                }
            }

            RegistrationChatStepType.PHONE -> {
                (answer as Phone).let {
                    registrationManager.getRegistration().apply {
                        phoneCode = it.phoneCode
                        // Removes whitespace, parentheses and hyphens, so "(12) 34-56" is stored
                        // as "123456".
                        phoneNumber =
                            Pattern.compile("[\\s()-]").matcher(it.phoneNumber).replaceAll("")
                    }
                }
            }

            RegistrationChatStepType.PASSWORD -> {
                registrationManager.getRegistration().password = answer as String
            }

            RegistrationChatStepType.BIRTHDAY -> {
                registrationManager.getRegistration().birthDate = answer as Date
            }

            RegistrationChatStepType.TITLE -> {
                registrationManager.getRegistration().title = answer as String
            }

            RegistrationChatStepType.GENDER -> {
                // The answer is a display title, mapped to a UserGender with the context.
                registrationManager.getRegistration().gender =
                    UserGender.fromTitle(context, answer as String)
            }

            RegistrationChatStepType.NATIONALITY -> {
                val country = countries.first { it.code == answer as String }
                registrationManager.getRegistration().nationalityCountry = country
            }

            RegistrationChatStepType.ADDRESS -> {
                when {
                    // A RegistrationAddress answer is stored; any other answer triggers a fresh
                    // check of whether address proof is required.
                    answer is RegistrationAddress -> registrationManager.getRegistration().address =
                        answer
                    else -> {
                        // An error, loading state, or a missing docsRequired value counts as not
                        // required.
                        val isRequired = when (val result = authRepository.getCurrentUser()) {
                            is Resource.Error -> null
                            is Resource.Loading -> null
                            is Resource.Success -> userMapper.transform(result.data)
                        }?.docsRequired?.address ?: false

                        when {
                            isRequired -> {
                                // POR is inserted before PLAN at most once; when not required, any
                                // POR step is removed.
                                if (steps.none { it.type == RegistrationChatStepType.POR }) {
                                    val indexToAdd =
                                        steps.indexOfFirst { it.type == RegistrationChatStepType.PLAN }
                                    steps.add(
                                        indexToAdd,
                                        stepFactory.createStep(RegistrationChatStepType.POR)
                                    )
                                }
                            }
                            else -> {
                                steps.removeIf { it.type == RegistrationChatStepType.POR }
                            }
                        }
                    }
                }
            }

            RegistrationChatStepType.POI -> {
                // The answer is the document type's display text, mapped with the context and
                // stored.
                registrationManager.setDocumentType(DocumentType.from(context, answer as String))

                // Taken before removal; the removed steps all come after POI, so the index still
                // points at POI.
                val poiStepIndex = steps.indexOfFirst { it.type == RegistrationChatStepType.POI }

                // Passport: the three national ID steps are dropped and PASSPORT is placed
                // directly after POI if absent.
                if (registrationManager.getDocumentType() == DocumentType.PASSPORT) {
                    steps.removeAll {
                        it.type == RegistrationChatStepType.NATIONAL_ID_NUMBER ||
                            it.type == RegistrationChatStepType.NATIONAL_ID_FRONT ||
                            it.type == RegistrationChatStepType.NATIONAL_ID_BACK
                    }

                    if (steps.none { it.type == RegistrationChatStepType.PASSPORT }) {
                        steps.add(
                            poiStepIndex + 1,
                            stepFactory.createStep(RegistrationChatStepType.PASSPORT)
                        )
                    }
                } else {
                    // Any other document: PASSPORT is dropped and the three national ID steps are
                    // placed after POI in order, unless they are already there.
                    steps.removeIf { it.type == RegistrationChatStepType.PASSPORT }

                    if (steps.none { it.type == RegistrationChatStepType.NATIONAL_ID_NUMBER }) {
                        steps.add(
                            poiStepIndex + 1,
                            stepFactory.createStep(RegistrationChatStepType.NATIONAL_ID_NUMBER)
                        )
                        steps.add(
                            poiStepIndex + 2,
                            stepFactory.createStep(RegistrationChatStepType.NATIONAL_ID_FRONT)
                        )
                        steps.add(
                            poiStepIndex + 3,
                            stepFactory.createStep(RegistrationChatStepType.NATIONAL_ID_BACK)
                        )
                    }
                }


                // Choosing a document type resets the stored ID number and every collected
                // document image, including selfies and address proof, so a changed choice starts
                // clean.
                registrationManager.setPhoneCode("")
                registrationManager.getDocumentUris().remove(DocumentType.ID_FRONT)
                registrationManager.getDocumentUris().remove(DocumentType.ID_BACK)
                registrationManager.getDocumentUris().remove(DocumentType.PASSPORT)
                registrationManager.getDocumentUris().remove(DocumentType.SELFIE_PASSPORT)
                registrationManager.getDocumentUris().remove(DocumentType.SELFIE_ID)
                registrationManager.getDocumentUris().remove(DocumentType.ADDRESS)

                // A SilentReply is posted after the document choice is handled.
                state.postValue(ChatReply.SilentReply())
            }

            RegistrationChatStepType.NATIONAL_ID_NUMBER -> {
                // The national ID number is stored through setPhoneCode, the same value reset when
                // POI is answered.
                registrationManager.setPhoneCode(answer as String)
            }

            RegistrationChatStepType.NATIONAL_ID_FRONT -> {
                registrationManager.getDocumentUris()[DocumentType.ID_FRONT] = answer as Uri
            }

            RegistrationChatStepType.NATIONAL_ID_BACK -> {
                registrationManager.getDocumentUris()[DocumentType.ID_BACK] = answer as Uri
            }

            RegistrationChatStepType.PASSPORT -> {
                registrationManager.getDocumentUris()[DocumentType.PASSPORT] = answer as Uri
            }

            RegistrationChatStepType.SELFIE -> {
                // The selfie is filed under the key that matches the document type chosen at POI.
                if (registrationManager.getDocumentType() == DocumentType.PASSPORT) {
                    registrationManager.getDocumentUris()[DocumentType.SELFIE_PASSPORT] =
                        answer as Uri
                } else {
                    registrationManager.getDocumentUris()[DocumentType.SELFIE_ID] = answer as Uri
                }
            }

            RegistrationChatStepType.POR -> {
                registrationManager.getDocumentUris()[DocumentType.ADDRESS] = answer as Uri
            }

            else -> {
                // no-op
            }
        }
    }

    /**
     * Clears the collected registration when the view model is discarded.
     */
    override fun onCleared() {
        super.onCleared()
        registrationManager.clear()
    }
}
