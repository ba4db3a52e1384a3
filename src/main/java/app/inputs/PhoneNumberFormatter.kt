/*
 * Formats a phone number as it is typed. The spinner prefix and the trimmed input are fed digit by
 * digit through the view's as-you-type formatter. The formatted part after the prefix is then
 * written back, and the whole number is parsed to set the error state and the send button. While
 * the text is being rewritten, pendingRestore is true, so any nested call during that time is
 * skipped.
 */
package app.inputs

import app.ui.util.TextUtils2
import com.landarix.nagapay.presentation.ui.chatInput.ChatInputView
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber
import app.extensions.logDebugMessage

class PhoneNumberFormatter(
    private val view: ChatInputView
) : (String) -> Unit {

    override fun invoke(newText: String) {
        val clearText = newText.trim()
        // Blank input clears the error, restores the hint example and disables send without any
        // parsing.
        if (clearText.isEmpty()) {
            view.setError(false)
            view.updateHintExample()
            view.binding.sendButton.isEnabled = false
        } else if (!view.pendingRestore) {
            view.pendingRestore = true
            
            val contentWithHistory = view.binding.spinner.text.toString() + clearText
            
            var number: PhoneNumber? = null
            // Each character goes through the formatter in order, and only the last output is kept
            // because it holds the whole formatted number. With no characters, the result is "".
            val numberStr = TextUtils2.removeSpaces(contentWithHistory).map {
                view.typePhoneFormatter.inputDigit(it)
            }.lastOrNull() ?: ""

            // Clear history
            view.typePhoneFormatter.clear()

            // Cuts off as many leading characters as the spinner text has. This relies on the
            // formatter leaving the prefix unchanged at the start of its output.
            view.text = numberStr.substring(view.binding.spinner.text.length)
            view.binding.editText.setSelection(view.text.length)

            try {
                // With a null default region, libphonenumber accepts only numbers in international
                // form. A parse failure is only logged and leaves number null.
                number = view.phoneUtil.parse(numberStr, null)
            } catch (e: NumberParseException) {
                logDebugMessage(view, e.toString())
            }
            // The error and send states are opposites: sending is enabled only for a number that
            // parsed and is valid.
            view.setError(number == null || !view.phoneUtil.isValidNumber(number))
            view.binding.sendButton.isEnabled = number != null && view.phoneUtil.isValidNumber(number)
            view.pendingRestore = false
        }
    }
}
