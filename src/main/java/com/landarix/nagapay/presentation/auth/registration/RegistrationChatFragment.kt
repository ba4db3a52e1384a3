/*
 * Drives the registration chat screen: a RecyclerView of chat messages, plus a bottom area that
 * switches between a text input, a PIN pad and one or two reply buttons. loadData subscribes to
 * the view model's LiveData streams. stepProgress appends messages, state chooses which input to
 * show and wires its handlers, and actions triggers navigation, dialogs and PIN feedback. Screens
 * pushed on top return results under keys of the current back-stack entry's saved state; each key
 * has an observer that replies to the view model and clears it. The PIN step registers an SMS
 * consent receiver, and onDestroyView unregisters it.
 */
package com.landarix.nagapay.presentation.auth.registration

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.transition.Fade
import android.transition.TransitionManager
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.progress.ProgressFragment
import chat.ActionType
import chat.ChatReply
import app.inputs.ChatInputHint
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.auth.pickCountry.PickCountryDialogType
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.NagaPlanType
import com.landarix.nagapay.presentation.entity.RegistrationAddress
import app.ui.ImagePickContract
import kotlinx.coroutines.Dispatchers
import io.intercom.android.sdk.Intercom
import kotlinx.coroutines.launch
import listeners.CloseClickListener
import registration.chat.ChatMessage
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import org.jetbrains.anko.alert
import registration.CameraPermissionDeniedAction
import app.registration.chat.NavigateToDocInfoDirections
import app.registration.chat.editUserReply
import app.registration.chat.ChatAdapter
import app.registration.chat.RegistrationReplyClickListener
import app.registration.chat.RegistrationChatCallback
import app.registration.chat.ChatSetupRunnable
import app.registration.chat.NavigateToCameraDirections
import app.registration.chat.NavigateToChoosePlanDirections
import app.registration.chat.NavigateToEnterEmailDirections
import app.registration.chat.NavigateToInReviewDirections
import app.registration.chat.NavigateToPickCountryCodeDialogDirections
import app.registration.chat.NavigateToSytaVoDialogDirections
import app.registration.chat.NavigateToCameraAction
import app.registration.chat.ResumeChatAction
import app.registration.chat.PhoneSubmitHandler
import app.registration.chat.PinSubmitHandler
import app.registration.chat.RegistrationAnswerHandler
import app.registration.chat.RegistrationChatViewModel
import app.registration.chat.RegistrationDateSelectionListener
import app.ui.util.getTextString
import app.ui.util.hideKeyboard
import app.extensions.isVisibleOrInvisible
import app.ui.util.navigateSafely
import app.extensions.requestCameraPermission
import app.ui.util.setGone
import app.ui.util.setInvisible
import app.ui.util.setVisible
import app.ui.util.showErrorResource
import app.ui.util.showKeyboard
import java.util.ArrayList
import java.util.Calendar

class RegistrationChatFragment : ProgressFragment(R.layout.fragment_registration_chat) {

    val binding by viewBinding(ViewBindingFunction)

    /**
     * Created on first access by ChatViewModelProvider, synchronized so concurrent first reads
     * share one instance. createViewModel hands this same object to the base class.
     */
    val chatViewModel: RegistrationChatViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ChatViewModelProvider(this))

    /** The chat's view model under the name the chat's listeners use. */
    val viewModel: RegistrationChatViewModel get() = chatViewModel
    /**
     * A fragment field, so its items outlive each view. loadData edits the items directly and
     * sends fine-grained notify calls.
     */
    private val chatAdapter = ChatAdapter()

    /**
     * Registered at construction because registerForActivityResult must run before the fragment is
     * created. smsReceiver launches the consent intent, and RegistrationChatCallback with argument
     * 1 receives the result.
     */
    private val consentLauncher =
        registerForActivityResult(StartActivityForResult(), RegistrationChatCallback(this, 1) as ActivityResultCallback<ActivityResult>)

    val pickerLauncher = registerForActivityResult(
        ImagePickContract().apply {
            onInvalidType = {
                showErrorResource(R.string.error_image_upload)
            }
        }
    ) {
        // A null pick result is ignored. Any other value goes straight to the chat as a reply.
        if (it != null) chatViewModel.processUserReply(it)
    }

    /**
     * Built once in init and reused for every view, which is why onDataBound resets its listeners.
     */
    private val datePicker: MaterialDatePicker<Long>

    /**
     * Lets onDestroyView unregister only a receiver that was registered, because unregistering an
     * unknown receiver throws IllegalArgumentException.
     */
    private var smsReceiverRegistered = false

    private val smsReceiver = object : BroadcastReceiver() {

        @SuppressLint("UnsafeProtectedBroadcastReceiver")
        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
                // Non-success statuses, such as a timeout, launch nothing.
                if (status.statusCode == CommonStatusCodes.SUCCESS) {
                    extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                        ?.let(consentLauncher::launch)
                }
            }
        }
    }

    /**
     * Runs at construction, before any view exists, so it only sets adapter callbacks and builds
     * the date picker.
     */
    init {
        // Editing a past step runs editUserReply on the view model's scope with the IO dispatcher,
        // so the edit is tied to the view model and not to the view.
        chatAdapter.stepClickListener = { stepType ->
            chatViewModel.viewModelScope.launch(Dispatchers.IO) {
                chatViewModel.editUserReply(stepType)
            }
        }
        chatAdapter.documentClickListener = { navigateSafely(NavigateToDocInfoDirections(it)) }

        val calendar1 = Calendar.getInstance()
        calendar1.add(Calendar.YEAR, -18) // 18 years ago
        val eighteenYearsAgo = calendar1.timeInMillis

        val calendar2 = Calendar.getInstance()
        // Only the year changes, so the calendar opens on the current month and day in 1985.
        calendar2.set(Calendar.YEAR, 1985)
        val openAt1985 = calendar2.timeInMillis


        // The month range ends at eighteenYearsAgo, and the validator allows only days up to that
        // moment, so no date within the last 18 years can be picked.
        datePicker = MaterialDatePicker.Builder.datePicker()
            .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
            .setCalendarConstraints(
                CalendarConstraints.Builder()
                    .setEnd(eighteenYearsAgo)
                    .setOpenAt(openAt1985)
                    .setValidator(DateValidatorPointBackward.before(eighteenYearsAgo))
                    .build()
            )
            .build()
    }


    override fun initViews() {
        binding.chat.layoutManager = LinearLayoutManager(activity)
        binding.chat.adapter = chatAdapter
    }

    override fun onDataBound() {
        binding.close.setOnClickListener(CloseClickListener(this))
        val activity = requireActivity()
        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            showCancelDialog()
        }
        KeyboardVisibilityEvent.setEventListener(requireActivity(), viewLifecycleOwner, RegistrationChatCallback(this, 0))

        // The picker outlives the view, so old listeners are removed before one bound to the
        // current view is added. Without this, each view recreation would stack another listener.
        datePicker.clearOnPositiveButtonClickListeners()
        datePicker.addOnPositiveButtonClickListener(RegistrationDateSelectionListener(this))
    }

    override fun loadData() {
        // Pushed screens write their results to the current back-stack entry, so each key is
        // observed there. With no current entry the observer is skipped.
        findNavController().currentBackStackEntry?.savedStateHandle?.let { handle ->
            handle.getLiveData<Uri>("photo_taken").observe(viewLifecycleOwner, PhotoTakenObserver(this, handle))
        }
        findNavController().currentBackStackEntry?.savedStateHandle?.let { handle ->
            handle.getLiveData<NagaPlanType>("request_select_plan").observe(viewLifecycleOwner, SelectPlanObserver(this, handle))
        }
        findNavController().currentBackStackEntry?.savedStateHandle?.let { handle ->
            handle.getLiveData<Boolean>("request_create_pin").observe(viewLifecycleOwner, CreatePinObserver(this, handle))
        }
        findNavController().currentBackStackEntry?.savedStateHandle?.let { handle ->
            handle.getLiveData<RegistrationAddress>("request_address").observe(viewLifecycleOwner, AddressObserver(this, handle))
        }
        findNavController().currentBackStackEntry?.savedStateHandle?.let { handle ->
            handle.getLiveData<Int>("arg_picked_country_id").observe(viewLifecycleOwner, CountryPickedObserver(this, handle))
        }

        // The equality check skips a message equal to the last one shown. This matters because
        // LiveData redelivers its latest value when a new view observes it, while the adapter
        // keeps its items.
        chatViewModel.stepProgress?.observe(viewLifecycleOwner) { message ->
            if (message != chatAdapter.items.lastOrNull()) {
                with(chatAdapter) {
                    ArrayList<ChatMessage>().addAll(items)
                    // A trailing EmptyMessage is removed and notified first, so the new message
                    // takes its index.
                    if (items.lastOrNull() is ChatMessage.EmptyMessage) {
                        val position = items.size - 1
                        items.removeAt(position)
                        notifyItemRemoved(position)
                    }
                    items.add(message)
                    // If the new message has the same class as the one before it, that earlier row
                    // is rebound too. For example, with 3 items where the last two share a class,
                    // row 1 gets notifyItemChanged and row 2 gets notifyItemInserted.
                    val lastTwo = (items.getOrNull(items.size - 1)?.javaClass == items.getOrNull(items.size - 2)?.javaClass)
                    if (lastTwo) {
                        notifyItemChanged(items.size - 2)
                    }
                    notifyItemInserted(items.size - 1)
                }
            }
            // Scrolls even when the message was skipped, which keeps the newest row in view.
            binding.chat.scrollToPosition(chatAdapter.itemCount - 1)
        }
        // updateLastEditableItem gets true when a step finishes and false when the next step is
        // requested.
        chatViewModel.stepFinished?.observe(viewLifecycleOwner) {
            chatAdapter.updateLastEditableItem(true)
        }
        chatViewModel.nextStepRequests?.observe(viewLifecycleOwner) {
            chatAdapter.updateLastEditableItem(false)
        }
        // Each error text fades into the tooltip. hideTooltip fades it out again.
        chatViewModel.errorMessages?.observe(viewLifecycleOwner) { text ->
            binding.tooltip.text = text
            TransitionManager.beginDelayedTransition(binding.root, Fade(Fade.IN))
            binding.tooltipGroup.setVisible()
        }
        // Reply types in this first when set up their own controls and return early. All other
        // types fall through to the shared text-input setup below.
        chatViewModel.state?.observe(viewLifecycleOwner) {
            when (it) {
                is ChatReply.SilentReply -> {
                    // Hides the buttons and the PIN pad but keeps the text input, dropping its
                    // hint. EmptyReply's loading flag hides the text input as well.
                    setInputLoading()
                    return@observe
                }
                is ChatReply.EmptyReply -> {
                    setInputLoading(true)
                    return@observe
                }
                is ChatReply.WaitingReply -> {
                    setInputLoading()
                    // Needs no user input: an empty Unit reply moves the chat on at once.
                    chatViewModel.processUserReply(Unit)
                    return@observe
                }
                is ChatReply.CustomReply -> {
                    setInputLoading()
                    chatViewModel.processUserReply(Unit)
                    return@observe
                }
                is ChatReply.ButtonReply -> with(binding) {
                    chatInput.setGone()
                    chatPin.setGone()
                    val buttons = it.options
                    // The primary button takes the first enabled option and the secondary button
                    // the first disabled one. Each gets a reply listener with index 0 or 1.
                    val primaryButton = buttons.firstOrNull { button -> button.isEnabled }
                    primaryButton?.let { primaryButton ->
                        binding.primaryButton.text = primaryButton.label
                        binding.primaryButton.setOnClickListener(
                            RegistrationReplyClickListener(this@RegistrationChatFragment, primaryButton, 0)
                        )
                    }
                    val secondaryButton = buttons.firstOrNull { button -> !button.isEnabled }
                    secondaryButton?.let { secondaryButton ->
                        binding.secondaryButton.text = secondaryButton.label
                        binding.secondaryButton.setOnClickListener(
                            RegistrationReplyClickListener(this@RegistrationChatFragment, secondaryButton, 1)
                        )
                    }
                    TransitionManager.beginDelayedTransition(root, Fade(Fade.IN))
                    binding.primaryButton.isVisibleOrInvisible = primaryButton != null
                    binding.secondaryButton.isVisibleOrInvisible = secondaryButton != null
                    // With two buttons the primary width is 0, which leaves its sizing to the
                    // parent layout. With one button it wraps its label.
                    binding.primaryButton.layoutParams.width = if (secondaryButton == null) {
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    } else {
                        0
                    }
                    binding.primaryButton.requestLayout()
                    // ChatSetupRunnable is posted on the chat list to run 250 ms later.
                    binding.chat.postDelayed(ChatSetupRunnable(this@RegistrationChatFragment), 250)
                    return@observe
                }
                is ChatReply.PlainReply -> with(binding) {
                    // Setup runs only when the PIN pad is not already shown, so a repeated
                    // PlainReply neither restarts the timer nor registers the receiver twice.
                    if (binding.chatPin.visibility != View.VISIBLE) {
                        chatInput.setGone()
                        TransitionManager.beginDelayedTransition(root, Fade(Fade.IN))
                        chatPin.setVisible()
                        chatPin.onResendCode = ResumeChatAction(this@RegistrationChatFragment)
                        chatPin.onPinEntered = PinSubmitHandler(this@RegistrationChatFragment)
                        // Restart the resend countdown
                        chatPin.failedAttempts = 0
                        chatPin.resendTimer.stop()
                        chatPin.resendText.setInvisible()
                        chatPin.resendTimer.start()
                        // A null sender means an SMS from any sender qualifies. A matching message
                        // arrives at smsReceiver as an SMS_RETRIEVED_ACTION broadcast.
                        SmsRetriever.getClient(requireActivity()).startSmsUserConsent(null)
                        val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
                        // The send permission limits the broadcast to senders that hold it. The
                        // flag tells onDestroyView to unregister.
                        requireContext().registerReceiver(smsReceiver, filter, SmsRetriever.SEND_PERMISSION, null)
                        smsReceiverRegistered = true
                    }
                    return@observe
                }
                else -> Unit
            }
            // When coming from the buttons or the PIN pad the text input is hidden, so the
            // keyboard is requested for it and the PIN pad is hidden.
            if (binding.chatInput.visibility == View.GONE) {
                showKeyboard(binding.chatInput.getEditText())
                binding.chatPin.setGone()
            }
            TransitionManager.beginDelayedTransition(binding.root, Fade(Fade.IN))
            // The input hint depends on the reply type. A SuggestionReply with no suggestions gets
            // a plain Text hint, and one with suggestions gets SelectText. Other types keep the
            // current hint.
            when (it) {
                is ChatReply.ChoiceReply -> {
                    binding.chatInput.inputType = ChatInputHint.Email(it.title, it.options)
                }
                is ChatReply.OpenReply -> {
                    binding.chatInput.inputType = ChatInputHint.Dismiss
                }
                is ChatReply.CountryListReply -> {
                    binding.chatInput.inputType = ChatInputHint.PickCountry(it.placeholder, it.countries)
                }
                is ChatReply.CountrySelectedReply -> {
                    binding.chatInput.inputType = ChatInputHint.Phone(it.country)
                }
                is ChatReply.SuggestionReply -> {
                    binding.chatInput.inputType = if (it.suggestions.isEmpty()) {
                        ChatInputHint.Text(it.text)
                    } else {
                        ChatInputHint.SelectText(it.text, it.suggestions)
                    }
                }
                else -> Unit
            }
            binding.chatInput.setVisible()
            // The handlers are rebuilt on every state so they capture the current reply.
            binding.chatInput.onTextChanged = RegistrationAnswerHandler(it, this@RegistrationChatFragment)
            binding.chatInput.onPhoneCodeListener = ResumeChatAction(this@RegistrationChatFragment)
            binding.chatInput.onResultListener = PhoneSubmitHandler(this@RegistrationChatFragment, it)
            binding.chat.scrollToPosition(chatAdapter.itemCount - 1)
        }
        chatViewModel.actions?.observe(viewLifecycleOwner) {
            when (it) {
                is ActionType.DocumentType2 -> {
                    navigateSafely(NavigateToCameraDirections(it.cameraDocType))
                }
                is ActionType.ContinueType -> {
                    navigateSafely(NavigateToInReviewDirections(true))
                }
                is ActionType.ConfirmType -> {
                    hideKeyboard(binding.root)
                    val email = binding.chatInput.getEditText().getTextString()
                    // The typed text is passed on only if it matches the email pattern; otherwise
                    // the email screen gets an empty string.
                    val editText = if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        email
                    } else {
                        ""
                    }
                    navigateSafely(NavigateToEnterEmailDirections(editText))
                }
                is ActionType.CancelType -> {
                    hideKeyboard(binding.root)
                    navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_create_pin))
                }
                is ActionType.CameraType -> {
                    requestCameraPermission(
                        CameraPermissionDeniedAction(this),
                        NavigateToCameraAction(this, it.cameraDocType)
                    )
                }
                is ActionType.DismissType -> {
                    hideKeyboard(binding.root)
                    navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_registered_address))
                }
                is ActionType.NamedType -> {
                    navigateSafely(NavigateToSytaVoDialogDirections(it.countryName))
                }
                is ActionType.CountryType -> with(it) {
                    // The plan screen gets true for every country code except "GB".
                    navigateSafely(NavigateToChoosePlanDirections(country.code != "GB"))
                }
                is ActionType.PhotoType -> {
                    // Only countries with a non-empty phone code are offered. The chosen id
                    // returns under "arg_picked_country_id", where CountryPickedObserver handles
                    // it.
                    navigateSafely(NavigateToPickCountryCodeDialogDirections(
                            chatViewModel.countries.filter { country -> country.phoneCode.isNotEmpty() }.toTypedArray(),
                            PickCountryDialogType.PHONE_CODE,
                            getString(R.string.country_codes),
                            "arg_picked_country_id"
                        ))
                }
                is ActionType.RetryScanType -> with(binding) {
                    chatPin.clearDigits()
                    chatPin.onAttemptFailed()
                }
                is ActionType.SkipType -> with(binding) {
                    chatPin.onAttemptFailed()
                    chatPin.setLoading(false)
                    chatPin.setError(true)
                }
                is ActionType.RetakeType -> {
                    // Prevents showing the picker a second time if the action repeats while it is
                    // already on screen.
                    if (!datePicker.isAdded) {
                        datePicker.show(childFragmentManager, "")
                    }
                }
                is ActionType.OpenSettingsType -> {
                    Intercom.client().displayMessenger()
                }
                else -> Unit
            }
        }
    }

    /**
     * Does nothing unless the tooltip is visible. It becomes invisible, not gone, so it keeps its
     * layout space.
     */
    fun hideTooltip() {
        if (binding.tooltipGroup.visibility == View.VISIBLE) {
            TransitionManager.beginDelayedTransition(binding.root, Fade(Fade.OUT))
            binding.tooltipGroup.setInvisible()
        }
    }

    fun showCancelDialog() {
        val title = R.string.cancel_registration
        val message = R.string.cancel_registration_description

        // Confirming runs ClearChatOnConfirmListener for this fragment. The negative button uses
        // NoOpDialogListener.
        requireActivity().alert(message, title) {
            positiveButton(R.string.yes_cancel, ClearChatOnConfirmListener(this@RegistrationChatFragment))
            negativeButton(R.string.no, NoOpDialogListener)
        }.show()
    }

    /**
     * Returns the lazily created chatViewModel, so the base class and this fragment share one
     * instance.
     */
    override fun createViewModel(): RegistrationChatViewModel {
        return chatViewModel
    }

    override fun onDestroyView() {
        // Unregisters before super, while requireContext still works. Resetting the flag lets a
        // new view register the receiver again.
        if (smsReceiverRegistered) {
            requireContext().unregisterReceiver(smsReceiver)
            smsReceiverRegistered = false
        }
        super.onDestroyView()
    }

    /**
     * Fades out and hides both buttons and the PIN pad. With isLoading the text input is hidden
     * too; otherwise a visible input only loses its hint.
     */
    fun setInputLoading(isLoading: Boolean = false) {
        TransitionManager.beginDelayedTransition(binding.root, Fade(Fade.OUT))
        binding.primaryButton.setGone()
        binding.secondaryButton.setGone()
        binding.chatPin.setGone()
        if (isLoading) {
            binding.chatInput.setGone()
        } else {
            if (binding.chatInput.isVisible) {
                binding.chatInput.inputType = ChatInputHint.NoHint
            }
        }
    }
}
