/*
 * Chat-style input field whose whole behaviour is switched by assigning inputType. Each assignment
 * first resets the field, the send button, the spinner, the error and success backgrounds and the
 * suggestions to one baseline. The matching ChatInputHint branch then installs its own
 * onInputChanged handler, keyboard type, hint and suggestion click handler. The suggestions field
 * feeds suggestionAdapter, and the horizontal list is wired once in init. Phone mode relies on
 * phoneCountry, which builds the AsYouTypeFormatter behind typePhoneFormatter, pads the text past
 * the phone-code spinner and shows a digit-mask hint. Only the typed text survives recreation,
 * through NagaChatInputViewState.
 */
package com.landarix.nagapay.presentation.ui.chatInput

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.landarix.nagapay.databinding.ChatInputBinding
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.Country
import app.ui.util.addTextWatcher
import app.ui.util.getTextString
import app.ui.util.removeSpaces
import app.ui.util.setGone
import app.ui.util.setPaddingStart
import app.ui.util.setTextValue
import app.ui.util.setVisible
import app.ui.util.setVisibleOrGone
import app.inputs.ChatInputClickListener
import app.inputs.ChatInputHint
import app.inputs.ChatInputSuggestion
import app.inputs.ChatInputTextObserver
import app.inputs.ClearInputAction
import app.inputs.DomainSuggestionSelector
import app.inputs.EmailSuggestionUpdater
import app.inputs.NoOpAction
import app.inputs.NoOpStringCallback
import app.inputs.NoOpStringConsumer
import app.inputs.NoOpStringHandler
import app.inputs.NoOpVoidAction
import app.inputs.PasswordVisibilityToggle
import app.inputs.PhoneNumberFormatter
import app.inputs.PinTextConsumer
import app.inputs.SendEnabledOnInputChange
import app.inputs.SendEnabledOnTextChange
import app.inputs.SuggestionAdapter
import app.inputs.SuggestionDomainForwarder
import app.inputs.SuggestionFilter
import app.inputs.SuggestionValueForwarder
import io.michaelrocks.libphonenumber.android.AsYouTypeFormatter
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil.PhoneNumberFormat
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil.PhoneNumberType
import app.caltanex.TouchDispatchListener
import app.data.repository.copyList
import app.ui.util.DisplayUnits
import util.ArrayUtils

/**
 * A view that contains input, plus other things depending on what the [inputType] is.
 */
@SuppressLint("ClickableViewAccessibility")
open class ChatInputView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * Saved state that carries the edit text's content next to the superclass state; the order
     * written in writeToParcel must match the order read in createFromParcel.
     */
    class NagaChatInputViewState(
        superState: Parcelable?,
        val editTextValue: String
    ) : View.BaseSavedState(superState) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The super state is written first, then the text, and CREATOR reads them back in that
            // order.
            out.writeParcelable(superState, flags)
            out.writeString(editTextValue)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NagaChatInputViewState> =
                object : Parcelable.Creator<NagaChatInputViewState> {
                    // The non-null assertion holds for parcels from writeToParcel, because
                    // editTextValue is a non-null String there.
                    override fun createFromParcel(parcel: Parcel) =
                        NagaChatInputViewState(
                            parcel.readParcelable(NagaChatInputViewState::class.java.classLoader),
                            parcel.readString()!!
                        )

                    // Part of the Parcelable.Creator contract, used when arrays of this state are
                    // unparcelled.
                    override fun newArray(size: Int): Array<NagaChatInputViewState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    var onTextChanged: (String) -> Unit = PinTextConsumer

    var onResultListener: (value: String) -> Unit = NoOpStringConsumer

    var onPhoneCodeListener: () -> Unit = NoOpAction

    val binding: ChatInputBinding =
        ChatInputBinding.inflate(LayoutInflater.from(context), this, true)

    var pendingRestore: Boolean = false

    /**
     * One instance per view, used both for the as-you-type formatter and for example numbers in
     * updateHintExample.
     */
    val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.createInstance(context)

    /**
     * Null until phoneCountry is first assigned; typePhoneFormatter throws while it is null.
     */
    private var asYouTypeFormatter: AsYouTypeFormatter? = null

    var onActionListener: () -> Unit = NoOpVoidAction

    val suggestionAdapter: SuggestionAdapter = SuggestionAdapter()

    /**
     * Replaced by the Email, PickCountry and SelectText branches of inputType and then passed to
     * suggestionAdapter.
     */
    var suggestions = ArrayList<ChatInputSuggestion>()

    var suggestionsShown = false

    var onInputChanged: (String) -> Unit = NoOpStringCallback

    init {
        // Sending starts disabled, and the mode handlers or a restore turn it on.
        binding.sendButton.isEnabled = false
        // The same listener class serves two views and is told them apart by the number: 0 for the
        // send button here, 1 for the spinner below.
        binding.sendButton.setOnClickListener(ChatInputClickListener(this, 0))
        val suggestionRecyclerLayoutManager = LinearLayoutManager(context).also {
            it.orientation = LinearLayoutManager.HORIZONTAL
        }
        binding.suggestionsList.layoutManager = suggestionRecyclerLayoutManager
        binding.suggestionsList.adapter = suggestionAdapter
        binding.editText.setOnTouchListener(TouchDispatchListener(this))
        binding.editText.addTextWatcher(ChatInputTextObserver(this))
        binding.spinner.setOnClickListener(ChatInputClickListener(this, 1))
    }

    /**
     * Success is hidden first, so at most one of the two backgrounds shows; setError(false) leaves
     * both hidden.
     */
    fun setError(hasError: Boolean) {
        binding.successBg.setGone()
        binding.errorBg.setVisibleOrGone(hasError)
    }

    fun setSuccess(hasSuccess: Boolean) {
        // The mirror of setError: the error background is hidden, and success is shown only when
        // hasSuccess is true.
        binding.errorBg.setGone()
        binding.successBg.setVisibleOrGone(hasSuccess)
    }

    var text: String
        get() = binding.editText.getTextString()
        set(value) {
            // EditText.setText notifies the registered TextWatchers, so the observer added in init
            // also sees text set from code.
            binding.editText.setText(value)
        }

    fun setUnlocked(enabled: Boolean) {
        binding.editText.isEnabled = enabled
        // Enabling takes focus and disabling drops it, so a locked field keeps no cursor.
        if (enabled) {
            binding.editText.requestFocus()
        } else {
            binding.editText.clearFocus()
        }
    }

    fun getEditText(): AppCompatEditText {
        return binding.editText
    }

    var inputType: ChatInputHint = ChatInputHint.Text("")
        set(value) {
            // Stored before the reset, so any code that reads inputType while the steps below run
            // already sees the new mode.
            field = value

            // This starts the baseline every mode shares: suggestions hidden, a
            // sentence-capitalised text keyboard, 16dp start padding, no error or success, send
            // visible but disabled, spinner hidden, text cleared and no end drawable. Each branch
            // below changes only what differs.
            binding.suggestionLayout.setGone()
            binding.editText.hint = ""
            binding.editText.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            binding.editText.setPaddingStart(DisplayUnits.dpToPx(context, 16))
            setError(false)
            setSuccess(false)
            binding.sendButton.setVisible()
            binding.spinner.setGone()
            setSendEnabled(false)
            // Swapped out before text = "" below, so the previous mode's handler is no longer
            // installed when the text is cleared.
            onInputChanged = NoOpStringHandler
            text = ""
            binding.suggestionEmpty.setGone()
            suggestionsShown = false
            // Drops the end drawable, such as the password eye left by Dismiss.
            setRightDrawable(0)

            when (value) {
                ChatInputHint.NoHint -> {
                    // NoHint has neither send nor spinner, so nothing here offers a way to submit.
                    onInputChanged = ClearInputAction(this)
                    binding.sendButton.setGone()
                    binding.spinner.setGone()
                }
                is ChatInputHint.Text -> {
                    binding.editText.hint = value.hint
                    onInputChanged = SendEnabledOnTextChange(this)
                }
                is ChatInputHint.Email -> {
                    binding.suggestionLayout.setVisible()
                    binding.editText.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    binding.editText.hint = value.hint
                    onInputChanged = onEmailInput
                    val removeMark = value.suggestions.map {
                        if (it.contains("@")) it else "@$it"
                    }
                    // Copied into an ArrayList because toSuggestionItems is declared on
                    // ArrayList<String>.
                    suggestions = ArrayList<String>().apply {
                        addAll(removeMark) // list to ArrayList conversion
                    }.toSuggestionItems()
                    suggestionAdapter.setSuggestions(suggestions)
                    suggestionAdapter.setOnSuggestionClick(DomainSuggestionSelector(this))
                }
                is ChatInputHint.PickCountry -> {
                    binding.suggestionLayout.setVisible()
                    binding.suggestionsList.setVisible()
                    binding.sendButton.setGone()
                    binding.editText.hint = value.hint
                    onInputChanged = filterSuggestions
                    // Each country becomes a suggestion whose value is its code and whose label is
                    // the formatted code, a space and the name.
                    val newCountries = value.countries.map {
                        ChatInputSuggestion(
                            it.code,
                            "${ArrayUtils.formatCountryCode(it.code)} ${it.name}"
                        )
                    }
                    suggestions = newCountries.copyList()
                    suggestionAdapter.setOnSuggestionClick(SuggestionValueForwarder(this))
                    suggestionAdapter.setSuggestions(suggestions)
                }
                // Password mode puts the eye-off icon at the end, switches to the password input
                // variation and makes PasswordVisibilityToggle the action listener.
                ChatInputHint.Dismiss -> {
                    setRightDrawable(R.drawable.ic_password_eye_off)
                    binding.editText.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    // The text was cleared in the baseline, so this puts the cursor at 0.
                    binding.editText.setSelection(text.length)

                    onInputChanged = SendEnabledOnInputChange(this)
                    onActionListener = PasswordVisibilityToggle(this)
                }
                is ChatInputHint.SelectText -> {
                    binding.suggestionsList.setVisible()
                    binding.suggestionLayout.setVisible()
                    binding.sendButton.setGone()
                    binding.editText.hint = value.hint
                    onInputChanged = filterSuggestions
                    suggestions = value.suggestions.toSuggestionItems()
                    suggestionAdapter.setOnSuggestionClick(SuggestionDomainForwarder(this))
                    suggestionAdapter.setSuggestions(suggestions)
                }
                is ChatInputHint.Phone -> {
                    binding.spinner.setVisible()
                    // Assigning the country sets the spinner text, the formatter, the padding and
                    // the hint; the phone keyboard is set after it.
                    phoneCountry = value.country

                    binding.editText.inputType = InputType.TYPE_CLASS_PHONE
                    onInputChanged = PhoneNumberFormatter(this)
                }
            }
        }

    private fun setRightDrawable(@DrawableRes drawableResId: Int) {
        // The third slot is the end (right) drawable, and resource 0 removes it.
        binding.editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableResId, 0)
    }

    /** The end-side drawable of the field (the password eye); 0 removes it. */
    fun applyRightDrawable(@DrawableRes drawableResId: Int) = setRightDrawable(drawableResId)

    /** The phone-number formatter of the current country; set once a phone country is chosen. */
    val typePhoneFormatter: AsYouTypeFormatter
        get() = asYouTypeFormatter ?: throw IllegalStateException("no phone country set")

    var phoneCountry: Country = Country.EMPTY_COUNTRY
        set(value) {
            field = value

            // Reads the field just assigned, so this is the new country's phone code.
            val removeSpace = phoneCountry.phoneCode.removeSpaces()
            binding.spinner.text = removeSpace
            // A fresh formatter for each country, so any partly formatted input from the previous
            // country is not carried over.
            asYouTypeFormatter =
                phoneUtil.getAsYouTypeFormatter(value.code)
            val mSpinner = binding.spinner
            // Shift the input text past the phone code once the spinner has its width
            if (mSpinner.isLaidOut && !mSpinner.isLayoutRequested) {
                // The start padding is the spinner width plus DisplayUnits.dpToPx(context, 17), so typed digits
                // begin after the phone code.
                val newPadding = mSpinner.width + DisplayUnits.dpToPx(context, 17)
                binding.editText.setPaddingStart(newPadding)
            } else {
                // Before the spinner is laid out its width is not final, so the padding waits for
                // the next layout pass.
                mSpinner.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // One-shot: removed on the first callback, so only that layout pass sets
                        // the padding.
                        v.removeOnLayoutChangeListener(this)
                        val newPadding = v.width + DisplayUnits.dpToPx(context, 17)
                        binding.editText.setPaddingStart(newPadding)
                    }
                })
            }
            // Also clears any typed text, because the old digits belong to the previous country.
            updateHintExample()
        }

    // Shows the region's example mobile number as a digit mask, e.g. "XXX XXX XXXX"
    fun updateHintExample() {
        // The hint is emptied first, so it stays empty when the region has no example mobile
        // number and the lookup returns null.
        binding.editText.text?.clear()
        binding.editText.hint = ""
        val exampleNumber = phoneUtil.getExampleNumberForType(
            phoneCountry.code, PhoneNumberType.MOBILE
        )
        if (exampleNumber != null) {
            var formattedExampleNumber = phoneUtil.format(
                exampleNumber, PhoneNumberFormat.NATIONAL
            )
            // Keeps only digits, whitespace and hyphens, then turns hyphens into spaces; "(201)
            // 555-0123" becomes "201 555 0123".
            formattedExampleNumber = formattedExampleNumber.replace("[^\\s\\d-]".toRegex(), "")
            formattedExampleNumber = formattedExampleNumber.replace("-", " ")
            // Finds where the national number's first digit appears, to cut any leading prefix:
            // "01234 567890" with national number 1234567890 is cut from index 1 to "1234 567890".
            val firstDigitIndex = formattedExampleNumber.indexOfFirst {
                it == exampleNumber.nationalNumber.toString()[0]
            }
            // indexOfFirst gives -1 when there is no match, and this keeps the whole string in
            // that case.
            val firstDigitIndexWithZeroMinimum = maxOf(0, firstDigitIndex)
            formattedExampleNumber = formattedExampleNumber.substring(firstDigitIndexWithZeroMinimum)
            // Every digit becomes X, so "1234 567890" is shown as "XXXX XXXXXX".
            formattedExampleNumber = formattedExampleNumber.replace("[0-9]".toRegex(), "X")
            binding.editText.hint = formattedExampleNumber
        }
    }

    fun setSendEnabled(enabled: Boolean) {
        binding.sendButton.isEnabled = enabled
    }

    /**
     * Created once and shared by the PickCountry and SelectText modes. Property initializers run
     * in declaration order, so this is set only after the init block above.
     */
    private val filterSuggestions: (String) -> Unit = SuggestionFilter(this)

    private val onEmailInput: (String) -> Unit = EmailSuggestionUpdater(this)

    /**
     * Each string becomes a suggestion with an empty value and the string as its label; an empty
     * list gives an empty result.
     */
    fun ArrayList<String>.toSuggestionItems(): ArrayList<ChatInputSuggestion> {
        val newList = ArrayList<ChatInputSuggestion>()
        forEach {
            newList.add(ChatInputSuggestion("", it))
        }
        return newList.copyList()
    }

    /**
     * Only the typed text is saved; the mode, suggestions and country are not part of this state.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val editText = binding.editText.getTextString()
        return NagaChatInputViewState(superState, editText)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Our state extends BaseSavedState, so the superclass accepts it here.
        super<ConstraintLayout>.onRestoreInstanceState(state)
        val metronicInputState = state as? NagaChatInputViewState
        // Restoring the text notifies the watchers, and the send button is then recomputed from
        // the result, so text made only of spaces leaves it disabled.
        metronicInputState?.editTextValue?.let { binding.editText.setTextValue(it) }
        binding.sendButton.isEnabled = binding.editText.getTextString().isNotBlank()
    }

    companion object {
        @JvmField
        val defaultFlags: Int = 0
    }
}
